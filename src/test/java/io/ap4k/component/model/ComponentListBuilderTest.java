/*
 * Exercises ComponentListBuilder: list fields and extra properties, adding, replacing, editing and
 * removing items by index, position, predicate or value, building single items, rejecting edits
 * with no target, and visiting nested builders in every item.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.TypedVisitor;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ComponentListBuilderTest {

	/**
	 * The test relies on two calls with the same name giving equal Components, which is what lets
	 * removeFromItems find the item added as three.
	 */
	private static Component component(String name) {
		return new ComponentBuilder().withKind("Component").withNewSpec().withName(name).addNewEnv("E", "e").endSpec()
				.withNewStatus().withPhase("Ready").endStatus().build();
	}

	@Test
	void buildsAComponentList() {
		// Properties go from {a=1} to {a=1, b=2} to {b=2}. Items go [one, two], then add three,
		// set index 0 to zero and add four, giving [zero, two, three, four]; two is renamed TWO,
		// zero gets v2, four gets v4, and removing three plus the absent missing leaves [zero,
		// TWO, four].
		ComponentListBuilder builder = new ComponentListBuilder().withApiVersion("v1").withKind("ComponentList")
				.withNewMetadata("next", "42", "/self")
				.withAdditionalProperties(Collections.<String, Object>singletonMap("a", 1))
				.addToAdditionalProperties("b", 2).removeFromAdditionalProperties("a")
				.withItems(Arrays.asList(component("one"), component("two")))
				.addToItems(component("three")).setToItems(0, component("zero"))
				.addNewItem().withKind("Component").withNewSpec().withName("four").endSpec().endItem()
				.editItem(1).editSpec().withName("TWO").endSpec().endItem()
				.editFirstItem().withApiVersion("v2").endItem()
				.editMatchingItem(item -> "four".equals(item.getSpec().getName())).withApiVersion("v4").and()
				.removeFromItems(component("three"), component("missing"));
		ComponentList list = builder.build();
		// These changes come after build, and the assertions on list still see {b=2} and three
		// items, so later builder edits don't reach the built list; the builder itself drops four,
		// leaving [zero, TWO].
		builder.addToAdditionalProperties("c", 3).removeFromItems(builder.buildLastItem());

		assertEquals("v1", list.getApiVersion());
		assertEquals("ComponentList", list.getKind());
		assertEquals("42", list.getMetadata().getResourceVersion());
		assertEquals(Collections.singletonMap("b", 2), list.getAdditionalProperties());
		assertEquals(3, list.getItems().size());
		assertEquals("zero", list.getItems().get(0).getSpec().getName());
		assertEquals("v2", list.getItems().get(0).getApiVersion());
		assertEquals("TWO", list.getItems().get(1).getSpec().getName());
		assertEquals("four", list.getItems().get(2).getSpec().getName());
		assertEquals("v4", list.getItems().get(2).getApiVersion());
		assertEquals("TWO", builder.buildLastItem().getSpec().getName());
		assertEquals("zero", builder.buildMatchingItem(item -> item.getSpec() != null).getSpec().getName());
		assertEquals(2, builder.buildItems().size());
	}

	@Test
	void itemEditorsRefuseWhatIsNotThere() {
		// An empty item list counts as having no items.
		ComponentListBuilder builder = new ComponentListBuilder().withItems(Collections.<Component>emptyList());
		assertFalse(builder.hasItems());
		assertEquals("Can't edit first items. The list is empty.", assertThrows(RuntimeException.class, builder::editFirstItem).getMessage());
		assertEquals("Can't edit last items. The list is empty.", assertThrows(RuntimeException.class, builder::editLastItem).getMessage());
		builder.addToItems(component("one"));
		// With one item, index 1 equals the size and is rejected.
		assertEquals("Can't edit items. Index exceeds size.", assertThrows(RuntimeException.class, () -> builder.editItem(1)).getMessage());
		assertEquals("Can't edit matching items. No match found.", assertThrows(RuntimeException.class, () -> builder.editMatchingItem(item -> false)).getMessage());
	}

	@Test
	void visitorReachesEveryItemAfterAnEdit() {
		// withItems replaces old, so the visitor sees exactly the items one and two, the last one
		// after its edit.
		ComponentListBuilder builder = new ComponentListBuilder().addToItems(component("old")).withItems(component("one"), component("two"))
				.editLastItem().withApiVersion("v2").endItem();
		StringBuilder visited = new StringBuilder();
		builder.accept(new TypedVisitor<EnvBuilder>() {
			public void visit(EnvBuilder env) {
				visited.append(env.getValue());
				env.withValue("visited");
			}
		});
		for (Component item : builder.build().getItems()) {
			assertEquals("visited", item.getSpec().getEnvs()[0].getValue());
		}
		// One e per item shows each item's env builder was visited once.
		assertEquals("ee", visited.toString());
	}
}
