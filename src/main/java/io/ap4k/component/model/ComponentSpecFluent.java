/*
 * Declares the chained setter and getter contract for a ComponentSpec, with each mutator returning
 * the self type A. Single-value properties each get a getter, a with setter and a has check, and
 * each String property also accepts String, StringBuilder or StringBuffer through withNew. The
 * array properties images, envs, services, features and links share one family of operations:
 * whole-array replacement, indexed and bulk adds, sets and removes, build methods, and predicates
 * over the element builders. ComponentSpecBuilder fills a fluent of this type through the with
 * methods and builds a ComponentSpec from its getters. Each nested interface lets one element or
 * the storage value be edited inside the chain before returning to the parent.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;
import io.ap4k.deps.kubernetes.api.builder.Nested;
import io.ap4k.deps.kubernetes.api.builder.Predicate;

import java.util.Collection;

public interface ComponentSpecFluent<A extends ComponentSpecFluent<A>> extends Fluent<A> {

	/**
	 * Name is the first field ComponentSpecBuilder copies and the first argument it passes to the
	 * ComponentSpec constructor.
	 */
	public String getName();

	public A withName(String name);

	public Boolean hasName();

	public A withNewName(String name);

	public A withNewName(StringBuilder name);

	public A withNewName(StringBuffer name);

	public String getPackagingMode();

	public A withPackagingMode(String packagingMode);

	public Boolean hasPackagingMode();

	public A withNewPackagingMode(String packagingMode);

	public A withNewPackagingMode(StringBuilder packagingMode);

	public A withNewPackagingMode(StringBuffer packagingMode);

	public String getType();

	public A withType(String type);

	public Boolean hasType();

	public A withNewType(String type);

	public A withNewType(StringBuilder type);

	public A withNewType(StringBuffer type);

	/**
	 * An enum-typed property, so it has no withNew variants.
	 */
	public DeploymentType getDeploymentMode();

	public A withDeploymentMode(DeploymentType deploymentMode);

	public Boolean hasDeploymentMode();

	public String getRuntime();

	public A withRuntime(String runtime);

	public Boolean hasRuntime();

	public A withNewRuntime(String runtime);

	public A withNewRuntime(StringBuilder runtime);

	public A withNewRuntime(StringBuffer runtime);

	public String getVersion();

	public A withVersion(String version);

	public Boolean hasVersion();

	public A withNewVersion(String version);

	public A withNewVersion(StringBuilder version);

	public A withNewVersion(StringBuffer version);

	/**
	 * The getter and setter use a primitive boolean that ComponentSpecBuilder passes straight
	 * through, while hasExposeService still returns a boxed Boolean.
	 */
	public boolean isExposeService();

	public A withExposeService(boolean exposeService);

	public Boolean hasExposeService();

	public String getCpu();

	public A withCpu(String cpu);

	public Boolean hasCpu();

	public A withNewCpu(String cpu);

	public A withNewCpu(StringBuilder cpu);

	public A withNewCpu(StringBuffer cpu);

	/**
	 * ComponentSpecBuilder.build still reads storage through this deprecated getter; buildStorage
	 * returns the same Storage type.
	 */
	@Deprecated
	public Storage getStorage();

	public Storage buildStorage();

	public A withStorage(Storage storage);

	public Boolean hasStorage();

	/**
	 * Creates storage directly from its three values in the order request, limit, size.
	 */
	public A withNewStorage(String request,String limit,String size);

	/**
	 * Returns a nested editor instead of A; the parent chain resumes from its and() or
	 * endStorage().
	 */
	public StorageNested<A> withNewStorage();

	public StorageNested<A> withNewStorageLike(Storage item);

	public StorageNested<A> editStorage();

	public StorageNested<A> editOrNewStorage();

	public StorageNested<A> editOrNewStorageLike(Storage item);

	/**
	 * Replaces the whole image array; the array from getImages is what ComponentSpecBuilder passes
	 * on to the built spec.
	 */
	public A withImages(Image... image);

	public Image[] getImages();

	public Image[] buildImages();

	public Image buildImage(int index);

	public Image buildFirstImage();

	public Image buildLastImage();

	/**
	 * The predicate receives ImageBuilder instances, so matching runs against the stored builders
	 * rather than built Image values.
	 */
	public Image buildMatchingImage(Predicate<ImageBuilder> predicate);

	public A addToImages(int index, Image image);

	public A setToImages(int index, Image image);

	public A addToImages(Image... image);

	public A addAllToImages(Collection<Image> image);

	public A removeFromImages(Image... image);

	public A removeAllFromImages(Collection<Image> image);

	public Boolean hasImages();

	/**
	 * Adds an image from five values in this argument order without opening a nested editor.
	 */
	public A addNewImage(String builderPath,boolean createImage,String image,String pull,String target);

	public ImagesNested<A> addNewImage();

	public ImagesNested<A> addNewImageLike(Image item);

	public ImagesNested<A> setNewImageLike(int index, Image item);

	public ImagesNested<A> editImage(int index);

	public ImagesNested<A> editFirstImage();

	public ImagesNested<A> editLastImage();

	public ImagesNested<A> editMatchingImage(Predicate<ImageBuilder> predicate);

	public A withEnvs(Env... env);

	public Env[] getEnvs();

	public Env[] buildEnvs();

	public Env buildEnv(int index);

	public Env buildFirstEnv();

	public Env buildLastEnv();

	public Env buildMatchingEnv(Predicate<EnvBuilder> predicate);

	public A addToEnvs(int index, Env env);

	public A setToEnvs(int index, Env env);

	public A addToEnvs(Env... env);

	public A addAllToEnvs(Collection<Env> env);

	public A removeFromEnvs(Env... env);

	public A removeAllFromEnvs(Collection<Env> env);

	public Boolean hasEnvs();

	/**
	 * Two-value shortcut taking the name first, then the value.
	 */
	public A addNewEnv(String name,String value);

	public EnvsNested<A> addNewEnv();

	public EnvsNested<A> addNewEnvLike(Env item);

	public EnvsNested<A> setNewEnvLike(int index, Env item);

	public EnvsNested<A> editEnv(int index);

	public EnvsNested<A> editFirstEnv();

	public EnvsNested<A> editLastEnv();

	public EnvsNested<A> editMatchingEnv(Predicate<EnvBuilder> predicate);

	public A withServices(Service... service);

	public Service[] getServices();

	public Service[] buildServices();

	public Service buildService(int index);

	public Service buildFirstService();

	public Service buildLastService();

	public Service buildMatchingService(Predicate<ServiceBuilder> predicate);

	public A addToServices(int index, Service service);

	public A setToServices(int index, Service service);

	public A addToServices(Service... service);

	public A addAllToServices(Collection<Service> service);

	public A removeFromServices(Service... service);

	public A removeAllFromServices(Collection<Service> service);

	public Boolean hasServices();

	/**
	 * Services have no argument shortcut like addNewImage or addNewEnv; they are added as values
	 * or through the nested editor.
	 */
	public ServicesNested<A> addNewService();

	public ServicesNested<A> addNewServiceLike(Service item);

	public ServicesNested<A> setNewServiceLike(int index, Service item);

	public ServicesNested<A> editService(int index);

	public ServicesNested<A> editFirstService();

	public ServicesNested<A> editLastService();

	public ServicesNested<A> editMatchingService(Predicate<ServiceBuilder> predicate);

	public A withFeatures(Feature... feature);

	public Feature[] getFeatures();

	public Feature[] buildFeatures();

	public Feature buildFeature(int index);

	public Feature buildFirstFeature();

	public Feature buildLastFeature();

	public Feature buildMatchingFeature(Predicate<FeatureBuilder> predicate);

	public A addToFeatures(int index, Feature feature);

	public A setToFeatures(int index, Feature feature);

	public A addToFeatures(Feature... feature);

	public A addAllToFeatures(Collection<Feature> feature);

	public A removeFromFeatures(Feature... feature);

	public A removeAllFromFeatures(Collection<Feature> feature);

	public Boolean hasFeatures();

	/**
	 * The port is passed as a String, after the name and before the scheme.
	 */
	public A addNewFeature(String name,String port,String scheme);

	public FeaturesNested<A> addNewFeature();

	public FeaturesNested<A> addNewFeatureLike(Feature item);

	public FeaturesNested<A> setNewFeatureLike(int index, Feature item);

	public FeaturesNested<A> editFeature(int index);

	public FeaturesNested<A> editFirstFeature();

	public FeaturesNested<A> editLastFeature();

	public FeaturesNested<A> editMatchingFeature(Predicate<FeatureBuilder> predicate);

	public A withLinks(Link... link);

	public Link[] getLinks();

	public Link[] buildLinks();

	public Link buildLink(int index);

	public Link buildFirstLink();

	public Link buildLastLink();

	public Link buildMatchingLink(Predicate<LinkBuilder> predicate);

	public A addToLinks(int index, Link link);

	public A setToLinks(int index, Link link);

	public A addToLinks(Link... link);

	public A addAllToLinks(Collection<Link> link);

	public A removeFromLinks(Link... link);

	public A removeAllFromLinks(Collection<Link> link);

	public Boolean hasLinks();

	/**
	 * Links, like services, are added only as values or through a nested editor.
	 */
	public LinksNested<A> addNewLink();

	public LinksNested<A> addNewLinkLike(Link item);

	public LinksNested<A> setNewLinkLike(int index, Link item);

	public LinksNested<A> editLink(int index);

	public LinksNested<A> editFirstLink();

	public LinksNested<A> editLastLink();

	public LinksNested<A> editMatchingLink(Predicate<LinkBuilder> predicate);

	/**
	 * Extends both Nested and StorageFluent, so storage fields are set with the same chained calls
	 * before and() hands back the parent type N.
	 */
	public interface StorageNested<N> extends Nested<N>, StorageFluent<StorageNested<N>> {

		public N and();

		/**
		 * Has the same return type as and(), giving the chain a closing call that names the nested
		 * block it ends.
		 */
		public N endStorage();

	}
	public interface ImagesNested<N> extends Nested<N>, ImageFluent<ImagesNested<N>> {

		public N and();

		public N endImage();

	}
	public interface EnvsNested<N> extends Nested<N>, EnvFluent<EnvsNested<N>> {

		public N and();

		public N endEnv();

	}
	public interface ServicesNested<N> extends Nested<N>, ServiceFluent<ServicesNested<N>> {

		public N and();

		public N endService();

	}
	public interface FeaturesNested<N> extends Nested<N>, FeatureFluent<FeaturesNested<N>> {

		public N and();

		public N endFeature();

	}
	/**
	 * Last of the six nested interfaces, all sharing the same and() plus end method shape.
	 */
	public interface LinksNested<N> extends Nested<N>, LinkFluent<LinksNested<N>> {

		public N and();

		public N endLink();

	}
}
