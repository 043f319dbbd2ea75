/*
 * Collects the values of a ComponentSpec piece by piece and gives them back through getters and
 * build methods. Plain values (the strings, the deployment type and the exposeService flag) are
 * stored as given. Storage and the five lists of images, envs, services, features and links are
 * stored as builders, and each builder is also registered in the inherited _visitables list so
 * visitors reach it. Every with, add, set and remove call updates the typed field and _visitables
 * together. The inner editor classes start from a copy of one element, and their and() writes the
 * built result back through withStorage or a setTo method, where index -1 means append.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;
import io.ap4k.deps.kubernetes.api.builder.Nested;
import io.ap4k.deps.kubernetes.api.builder.Predicate;
import io.ap4k.deps.kubernetes.api.builder.Visitable;
import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A is the concrete fluent type. Every mutator returns this cast unchecked to A, so chained calls
 * keep the caller's type; the nested editors use the same mechanism with a Nested type as A.
 */
public class ComponentSpecFluentImpl<A extends ComponentSpecFluent<A>> extends BaseFluent<A> implements ComponentSpecFluent<A>{

    /**
     * Starts with every reference field null, so every has method except hasExposeService reports
     * false, and exposeService is false.
     */
    public ComponentSpecFluentImpl() {
    }

    /**
     * Copies each property of instance through the public with methods. Lists and storage are
     * therefore wrapped in builders and registered in _visitables exactly as separate calls would
     * do. A null instance throws NullPointerException at the first getter.
     */
    public ComponentSpecFluentImpl(ComponentSpec instance) {
         this.withName(instance.getName());

         this.withPackagingMode(instance.getPackagingMode());

         this.withType(instance.getType());

         this.withDeploymentMode(instance.getDeploymentMode());

         this.withRuntime(instance.getRuntime());

         this.withVersion(instance.getVersion());

         this.withExposeService(instance.isExposeService());

         this.withCpu(instance.getCpu());

         this.withStorage(instance.getStorage());

         // withImages gets the array returned by instance.getImages(); a null array leaves the
         // images list unset, because of the null check inside withImages.
         this.withImages(instance.getImages());

         this.withEnvs(instance.getEnvs());

         this.withServices(instance.getServices());

         this.withFeatures(instance.getFeatures());

         this.withLinks(instance.getLinks());

    }

    private String name;
    private String packagingMode;
    private String type;
    private DeploymentType deploymentMode;
    private String runtime;
    private String version;
    /**
     * A primitive, so it has no unset state: it defaults to false, and hasExposeService returns
     * true whatever was set.
     */
    private boolean exposeService;
    private String cpu;
    /**
     * Holds a builder rather than a Storage. getStorage and buildStorage call build() on it at
     * each call, and this same builder object is the entry kept in _visitables.
     */
    private StorageBuilder storage;
    /**
     * Each list stays null until the first add, set or non-null with call. Every builder in these
     * lists is also in _visitables; changing one without the other would leave visitors reaching
     * builders no longer in the spec, or missing live ones.
     */
    private List<ImageBuilder> images;
    private List<EnvBuilder> envs;
    private List<ServiceBuilder> services;
    private List<FeatureBuilder> features;
    private List<LinkBuilder> links;

    public String getName() {
        return this.name;
    }

    /**
     * Stores the reference as given; null is accepted and makes hasName report false.
     */
    public A withName(String name) {
        this.name = name;
        return (A) this;
    }

    public Boolean hasName() {
        return this.name != null;
    }

    /**
     * Stores a newly constructed String with the same text, not the caller's instance; a null
     * argument throws NullPointerException from the String constructor.
     */
    public A withNewName(String name) {
        return withName(new String(name));
    }

    public A withNewName(StringBuilder name) {
        // Takes a snapshot of the builder's current text, so later appends to that StringBuilder
        // do not change the stored name.
        return withName(new String(name));
    }

    public A withNewName(StringBuffer name) {
        return withName(new String(name));
    }

    public String getPackagingMode() {
        return this.packagingMode;
    }

    public A withPackagingMode(String packagingMode) {
        this.packagingMode = packagingMode;
        return (A) this;
    }

    public Boolean hasPackagingMode() {
        return this.packagingMode != null;
    }

    public A withNewPackagingMode(String packagingMode) {
        return withPackagingMode(new String(packagingMode));
    }

    public A withNewPackagingMode(StringBuilder packagingMode) {
        return withPackagingMode(new String(packagingMode));
    }

    public A withNewPackagingMode(StringBuffer packagingMode) {
        return withPackagingMode(new String(packagingMode));
    }

    public String getType() {
        return this.type;
    }

    public A withType(String type) {
        this.type = type;
        return (A) this;
    }

    public Boolean hasType() {
        return this.type != null;
    }

    public A withNewType(String type) {
        return withType(new String(type));
    }

    public A withNewType(StringBuilder type) {
        return withType(new String(type));
    }

    public A withNewType(StringBuffer type) {
        return withType(new String(type));
    }

    public DeploymentType getDeploymentMode() {
        return this.deploymentMode;
    }

    public A withDeploymentMode(DeploymentType deploymentMode) {
        this.deploymentMode = deploymentMode;
        return (A) this;
    }

    public Boolean hasDeploymentMode() {
        return this.deploymentMode != null;
    }

    public String getRuntime() {
        return this.runtime;
    }

    public A withRuntime(String runtime) {
        this.runtime = runtime;
        return (A) this;
    }

    public Boolean hasRuntime() {
        return this.runtime != null;
    }

    public A withNewRuntime(String runtime) {
        return withRuntime(new String(runtime));
    }

    public A withNewRuntime(StringBuilder runtime) {
        return withRuntime(new String(runtime));
    }

