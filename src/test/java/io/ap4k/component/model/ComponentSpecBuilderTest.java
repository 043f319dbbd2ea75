/*
 * Tests ComponentSpecBuilder field by field: scalar values, the nested storage editor, the image,
 * env, feature, service and link lists with their add, set, remove, edit and build methods, the
 * errors for edits with no target, copying a spec, and visitors that reach nested builders.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.TypedVisitor;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComponentSpecBuilderTest {

	/**
	 * Formats each env as NAME=value in list order, so one array assertion checks names, values
	 * and order together.
	 */
	private static String[] envValues(ComponentSpec spec) {
		String[] values = new String[spec.getEnvs().length];
		for (int i = 0; i < values.length; i++) {
			values[i] = spec.getEnvs()[i].getName() + "=" + spec.getEnvs()[i].getValue();
		}
		return values;
	}

	@Test
	void buildsASpecFromItsValues() {
		// The packaging mode and type are passed as a StringBuilder and a StringBuffer, yet the
		// assertions expect plain Strings, so these withNew overloads store their text.
		ComponentSpecBuilder builder = new ComponentSpecBuilder().withName("app").withNewPackagingMode(new StringBuilder("jar"))
				.withNewType(new StringBuffer("application")).withDeploymentMode(DeploymentType.innerloop).withNewRuntime("java")
				.withVersion("1.0").withExposeService(true).withNewCpu("100m");
		ComponentSpec spec = builder.build();
		assertEquals("app", spec.getName());
		assertEquals("jar", spec.getPackagingMode());
		assertEquals("application", spec.getType());
		assertEquals(DeploymentType.innerloop, spec.getDeploymentMode());
		assertEquals("java", spec.getRuntime());
		assertEquals("1.0", spec.getVersion());
		assertTrue(spec.isExposeService());
		assertEquals("100m", spec.getCpu());
		// Each build returns a new ComponentSpec.
		assertNotSame(spec, builder.build());
	}

	@Test
	void setsAndEditsTheStorage() {
		ComponentSpecBuilder builder = new ComponentSpecBuilder();
		// With no storage yet, editOrNewStorageLike starts from the given Storage, so the request
		// is r.
		assertEquals("r", builder.editOrNewStorageLike(new Storage("r", "l", "s")).endStorage().buildStorage().getRequest());
		// Storage now exists, so the x, y, z argument is ignored and the existing request r stays;
		// and() closes the editor like endStorage.
		assertEquals("r", builder.editOrNewStorageLike(new Storage("x", "y", "z")).and().buildStorage().getRequest());
		// editStorage changes only the size: request 1Gi and limit 2Gi carry over, and size
		// becomes 4Gi.
		Storage storage = builder.withNewStorage("1Gi", "2Gi", "3Gi").editStorage().withSize("4Gi").endStorage().build().getStorage();
		assertEquals("1Gi", storage.getRequest());
		assertEquals("2Gi", storage.getLimit());
		assertEquals("4Gi", storage.getSize());
		assertEquals("b", new ComponentSpecBuilder().withNewStorage().withLimit("b").endStorage().buildStorage().getLimit());
		assertEquals("c", new ComponentSpecBuilder().editOrNewStorage().withSize("c").endStorage().buildStorage().getSize());
		assertEquals("d", builder.withStorage(new Storage("d", null, null)).buildStorage().getRequest());
		// Passing null removes the storage, so the built spec has none.
		assertNull(builder.withStorage(null).build().getStorage());
	}

	@Test
	void changesTheImageList() {
		Image first = new Image("path", true, "first", "IfNotPresent", "target");
		// List trace: [first], then [first, second, third], zero inserted at 0 gives [zero, first,
		// second, third], last is appended, and index 2 replaced by two gives [zero, first, two,
		// third, last].
		ComponentSpecBuilder builder = new ComponentSpecBuilder().withImages(first)
				.addToImages(new Image(null, false, "second", null, null), new Image(null, false, "third", null, null))
				.addToImages(0, new Image(null, false, "zero", null, null))
				.addAllToImages(Arrays.asList(new Image(null, false, "last", null, null)))
				.setToImages(2, new Image(null, false, "two", null, null));
		assertEquals("zero", builder.buildFirstImage().getImage());
		assertEquals("first", builder.buildImage(1).getImage());
		assertEquals("two", builder.buildImage(2).getImage());
		assertEquals("last", builder.buildLastImage().getImage());
		// Only first has createImage true, so its builder path is returned.
		assertEquals("path", builder.buildMatchingImage(image -> image.isCreateImage()).getBuilderPath());
		// With no match buildMatchingImage returns null, while editMatchingImage throws.
		assertNull(builder.buildMatchingImage(image -> "none".equals(image.getImage())));

		// Removal is by equal value: fresh Images equal to first, zero and two are removed,
		// leaving [third, last].
		builder.removeFromImages(new Image("path", true, "first", "IfNotPresent", "target"))
				.removeAllFromImages(Arrays.asList(new Image(null, false, "zero", null, null), new Image(null, false, "two", null, null)));
		assertEquals(2, builder.buildImages().length);
		assertEquals("third", builder.buildFirstImage().getImage());
		// withImages with no arguments empties the list; the Image to remove differs from single
		// only in its last argument, so nothing is removed.
		builder.withImages().addNewImage("p", false, "single", "Always", "t").removeFromImages(new Image("p", false, "single", "Always", "other"));
		assertTrue(builder.hasImages());
		builder.removeFromImages(new Image("p", false, "single", "Always", "t"));
		// Removing the last element leaves hasImages false and builds an empty array rather than
		// null.
		assertFalse(builder.hasImages());
		assertEquals(0, builder.build().getImages().length);
	}

	@Test
	void changesTheEnvServiceFeatureAndLinkLists() {
		// Each list gets two elements and loses one by value: env A, feature debug, service mq and
		// link l2 go, leaving one element in each.
		ComponentSpec spec = new ComponentSpecBuilder().addNewEnv("A", "a").addNewEnv("B", "b").removeFromEnvs(new Env("A", "a"))
				.addNewFeature("http", "8080", "http").addNewFeature("debug", "5005", "tcp").removeAllFromFeatures(Arrays.asList(new Feature("debug", "5005", "tcp")))
				.withServices(new Service("db", "postgres", "dev"), new Service("mq", "amqp", "dev")).removeFromServices(new Service("mq", "amqp", "dev"))
				.addToLinks(new Link("l1", "other"), new Link("l2", "third")).removeFromLinks(new Link("l2", "third"))
				.build();
		assertArrayEquals(new String[] {"B=b"}, envValues(spec));
		assertEquals(1, spec.getFeatures().length);
		assertEquals("8080", spec.getFeatures()[0].getPort());
		assertEquals("http", spec.getFeatures()[0].getScheme());
		assertEquals(1, spec.getServices().length);
		assertEquals("postgres", spec.getServices()[0].getServiceClass());
		assertEquals("dev", spec.getServices()[0].getPlan());
		assertEquals(1, spec.getLinks().length);
		assertEquals("other", spec.getLinks()[0].getTargetComponentName());
	}

	@Test
	void editsElementsThroughNestedEditors() {
		// Env trace: [A=a, B=bb, C=c]; editEnv(1), editFirstEnv and editLastEnv set b2, a2 and c2;
		// the B match is renamed B2; setNewEnvLike replaces index 0 with Z=z, giving [Z=z, B2=b2,
		// C=c2].
		ComponentSpecBuilder builder = new ComponentSpecBuilder()
				.addNewEnv().withName("A").withValue("a").endEnv()
				.addNewEnvLike(new Env("B", "b")).withValue("bb").and()
				.addNewEnv("C", "c")
				.editEnv(1).withValue("b2").endEnv()
				.editFirstEnv().withValue("a2").endEnv()
				.editLastEnv().withValue("c2").and()
				.editMatchingEnv(env -> "B".equals(env.getName())).withName("B2").endEnv()
				.setNewEnvLike(0, new Env("Z", "z")).endEnv();
		assertArrayEquals(new String[] {"Z=z", "B2=b2", "C=c2"}, envValues(builder.build()));

		ComponentSpec spec = new ComponentSpecBuilder().addNewService().withName("s").withServiceClass("c").withPlan("p").endService()
				.addNewFeature().withName("f").withPort("80").endFeature().addNewLink().withName("l").withTargetComponentName("t").endLink()
				.addNewImage().withImage("i").withCreateImage(true).endImage().editFirstImage().withTarget("x").endImage()
				.editLastService().withPlan("q").endService().editMatchingLink(link -> true).withName("m").endLink()
				.editFeature(0).withScheme("http").endFeature().build();
		assertEquals("q", spec.getServices()[0].getPlan());
		assertEquals("http", spec.getFeatures()[0].getScheme());
		assertEquals("m", spec.getLinks()[0].getName());
		assertEquals("x", spec.getImages()[0].getTarget());
		// createImage was set when the image was added, and editFirstImage changed only the
		// target, so it stays true.
		assertTrue(spec.getImages()[0].isCreateImage());
	}

	@Test
	void nestedEditorsRefuseWhatIsNotThere() {
		// The env is added and then removed, leaving an empty env list beside a single image, so
		// index 1 and the matching, first and last edits all have no target.
		ComponentSpecBuilder builder = new ComponentSpecBuilder().addNewImage(null, false, "only", null, null).addNewEnv("A", "a").removeFromEnvs(new Env("A", "a"));
		assertEquals("Can't edit images. Index exceeds size.", assertThrows(RuntimeException.class, () -> builder.editImage(1)).getMessage());
		assertEquals("Can't edit matching images. No match found.", assertThrows(RuntimeException.class, () -> builder.editMatchingImage(image -> false)).getMessage());
		assertEquals("Can't edit first envs. The list is empty.", assertThrows(RuntimeException.class, builder::editFirstEnv).getMessage());
		assertEquals("Can't edit last envs. The list is empty.", assertThrows(RuntimeException.class, builder::editLastEnv).getMessage());
	}

	@Test
	void copiesASpecWithoutChangingIt() {
		ComponentSpec original = new ComponentSpecBuilder().withName("app").withNewStorage("r", "l", "s").addNewEnv("A", "a").build();
		// Edits on the copy go through new nested editors; the assertions on the original's name,
		// env and storage below show the copy doesn't share them.
		ComponentSpec copy = new ComponentSpecBuilder(original).withName("copy").editFirstEnv().withValue("b").endEnv().editStorage().withSize("t").endStorage().build();
		assertEquals("copy", copy.getName());
		assertArrayEquals(new String[] {"A=b"}, envValues(copy));
		assertEquals("t", copy.getStorage().getSize());
		assertEquals("app", original.getName());
		assertArrayEquals(new String[] {"A=a"}, envValues(original));
		assertEquals("s", original.getStorage().getSize());
	}

	@Test
	void visitorReachesStorageAndEveryEditedElement() {
		// withEnvs replaces OLD with two equal E=e envs, and editLastEnv changes only the second
		// to f, so the duplicates stay separate entries.
		ComponentSpecBuilder builder = new ComponentSpecBuilder().withNewStorage("a", "b", "c").addNewEnv("OLD", "o")
				.withEnvs(new Env("E", "e"), new Env("E", "e")).editLastEnv().withValue("f").endEnv();
		StringBuilder visited = new StringBuilder();
		builder.accept(new TypedVisitor<StorageBuilder>() {
			public void visit(StorageBuilder storage) {
				storage.withSize("visited");
			}
		});
		// The env visitor appends each name and adds ! to each value; EE shows both duplicate envs
		// are visited once each and OLD is not.
		builder.accept(new TypedVisitor<EnvBuilder>() {
			public void visit(EnvBuilder env) {
				visited.append(env.getName());
				env.withValue(env.getValue() + "!");
			}
		});
		ComponentSpec spec = builder.build();
		assertEquals("visited", spec.getStorage().getSize());
		assertArrayEquals(new String[] {"E=e!", "E=f!"}, envValues(spec));
		assertEquals("EE", visited.toString());
	}
}