    public A withNewRuntime(StringBuffer runtime) {
        return withRuntime(new String(runtime));
    }

    public String getVersion() {
        return this.version;
    }

    public A withVersion(String version) {
        this.version = version;
        return (A) this;
    }

    public Boolean hasVersion() {
        return this.version != null;
    }

    public A withNewVersion(String version) {
        return withVersion(new String(version));
    }

    public A withNewVersion(StringBuilder version) {
        return withVersion(new String(version));
    }

    public A withNewVersion(StringBuffer version) {
        return withVersion(new String(version));
    }

    public boolean isExposeService() {
        return this.exposeService;
    }

    public A withExposeService(boolean exposeService) {
        this.exposeService = exposeService;
        return (A) this;
    }

    /**
     * Returns true unconditionally because a boolean field cannot be unset, so it cannot tell
     * whether withExposeService was ever called.
     */
    public Boolean hasExposeService() {
        return true;
    }

    public String getCpu() {
        return this.cpu;
    }

    public A withCpu(String cpu) {
        this.cpu = cpu;
        return (A) this;
    }

    public Boolean hasCpu() {
        return this.cpu != null;
    }

    public A withNewCpu(String cpu) {
        return withCpu(new String(cpu));
    }

    public A withNewCpu(StringBuilder cpu) {
        return withCpu(new String(cpu));
    }

    public A withNewCpu(StringBuffer cpu) {
        return withCpu(new String(cpu));
    }

/**
*@deprecated
*/
    public Storage getStorage() {
        // Calls build() on the stored builder at every call, so the result reflects the builder's
        // current state; returns null when no storage is set. buildStorage behaves the same way.
        return this.storage != null ? this.storage.build() : null;
    }

    public Storage buildStorage() {
        return this.storage != null ? this.storage.build() : null;
    }

    public A withStorage(Storage storage) {
        // The previous builder leaves _visitables first, so a visitor does not reach storage that
        // has been replaced. A non-null value is wrapped in a new builder and registered; null
        // clears the field and registers nothing.
        this._visitables.remove(this.storage);
        if (storage != null) {    this.storage = new StorageBuilder(storage);
        this._visitables.add(this.storage);
} else { this.storage = null; }
        return (A) this;
    }

    public Boolean hasStorage() {
        return this.storage != null;
    }

    public A withNewStorage(String request, String limit, String size) {
        // Arguments reach the Storage constructor in the order request, limit, size.
        return withStorage(new Storage(request, limit, size));
    }

    public StorageNested<A> withNewStorage() {
        // The editor starts empty, and its and() or endStorage() replaces any current storage
        // through withStorage.
        return new StorageNestedImpl();
    }

    public StorageNested<A> withNewStorageLike(Storage item) {
        return new StorageNestedImpl(item);
    }

    public StorageNested<A> editStorage() {
        // The editor works on a copy built from the current storage; nothing in this fluent
        // changes until the editor's and() runs.
        return withNewStorageLike(getStorage());
    }

    public StorageNested<A> editOrNewStorage() {
        // Builds the current storage up to twice, once for the null test and once as the starting
        // copy. When none is set, it starts from whatever an empty StorageBuilder builds.
        return withNewStorageLike(getStorage() != null ? getStorage() : new StorageBuilder().build());
    }

    public StorageNested<A> editOrNewStorageLike(Storage item) {
        // item is used only when no storage is set; otherwise it is ignored and the current
        // storage is the starting point.
        return withNewStorageLike(getStorage() != null ? getStorage() : item);
    }

    public A withImages(Image... images) {
        // Replaces the whole list. The old builders are removed from _visitables, then each image
        // is appended in order through the varargs addToImages. A null array leaves an existing
        // list empty rather than null, and an unset list stays null; hasImages reports false in
        // both cases.
        if (this.images != null) {
            _visitables.removeAll(this.images);
            this.images.clear();
        }
        if (images != null) {
            for (Image item : images) {
                this.addToImages(item);
            }
        }
        return (A) this;
    }

    public Image[] getImages() {
        // Builds every element on each call and returns them in list order. With no list or an
        // empty one, the result is a zero-length array, never null. buildImages below is
        // identical.
        int size = images != null ? images.size() : 0;
        Image[] result= new Image[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Image, ?>builder : images) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Image[] buildImages() {
        int size = images != null ? images.size() : 0;
        Image[] result= new Image[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Image, ?>builder : images) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Image buildImage(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list, and NullPointerException
        // while the list is still null.
        return this.images.get(index).build();
    }

    public Image buildFirstImage() {
        return this.images.get(0).build();
    }

    public Image buildLastImage() {
        // For an empty list, size() - 1 is -1, so get throws IndexOutOfBoundsException;
        // buildFirstImage throws the same way through get(0).
        return this.images.get(images.size() - 1).build();
    }

    public Image buildMatchingImage(Predicate<ImageBuilder>predicate) {
        // The predicate is tested against the stored builders, not built images. The first match
        // in list order is built and returned, or null when nothing matches.
        for (ImageBuilder item: images ) {
            if (predicate.apply(item)) {
                return item.build();
            }
        }
        return null;
    }

    public A addToImages(int index,Image item) {
        // A negative index appends to both lists. Otherwise the same index is used for _visitables
        // and for images, and ArrayList.add throws IndexOutOfBoundsException when it exceeds that
        // list's size. Example: with images [A, B], index 1 and item C give [A, C, B] in images.
        if (this.images == null) {
            this.images = new ArrayList<ImageBuilder>();
        }
        ImageBuilder builder = new ImageBuilder(item);
        _visitables.add(index >= 0 ? index : _visitables.size(),builder);
        this.images.add(index >= 0 ? index : images.size(),builder);
        return (A) this;
    }

    /**
     * Replaces the element at index, or appends when the index is negative or at or past the end,
     * so this never throws for a bad index. Example: with two images, index 5 appends at position
     * 2. The nested builders rely on this, because they pass -1 to mean "add". The builder that is
     * replaced is the one swapped in _visitables, so a visitor reaches the new one.
     */
    public A setToImages(int index,Image item) {
        if (this.images == null) {
            this.images = new ArrayList<ImageBuilder>();
        }
        ImageBuilder builder = new ImageBuilder(item);
        if (index < 0 || index >= images.size()) {
            _visitables.add(builder);
        } else {
            replaceVisitable(_visitables, images.get(index), builder);
        }
        // images has not changed since the first test; only _visitables has. So this test takes
        // the same branch as the one above, and the two lists stay in step.
        if (index < 0 || index >= images.size()) {
            images.add(builder);
        } else {
            images.set(index, builder);
        }
        return (A) this;
    }

    public A addToImages(Image... items) {
        // Appends items in argument order, registering each new builder in _visitables before
        // adding it to images. A call with no items still creates the list, so the field is no
        // longer null but hasImages stays false.
        if (this.images == null) {
            this.images = new ArrayList<ImageBuilder>();
        }
        for (Image item : items) {
            ImageBuilder builder = new ImageBuilder(item);
            _visitables.add(builder);
            this.images.add(builder);
        }
        return (A) this;
    }

    public A addAllToImages(Collection<Image> items) {
        // Works like the varargs form; the iteration order of items decides the order in the list.
        if (this.images == null) {
            this.images = new ArrayList<ImageBuilder>();
        }
        for (Image item : items) {
            ImageBuilder builder = new ImageBuilder(item);
            _visitables.add(builder);
            this.images.add(builder);
        }
        return (A) this;
    }

    public A removeFromImages(Image... items) {
        // Each item is wrapped in a new builder and removed with List.remove. That method uses
        // equals and drops only the first equal entry, so a stored builder goes only if
        // ImageBuilder equality matches it, and removing duplicates takes one item per copy. The
        // _visitables removal runs even when images is null.
        for (Image item : items) {
            ImageBuilder builder = new ImageBuilder(item);
            _visitables.remove(builder);
            if (this.images != null) {
                this.images.remove(builder);
            }
        }
        return (A) this;
    }

    public A removeAllFromImages(Collection<Image> items) {
        // Collection form of removeFromImages, with the same matching and first-occurrence rules.
        for (Image item : items) {
            ImageBuilder builder = new ImageBuilder(item);
            _visitables.remove(builder);
            if (this.images != null) {
                this.images.remove(builder);
            }
        }
        return (A) this;
    }

    public Boolean hasImages() {
        // False both when the list was never created and when it is empty.
        return this.images != null &&!this.images.isEmpty();
    }

    public A addNewImage(String builderPath, boolean createImage, String image, String pull, String target) {
        // Arguments reach the Image constructor in this order, and the new image is appended.
        return addToImages(new Image(builderPath, createImage, image, pull, target));
    }

    public ImagesNested<A> addNewImage() {
        // The editor's index is -1, so its and() appends the built image.
        return new ImagesNestedImpl();
    }

    public ImagesNested<A> addNewImageLike(Image item) {
        return new ImagesNestedImpl(-1, item);
    }

    public ImagesNested<A> setNewImageLike(int index,Image item) {
        // The editor's and() passes index to setToImages. It replaces the image there, or appends
        // when the index is negative or at or past the end.
        return new ImagesNestedImpl(index, item);
    }

    public ImagesNested<A> editImage(int index) {
        // Only an index at or past the end is rejected here. A negative index passes this test and
        // then throws IndexOutOfBoundsException from images.get, and a null list throws
        // NullPointerException. The editor works on a built copy, so the stored image changes only
        // when and() runs.
        if (images.size() <= index) {
            throw new RuntimeException("Can't edit images. Index exceeds size.");
        }
        return setNewImageLike(index, buildImage(index));
    }

    public ImagesNested<A> editFirstImage() {
        // The list must already exist for this test to run; an empty list gets the
        // RuntimeException below.
        if (images.size() == 0) {
            throw new RuntimeException("Can't edit first images. The list is empty.");
        }
        return setNewImageLike(0, buildImage(0));
    }

    public ImagesNested<A> editLastImage() {
        // Example: with three images, index is 2; with none, it is -1 and the exception is thrown.
        int index = images.size() - 1;
        if (index < 0) {
            throw new RuntimeException("Can't edit last images. The list is empty.");
        }
        return setNewImageLike(index, buildImage(index));
    }

    public ImagesNested<A> editMatchingImage(Predicate<ImageBuilder>predicate) {
        // Scans from index 0 and keeps the first builder the predicate accepts, so the editor's
        // and() replaces exactly that position.
        int index = -1;
        for (int i = 0; i < images.size(); i++) {
            if (predicate.apply(images.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            throw new RuntimeException("Can't edit matching images. No match found.");
        }
        return setNewImageLike(index, buildImage(index));
    }

    public A withEnvs(Env... envs) {
        // Same replace-all behaviour as withImages: the old env builders leave _visitables and the
        // list is cleared before the new envs are appended in order.
        if (this.envs != null) {
            _visitables.removeAll(this.envs);
            this.envs.clear();
        }
        if (envs != null) {
            for (Env item : envs) {
                this.addToEnvs(item);
            }
        }
        return (A) this;
    }

    public Env[] getEnvs() {
        // Example: with two stored env builders, the result is a two-element array built from them
        // in order; after withEnvs() with no arguments, it is an empty array.
        int size = envs != null ? envs.size() : 0;
        Env[] result= new Env[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Env, ?>builder : envs) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Env[] buildEnvs() {
        int size = envs != null ? envs.size() : 0;
        Env[] result= new Env[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Env, ?>builder : envs) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Env buildEnv(int index) {
        // Throws IndexOutOfBoundsException outside 0 to size - 1, and NullPointerException while
        // envs is null.
        return this.envs.get(index).build();
    }

    public Env buildFirstEnv() {
        return this.envs.get(0).build();
    }

    public Env buildLastEnv() {
        return this.envs.get(envs.size() - 1).build();
    }

    public Env buildMatchingEnv(Predicate<EnvBuilder>predicate) {
        // Returns the build of the first builder the predicate accepts, or null. Iterating a null
        // list throws NullPointerException.
        for (EnvBuilder item: envs ) {
            if (predicate.apply(item)) {
                return item.build();
            }
        }
        return null;
    }

    public A addToEnvs(int index,Env item) {
        if (this.envs == null) {
            this.envs = new ArrayList<EnvBuilder>();
        }
        EnvBuilder builder = new EnvBuilder(item);
        // -1 appends. Example: with envs [A], index 0 and item B give [B, A] in envs.
        _visitables.add(index >= 0 ? index : _visitables.size(),builder);
        this.envs.add(index >= 0 ? index : envs.size(),builder);
        return (A) this;
    }

    public A setToEnvs(int index,Env item) {
        if (this.envs == null) {
            this.envs = new ArrayList<EnvBuilder>();
        }
        EnvBuilder builder = new EnvBuilder(item);
        // Example: with envs [A, B, C], index 1 and item X give [A, X, C], and B's builder is
        // swapped for X's in _visitables. Index 3 or -1 gives [A, B, C, X].
        if (index < 0 || index >= envs.size()) {
            _visitables.add(builder);
        } else {
            replaceVisitable(_visitables, envs.get(index), builder);
        }
        if (index < 0 || index >= envs.size()) {
            envs.add(builder);
        } else {
            envs.set(index, builder);
        }
        return (A) this;
    }

    public A addToEnvs(Env... items) {
        // Creates the list on first use; each Env is wrapped in its own EnvBuilder and registered
        // before being appended.
        if (this.envs == null) {
            this.envs = new ArrayList<EnvBuilder>();
        }
        for (Env item : items) {
            EnvBuilder builder = new EnvBuilder(item);
            _visitables.add(builder);
            this.envs.add(builder);
        }
        return (A) this;
    }

    public A addAllToEnvs(Collection<Env> items) {
        if (this.envs == null) {
            this.envs = new ArrayList<EnvBuilder>();
        }
        for (Env item : items) {
            EnvBuilder builder = new EnvBuilder(item);
            _visitables.add(builder);
            this.envs.add(builder);
        }
        return (A) this;
    }

    public A removeFromEnvs(Env... items) {
        // Nothing is removed for an item whose new builder is not equal to a stored one; no error
        // is reported.
        for (Env item : items) {
            EnvBuilder builder = new EnvBuilder(item);
            _visitables.remove(builder);
            if (this.envs != null) {
                this.envs.remove(builder);
            }
        }
        return (A) this;
    }

    public A removeAllFromEnvs(Collection<Env> items) {
        for (Env item : items) {
            EnvBuilder builder = new EnvBuilder(item);
            _visitables.remove(builder);
            if (this.envs != null) {
                this.envs.remove(builder);
            }
        }
        return (A) this;
    }

    public Boolean hasEnvs() {
        // False for a null list and for an empty one.
        return this.envs != null &&!this.envs.isEmpty();
    }

    public A addNewEnv(String name, String value) {
        // Arguments are passed to the Env constructor as name, then value, and the env is
        // appended.
        return addToEnvs(new Env(name, value));
    }

    public EnvsNested<A> addNewEnv() {
        // Starts an empty env editor whose and() appends.
        return new EnvsNestedImpl();
    }

    public EnvsNested<A> addNewEnvLike(Env item) {
        return new EnvsNestedImpl(-1, item);
    }

    public EnvsNested<A> setNewEnvLike(int index,Env item) {
        return new EnvsNestedImpl(index, item);
    }

    public EnvsNested<A> editEnv(int index) {
        // A negative index passes this test and fails later in envs.get; the size test guards only
        // the upper end.
        if (envs.size() <= index) {
            throw new RuntimeException("Can't edit envs. Index exceeds size.");
        }
        return setNewEnvLike(index, buildEnv(index));
    }

    public EnvsNested<A> editFirstEnv() {
        if (envs.size() == 0) {
            throw new RuntimeException("Can't edit first envs. The list is empty.");
        }
        return setNewEnvLike(0, buildEnv(0));
    }

    public EnvsNested<A> editLastEnv() {
        int index = envs.size() - 1;
        if (index < 0) {
            throw new RuntimeException("Can't edit last envs. The list is empty.");
        }
        return setNewEnvLike(index, buildEnv(index));
    }

    public EnvsNested<A> editMatchingEnv(Predicate<EnvBuilder>predicate) {
        // The index stays -1 when nothing matches, and that case is turned into the
        // RuntimeException below.
        int index = -1;
        for (int i = 0; i < envs.size(); i++) {
            if (predicate.apply(envs.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            throw new RuntimeException("Can't edit matching envs. No match found.");
        }
        return setNewEnvLike(index, buildEnv(index));
    }

    public A withServices(Service... services) {
        // Existing service builders are removed from _visitables before clearing, so the typed
        // list and _visitables drop the same entries.
        if (this.services != null) {
            _visitables.removeAll(this.services);
            this.services.clear();
        }
        if (services != null) {
            for (Service item : services) {
                this.addToServices(item);
            }
        }
        return (A) this;
    }

    public Service[] getServices() {
        // getServices and buildServices both build each stored builder on every call and return an
        // empty array when there is none.
        int size = services != null ? services.size() : 0;
        Service[] result= new Service[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Service, ?>builder : services) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Service[] buildServices() {
        int size = services != null ? services.size() : 0;
        Service[] result= new Service[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Service, ?>builder : services) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Service buildService(int index) {
        // buildFirstService and buildLastService follow the same rules: get(0) or get(size - 1)
        // throws on an empty list.
        return this.services.get(index).build();
    }

    public Service buildFirstService() {
        return this.services.get(0).build();
    }

    public Service buildLastService() {
        return this.services.get(services.size() - 1).build();
    }

    public Service buildMatchingService(Predicate<ServiceBuilder>predicate) {
        // Returns null when no service matches, unlike editMatchingService, which throws in that
        // case.
        for (ServiceBuilder item: services ) {
            if (predicate.apply(item)) {
                return item.build();
            }
        }
        return null;
    }

    public A addToServices(int index,Service item) {
        // Example: with services [S0, S1] and index -1, the builder goes at the end of both lists;
        // index 2 is also accepted by ArrayList.add and appends to services.
        if (this.services == null) {
            this.services = new ArrayList<ServiceBuilder>();
        }
        ServiceBuilder builder = new ServiceBuilder(item);
        _visitables.add(index >= 0 ? index : _visitables.size(),builder);
        this.services.add(index >= 0 ? index : services.size(),builder);
        return (A) this;
    }

    public A setToServices(int index,Service item) {
        // Replace-or-append: an in-range index swaps the existing builder in both lists, and any
        // other index appends to both.
        if (this.services == null) {
            this.services = new ArrayList<ServiceBuilder>();
        }
        ServiceBuilder builder = new ServiceBuilder(item);
        if (index < 0 || index >= services.size()) {
            _visitables.add(builder);
        } else {
            replaceVisitable(_visitables, services.get(index), builder);
        }
        if (index < 0 || index >= services.size()) {
            services.add(builder);
        } else {
            services.set(index, builder);
        }
        return (A) this;
    }

    public A addToServices(Service... items) {
        // Items are appended in argument order, after any existing services.
        if (this.services == null) {
            this.services = new ArrayList<ServiceBuilder>();
        }
        for (Service item : items) {
            ServiceBuilder builder = new ServiceBuilder(item);
            _visitables.add(builder);
            this.services.add(builder);
        }
        return (A) this;
    }

    public A addAllToServices(Collection<Service> items) {
        if (this.services == null) {
            this.services = new ArrayList<ServiceBuilder>();
        }
        for (Service item : items) {
            ServiceBuilder builder = new ServiceBuilder(item);
            _visitables.add(builder);
            this.services.add(builder);
        }
        return (A) this;
    }

    public A removeFromServices(Service... items) {
        // Uses List.remove, so only the first equal builder is dropped for each item.
        for (Service item : items) {
            ServiceBuilder builder = new ServiceBuilder(item);
            _visitables.remove(builder);
            if (this.services != null) {
                this.services.remove(builder);
            }
        }
        return (A) this;
    }

    public A removeAllFromServices(Collection<Service> items) {
        for (Service item : items) {
            ServiceBuilder builder = new ServiceBuilder(item);
            _visitables.remove(builder);
            if (this.services != null) {
                this.services.remove(builder);
            }
        }
        return (A) this;
    }

    public Boolean hasServices() {
        // False both before any service was added and after all were removed.
        return this.services != null &&!this.services.isEmpty();
    }

    public ServicesNested<A> addNewService() {
        // No constructor-argument form exists here for services; the editor starts empty and its
        // and() appends.
        return new ServicesNestedImpl();
    }

    public ServicesNested<A> addNewServiceLike(Service item) {
        return new ServicesNestedImpl(-1, item);
    }

    public ServicesNested<A> setNewServiceLike(int index,Service item) {
        return new ServicesNestedImpl(index, item);
    }

    public ServicesNested<A> editService(int index) {
        // An out-of-range index at or past the end is rejected before anything is built, so no
        // editor is created.
        if (services.size() <= index) {
            throw new RuntimeException("Can't edit services. Index exceeds size.");
        }
        return setNewServiceLike(index, buildService(index));
    }

    public ServicesNested<A> editFirstService() {
        if (services.size() == 0) {
            throw new RuntimeException("Can't edit first services. The list is empty.");
        }
        return setNewServiceLike(0, buildService(0));
    }

    public ServicesNested<A> editLastService() {
        int index = services.size() - 1;
        if (index < 0) {
            throw new RuntimeException("Can't edit last services. The list is empty.");
        }
        return setNewServiceLike(index, buildService(index));
    }

    public ServicesNested<A> editMatchingService(Predicate<ServiceBuilder>predicate) {
        // The editor receives the matched position, so its and() overwrites that service even if
        // the list order changes in between.
        int index = -1;
        for (int i = 0; i < services.size(); i++) {
            if (predicate.apply(services.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            throw new RuntimeException("Can't edit matching services. No match found.");
        }
        return setNewServiceLike(index, buildService(index));
    }

    public A withFeatures(Feature... features) {
        // Replaces all features. A null array leaves an existing list empty; a call with no
        // arguments does the same.
        if (this.features != null) {
            _visitables.removeAll(this.features);
            this.features.clear();
        }
        if (features != null) {
            for (Feature item : features) {
                this.addToFeatures(item);
            }
        }
        return (A) this;
    }

    public Feature[] getFeatures() {
        // Example: with three feature builders, the result has three elements, in the order the
        // features were added.
        int size = features != null ? features.size() : 0;
        Feature[] result= new Feature[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Feature, ?>builder : features) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Feature[] buildFeatures() {
        int size = features != null ? features.size() : 0;
        Feature[] result= new Feature[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Feature, ?>builder : features) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Feature buildFeature(int index) {
        // Throws for an index outside the list and while features is null.
        return this.features.get(index).build();
    }

    public Feature buildFirstFeature() {
        return this.features.get(0).build();
    }

    public Feature buildLastFeature() {
        return this.features.get(features.size() - 1).build();
    }

    public Feature buildMatchingFeature(Predicate<FeatureBuilder>predicate) {
        for (FeatureBuilder item: features ) {
            if (predicate.apply(item)) {
                return item.build();
            }
        }
        return null;
    }

    public A addToFeatures(int index,Feature item) {
        // A negative index appends at the end of both _visitables and features.
        if (this.features == null) {
            this.features = new ArrayList<FeatureBuilder>();
        }
        FeatureBuilder builder = new FeatureBuilder(item);
        _visitables.add(index >= 0 ? index : _visitables.size(),builder);
        this.features.add(index >= 0 ? index : features.size(),builder);
        return (A) this;
    }

    public A setToFeatures(int index,Feature item) {
        if (this.features == null) {
            this.features = new ArrayList<FeatureBuilder>();
        }
        FeatureBuilder builder = new FeatureBuilder(item);
        // Example: with features [F0] and index 0, F0 is replaced in both lists; with index 1 the
        // new feature is appended, giving two features.
        if (index < 0 || index >= features.size()) {
            _visitables.add(builder);
        } else {
            replaceVisitable(_visitables, features.get(index), builder);
        }
        if (index < 0 || index >= features.size()) {
            features.add(builder);
        } else {
            features.set(index, builder);
        }
        return (A) this;
    }

    public A addToFeatures(Feature... items) {
        // Creates the list if needed, even when no items are passed.
        if (this.features == null) {
            this.features = new ArrayList<FeatureBuilder>();
        }
        for (Feature item : items) {
            FeatureBuilder builder = new FeatureBuilder(item);
            _visitables.add(builder);
            this.features.add(builder);
        }
        return (A) this;
    }

    public A addAllToFeatures(Collection<Feature> items) {
        if (this.features == null) {
            this.features = new ArrayList<FeatureBuilder>();
        }
        for (Feature item : items) {
            FeatureBuilder builder = new FeatureBuilder(item);
            _visitables.add(builder);
            this.features.add(builder);
        }
        return (A) this;
    }

    public A removeFromFeatures(Feature... items) {
        // Each item is matched through a fresh FeatureBuilder's equals; items with no equal stored
        // builder are skipped.
        for (Feature item : items) {
            FeatureBuilder builder = new FeatureBuilder(item);
            _visitables.remove(builder);
            if (this.features != null) {
                this.features.remove(builder);
            }
        }
        return (A) this;
    }

    public A removeAllFromFeatures(Collection<Feature> items) {
        for (Feature item : items) {
            FeatureBuilder builder = new FeatureBuilder(item);
            _visitables.remove(builder);
            if (this.features != null) {
                this.features.remove(builder);
            }
        }
        return (A) this;
    }

    public Boolean hasFeatures() {
        return this.features != null &&!this.features.isEmpty();
    }

    public A addNewFeature(String name, String port, String scheme) {
        // Arguments reach the Feature constructor as name, port, scheme, and the feature is
        // appended.
        return addToFeatures(new Feature(name, port, scheme));
    }

    public FeaturesNested<A> addNewFeature() {
        // Starts an empty feature editor whose and() appends.
        return new FeaturesNestedImpl();
    }

    public FeaturesNested<A> addNewFeatureLike(Feature item) {
        return new FeaturesNestedImpl(-1, item);
    }

    public FeaturesNested<A> setNewFeatureLike(int index,Feature item) {
        return new FeaturesNestedImpl(index, item);
    }

    public FeaturesNested<A> editFeature(int index) {
        // Builds the current feature at index as the editor's starting copy; the list is unchanged
        // until and() runs.
        if (features.size() <= index) {
            throw new RuntimeException("Can't edit features. Index exceeds size.");
        }
        return setNewFeatureLike(index, buildFeature(index));
    }

    public FeaturesNested<A> editFirstFeature() {
        if (features.size() == 0) {
            throw new RuntimeException("Can't edit first features. The list is empty.");
        }
        return setNewFeatureLike(0, buildFeature(0));
    }

    public FeaturesNested<A> editLastFeature() {
        int index = features.size() - 1;
        if (index < 0) {
            throw new RuntimeException("Can't edit last features. The list is empty.");
        }
        return setNewFeatureLike(index, buildFeature(index));
    }

    public FeaturesNested<A> editMatchingFeature(Predicate<FeatureBuilder>predicate) {
        int index = -1;
        for (int i = 0; i < features.size(); i++) {
            if (predicate.apply(features.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            throw new RuntimeException("Can't edit matching features. No match found.");
        }
        return setNewFeatureLike(index, buildFeature(index));
    }

    public A withLinks(Link... links) {
        // Replaces all links in the same way as the other with methods for lists: old builders are
        // unregistered, then each link is appended.
        if (this.links != null) {
            _visitables.removeAll(this.links);
            this.links.clear();
        }
        if (links != null) {
            for (Link item : links) {
                this.addToLinks(item);
            }
        }
        return (A) this;
    }

    public Link[] getLinks() {
        // Returns a zero-length array when links is null or empty.
        int size = links != null ? links.size() : 0;
        Link[] result= new Link[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Link, ?>builder : links) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Link[] buildLinks() {
        int size = links != null ? links.size() : 0;
        Link[] result= new Link[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Link, ?>builder : links) {
            result[index++] = builder.build();
        }
        return result;
    }

    public Link buildLink(int index) {
        return this.links.get(index).build();
    }

    public Link buildFirstLink() {
        return this.links.get(0).build();
    }

    public Link buildLastLink() {
        return this.links.get(links.size() - 1).build();
    }

    public Link buildMatchingLink(Predicate<LinkBuilder>predicate) {
        // The first accepted builder in list order wins; later matches are not built.
        for (LinkBuilder item: links ) {
            if (predicate.apply(item)) {
                return item.build();
            }
        }
        return null;
    }

    public A addToLinks(int index,Link item) {
        // -1 appends. A non-negative index inserts at that position in both _visitables and links,
        // shifting later entries to the right.
        if (this.links == null) {
            this.links = new ArrayList<LinkBuilder>();
        }
        LinkBuilder builder = new LinkBuilder(item);
        _visitables.add(index >= 0 ? index : _visitables.size(),builder);
        this.links.add(index >= 0 ? index : links.size(),builder);
        return (A) this;
    }

    public A setToLinks(int index,Link item) {
        if (this.links == null) {
            this.links = new ArrayList<LinkBuilder>();
        }
        LinkBuilder builder = new LinkBuilder(item);
        // Example: with links [L0, L1], index 0 replaces L0; index 5 appends, giving three links.
        if (index < 0 || index >= links.size()) {
            _visitables.add(builder);
        } else {
            replaceVisitable(_visitables, links.get(index), builder);
        }
        if (index < 0 || index >= links.size()) {
            links.add(builder);
        } else {
            links.set(index, builder);
        }
        return (A) this;
    }

    public A addToLinks(Link... items) {
        // Each item gets its own LinkBuilder, registered in _visitables and appended to links.
        if (this.links == null) {
            this.links = new ArrayList<LinkBuilder>();
        }
        for (Link item : items) {
            LinkBuilder builder = new LinkBuilder(item);
            _visitables.add(builder);
            this.links.add(builder);
        }
        return (A) this;
    }

    public A addAllToLinks(Collection<Link> items) {
        if (this.links == null) {
            this.links = new ArrayList<LinkBuilder>();
        }
        for (Link item : items) {
            LinkBuilder builder = new LinkBuilder(item);
            _visitables.add(builder);
            this.links.add(builder);
        }
        return (A) this;
    }

    public A removeFromLinks(Link... items) {
        // Skips links whose wrapped builder matches nothing; the _visitables removal runs even
        // when links is null.
        for (Link item : items) {
            LinkBuilder builder = new LinkBuilder(item);
            _visitables.remove(builder);
            if (this.links != null) {
                this.links.remove(builder);
            }
        }
        return (A) this;
    }

    public A removeAllFromLinks(Collection<Link> items) {
        for (Link item : items) {
            LinkBuilder builder = new LinkBuilder(item);
            _visitables.remove(builder);
            if (this.links != null) {
                this.links.remove(builder);
            }
        }
        return (A) this;
    }

    public Boolean hasLinks() {
        return this.links != null &&!this.links.isEmpty();
    }

    public LinksNested<A> addNewLink() {
        // Starts an empty link editor whose and() appends through setToLinks with -1.
        return new LinksNestedImpl();
    }

    public LinksNested<A> addNewLinkLike(Link item) {
        return new LinksNestedImpl(-1, item);
    }

    public LinksNested<A> setNewLinkLike(int index,Link item) {
        return new LinksNestedImpl(index, item);
    }

    public LinksNested<A> editLink(int index) {
        // Negative indexes are not caught here; they fail in links.get.
        if (links.size() <= index) {
            throw new RuntimeException("Can't edit links. Index exceeds size.");
        }
        return setNewLinkLike(index, buildLink(index));
    }

    public LinksNested<A> editFirstLink() {
        if (links.size() == 0) {
            throw new RuntimeException("Can't edit first links. The list is empty.");
        }
        return setNewLinkLike(0, buildLink(0));
    }

    public LinksNested<A> editLastLink() {
        int index = links.size() - 1;
        if (index < 0) {
            throw new RuntimeException("Can't edit last links. The list is empty.");
        }
        return setNewLinkLike(index, buildLink(index));
    }

    public LinksNested<A> editMatchingLink(Predicate<LinkBuilder>predicate) {
        // When no link matches, the index stays -1 and a RuntimeException is thrown instead of
        // creating an editor.
        int index = -1;
        for (int i = 0; i < links.size(); i++) {
            if (predicate.apply(links.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            throw new RuntimeException("Can't edit matching links. No match found.");
        }
        return setNewLinkLike(index, buildLink(index));
    }

    /**
     * Equal only for the exact same runtime class with equal fields. BaseFluent defines no equals,
     * so it is not asked. Storage and the lists are compared through their builders, so list order
     * matters.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The class test above guarantees this cast succeeds; the raw type is enough because only
        // fields are compared.
        ComponentSpecFluentImpl that = (ComponentSpecFluentImpl) o;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (packagingMode != null ? !packagingMode.equals(that.packagingMode) : that.packagingMode != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (deploymentMode != null ? !deploymentMode.equals(that.deploymentMode) : that.deploymentMode != null) return false;
        if (runtime != null ? !runtime.equals(that.runtime) : that.runtime != null) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        // Compared directly because the field is a primitive boolean.
        if (exposeService != that.exposeService) return false;
        if (cpu != null ? !cpu.equals(that.cpu) : that.cpu != null) return false;
        if (storage != null ? !storage.equals(that.storage) : that.storage != null) return false;
        if (images != null ? !images.equals(that.images) : that.images != null) return false;
        if (envs != null ? !envs.equals(that.envs) : that.envs != null) return false;
        if (services != null ? !services.equals(that.services) : that.services != null) return false;
        if (features != null ? !features.equals(that.features) : that.features != null) return false;
        if (links != null ? !links.equals(that.links) : that.links != null) return false;
        return true;
    }


    /**
     * Swaps replaced for builder in visitables. The replaced builder is found by identity, since an
     * equal builder of another element may stand before it.
     */
    static void replaceVisitable(List<Visitable> visitables, Visitable replaced, Visitable builder) {
        // If replaced is not in the list, nothing changes and the new builder is not added.
        for (int i = 0; i < visitables.size(); i++) {
            if (visitables.get(i) == replaced) {
                visitables.set(i, builder);
                return;
            }
        }
    }

    /**
     * Editor for the storage. It inherits the storage setters from StorageFluentImpl and keeps its
     * own StorageBuilder, constructed with this editor. Its edits reach the outer spec only when
     * and() or endStorage() runs.
     */
    public class StorageNestedImpl<N> extends StorageFluentImpl<StorageNested<N>> implements StorageNested<N> ,Nested<N>{
         StorageNestedImpl(Storage item) {
            this.builder = new StorageBuilder(this, item);
        }

        StorageNestedImpl() {
            this.builder = new StorageBuilder(this);
        }


        private final StorageBuilder builder;

        public N and() {
            // Builds the edited storage and installs it with withStorage, which also swaps the
            // registration in _visitables. Returns the outer fluent cast unchecked to N.
            return (N) ComponentSpecFluentImpl.this.withStorage(builder.build());
        }

        public N endStorage() {
            return and();
        }


    }

    /**
     * Editor for one image. index records which element and() replaces; -1 or any out-of-range
     * value means append.
     */
    public class ImagesNestedImpl<N> extends ImageFluentImpl<ImagesNested<N>> implements ImagesNested<N> ,Nested<N>{
         ImagesNestedImpl(int index, Image item) {
            this.index = index;
            this.builder = new ImageBuilder(this, item);
        }

        ImagesNestedImpl() {
            this.index = -1;
            this.builder = new ImageBuilder(this);
        }


        private final ImageBuilder builder;
        /**
         * Fixed at creation. If the list shrinks before and() runs, a now out-of-range index
         * appends rather than throwing, because setToImages treats it as append.
         */
        private final int index;

        public N and() {
            // Each call writes back again. With index -1, calling and() twice on the same editor
            // appends two images.
            return (N) ComponentSpecFluentImpl.this.setToImages(index,builder.build());
        }

        public N endImage() {
            return and();
        }


    }

    /**
     * Editor for one env; it works like the image editor and writes back through setToEnvs.
     */
    public class EnvsNestedImpl<N> extends EnvFluentImpl<EnvsNested<N>> implements EnvsNested<N> ,Nested<N>{
         EnvsNestedImpl(int index, Env item) {
            this.index = index;
            this.builder = new EnvBuilder(this, item);
        }

        EnvsNestedImpl() {
            this.index = -1;
            this.builder = new EnvBuilder(this);
        }


        private final EnvBuilder builder;
        private final int index;

        public N and() {
            // Builds the env and hands it to setToEnvs with the stored index, then returns the
            // outer fluent as N.
            return (N) ComponentSpecFluentImpl.this.setToEnvs(index,builder.build());
        }

        public N endEnv() {
            return and();
        }


    }

    /**
     * Editor for one service; the index given at creation decides between replacing and appending
     * when and() runs.
     */
    public class ServicesNestedImpl<N> extends ServiceFluentImpl<ServicesNested<N>> implements ServicesNested<N> ,Nested<N>{
         ServicesNestedImpl(int index, Service item) {
            this.index = index;
            this.builder = new ServiceBuilder(this, item);
        }

        ServicesNestedImpl() {
            this.index = -1;
            this.builder = new ServiceBuilder(this);
        }


        private final ServiceBuilder builder;
        private final int index;

        public N and() {
            // Writes back through setToServices, so an in-range index replaces that service and
            // swaps its builder in _visitables.
            return (N) ComponentSpecFluentImpl.this.setToServices(index,builder.build());
        }

        public N endService() {
            return and();
        }


    }

    /**
     * Editor for one feature, created by the addNewFeature, setNewFeatureLike and edit feature
     * methods.
     */
    public class FeaturesNestedImpl<N> extends FeatureFluentImpl<FeaturesNested<N>> implements FeaturesNested<N> ,Nested<N>{
         FeaturesNestedImpl(int index, Feature item) {
            this.index = index;
            this.builder = new FeatureBuilder(this, item);
        }

        FeaturesNestedImpl() {
            this.index = -1;
            this.builder = new FeatureBuilder(this);
        }


        private final FeatureBuilder builder;
        private final int index;

        public N and() {
            // Builds the feature and stores it through setToFeatures at the recorded index.
            return (N) ComponentSpecFluentImpl.this.setToFeatures(index,builder.build());
        }

        public N endFeature() {
            return and();
        }


    }

    /**
     * Editor for one link, with the same index rules as the other list editors.
     */
    public class LinksNestedImpl<N> extends LinkFluentImpl<LinksNested<N>> implements LinksNested<N> ,Nested<N>{
         LinksNestedImpl(int index, Link item) {
            this.index = index;
            this.builder = new LinkBuilder(this, item);
        }

        LinksNestedImpl() {
            this.index = -1;
            this.builder = new LinkBuilder(this);
        }


        private final LinkBuilder builder;
        private final int index;

        public N and() {
            // Builds the link and writes it through setToLinks; endLink() below does the same.
            return (N) ComponentSpecFluentImpl.this.setToLinks(index,builder.build());
        }

        public N endLink() {
            return and();
        }


    }

}
