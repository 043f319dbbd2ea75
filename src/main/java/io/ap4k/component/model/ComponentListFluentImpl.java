/*
 * Accumulates the state of a ComponentList (api version, kind, list metadata, extra properties and
 * a list of components) in mutable fields, and each setter returns the self type A so calls can be
 * chained. Components are not held as built values. Each one is wrapped in a ComponentBuilder that
 * is stored both in items and in the inherited _visitables list, and every add, set, remove and
 * replace updates the two together. Built Component values come out through buildItems and related
 * methods. Nested editors from addNewItem or editItem write their result back through setToItems
 * when and() is called.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;
import io.ap4k.deps.kubernetes.api.builder.Nested;
import io.ap4k.deps.kubernetes.api.builder.Predicate;
import io.ap4k.deps.kubernetes.api.model.ListMeta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A is the concrete fluent type handed back by setters; the unchecked (A) this casts rely on the
 * runtime object being an A.
 */
public class ComponentListFluentImpl<A extends ComponentListFluent<A>> extends BaseFluent<A> implements ComponentListFluent<A>{
	public ComponentListFluentImpl() {
	}

	/**
	 * Copies a ComponentList by passing each getter's value to the matching with setter, so items
	 * are rewrapped in fresh builders and additional properties land in a new LinkedHashMap.
	 */
	public ComponentListFluentImpl(ComponentList instance) {
		this.withApiVersion(instance.getApiVersion());

		this.withItems(instance.getItems());

		this.withKind(instance.getKind());

		this.withMetadata(instance.getMetadata());

		this.withAdditionalProperties(instance.getAdditionalProperties());
	}

	private String apiVersion;
	/**
	 * Holds ComponentBuilder wrappers; the same objects are registered in _visitables, so the two
	 * lists must change together.
	 */
	private List<ComponentBuilder> items;
	private String kind;
	private ListMeta metadata;
	/**
	 * Null until the first add; withAdditionalProperties never leaves it null.
	 */
	private Map<String, Object> additionalProperties;

	public String getApiVersion() {
		return this.apiVersion;
	}

	public A withApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
		return (A) this;
	}

	public Boolean hasApiVersion() {
		return this.apiVersion != null;
	}

	/**
	 * Stores a new String copy of the argument; a null argument throws NullPointerException from
	 * the String constructor.
	 */
	public A withNewApiVersion(String apiVersion) {
		return withApiVersion(new String(apiVersion));
	}

	public A withNewApiVersion(StringBuilder apiVersion) {
		return withApiVersion(new String(apiVersion));
	}

	public A withNewApiVersion(StringBuffer apiVersion) {
		return withApiVersion(new String(apiVersion));
	}

	/**
	 * The same index is applied to both lists and a negative index appends to each; for example
	 * index 0 on a list of two puts the new builder first in items and at position 0 of
	 * _visitables.
	 */
	public A addToItems(int index, Component item) {
		if (this.items == null) {
			this.items = new ArrayList<ComponentBuilder>();
		}
		ComponentBuilder builder = new ComponentBuilder(item);
		_visitables.add(index >= 0 ? index : _visitables.size(), builder);
		items.add(index >= 0 ? index : items.size(), builder);
		return (A) this;
	}

	/**
	 * Replaces the entry at index. A negative or out-of-range index appends instead. The builder
	 * that is replaced is the one swapped in _visitables.
	 */
	public A setToItems(int index, Component item) {
		// Creates the list lazily, so a set on a fresh fluent falls into the append branch.
		if (this.items == null) {
			this.items = new ArrayList<ComponentBuilder>();
		}
		ComponentBuilder builder = new ComponentBuilder(item);
		if (index < 0 || index >= items.size()) {
			_visitables.add(builder);
		} else {
			// Uses the helper from ComponentSpecFluentImpl to swap the builder currently at this
			// index for the new one in _visitables.
			ComponentSpecFluentImpl.replaceVisitable(_visitables, items.get(index), builder);
		}
		// The range check is repeated after the visitable update; items has not changed yet, so
		// both checks take the same branch.
		if (index < 0 || index >= items.size()) {
			items.add(builder);
		} else {
			items.set(index, builder);
		}
		return (A) this;
	}

	/**
	 * Each element gets its own builder, appended to both lists in argument order.
	 */
	public A addToItems(Component... items) {
		if (this.items == null) {
			this.items = new ArrayList<ComponentBuilder>();
		}
		for (Component item : items) {
			ComponentBuilder builder = new ComponentBuilder(item);
			_visitables.add(builder);
			this.items.add(builder);
		}
		return (A) this;
	}

	public A addAllToItems(Collection<Component> items) {
		if (this.items == null) {
			this.items = new ArrayList<ComponentBuilder>();
		}
		for (Component item : items) {
			ComponentBuilder builder = new ComponentBuilder(item);
			_visitables.add(builder);
			this.items.add(builder);
		}
		return (A) this;
	}

	/**
	 * Matches by equals against a freshly made ComponentBuilder, so an entry goes only if
	 * ComponentBuilder equality accepts the new wrapper; List.remove drops just the first equal
	 * entry.
	 */
	public A removeFromItems(Component... items) {
		for (Component item : items) {
			ComponentBuilder builder = new ComponentBuilder(item);
			_visitables.remove(builder);
			if (this.items != null) {
				this.items.remove(builder);
			}
		}
		return (A) this;
	}

	public A removeAllFromItems(Collection<Component> items) {
		for (Component item : items) {
			ComponentBuilder builder = new ComponentBuilder(item);
			_visitables.remove(builder);
			if (this.items != null) {
				this.items.remove(builder);
			}
		}
		return (A) this;
	}

	/**
	 * Gives the same result as buildItems: the stored builders go through the inherited build
	 * helper instead of the stored list being returned.
	 */
	@Deprecated
	public List<Component> getItems() {
		return build(items);
	}

	public List<Component> buildItems() {
		return build(items);
	}

	/**
	 * Builds a new Component from the builder at index; ArrayList.get throws
	 * IndexOutOfBoundsException outside 0 to size minus one.
	 */
	public Component buildItem(int index) {
		return this.items.get(index).build();
	}

	public Component buildFirstItem() {
		return this.items.get(0).build();
	}

	/**
	 * On an empty list the computed index is -1 and ArrayList.get throws.
	 */
	public Component buildLastItem() {
		return this.items.get(items.size() - 1).build();
	}

	/**
	 * Tests builders in list order and builds only the first match; returns null when none
	 * matches.
	 */
	public Component buildMatchingItem(Predicate<ComponentBuilder> predicate) {
		for (ComponentBuilder item : items) {
			if (predicate.apply(item)) {
				return item.build();
			}
		}
		return null;
	}

	/**
	 * Detaches the old builders from _visitables before replacing the list; a null argument leaves
	 * an empty list, so hasItems reports false although the list exists.
	 */
	public A withItems(List<Component> items) {
		if (this.items != null) {
			_visitables.removeAll(this.items);
		}
		if (items != null) {
			this.items = new ArrayList<ComponentBuilder>();
			for (Component item : items) {
				this.addToItems(item);
			}
		} else {
			this.items = new ArrayList<ComponentBuilder>();
		}
		return (A) this;
	}

	/**
	 * Unlike the List overload this clears the existing list in place; with a null argument on a
	 * fluent that had no list, items stays null.
	 */
	public A withItems(Component... items) {
		if (this.items != null) {
			_visitables.removeAll(this.items);
			this.items.clear();
		}
		if (items != null) {
			for (Component item : items) {
				this.addToItems(item);
			}
		}
		return (A) this;
	}

	/**
	 * False for both a null and an empty list.
	 */
	public Boolean hasItems() {
		return this.items != null && !this.items.isEmpty();
	}

	/**
	 * The nested editor starts from an empty builder with index -1, so its and() appends.
	 */
	public ItemsNested<A> addNewItem() {
		return new ItemsNestedImpl();
	}

	public ItemsNested<A> addNewItemLike(Component item) {
		return new ItemsNestedImpl(-1, item);
	}

	public ItemsNested<A> setNewItemLike(int index, Component item) {
		return new ItemsNestedImpl(index, item);
	}

	/**
	 * Only indexes at or beyond the size are rejected here; the current item is built and handed
	 * to a nested editor bound to the same index, e.g. with three items editItem(3) throws and
	 * editItem(2) edits the last.
	 */
	public ItemsNested<A> editItem(int index) {
		if (items.size() <= index)
			throw new RuntimeException("Can't edit items. Index exceeds size.");
		return setNewItemLike(index, buildItem(index));
	}

	public ItemsNested<A> editFirstItem() {
		if (items.size() == 0)
			throw new RuntimeException("Can't edit first items. The list is empty.");
		return setNewItemLike(0, buildItem(0));
	}

	public ItemsNested<A> editLastItem() {
		int index = items.size() - 1;
		if (index < 0)
			throw new RuntimeException("Can't edit last items. The list is empty.");
		return setNewItemLike(index, buildItem(index));
	}

	/**
	 * Keeps the index of the first builder the predicate accepts, so the edit replaces that entry
	 * instead of appending.
	 */
	public ItemsNested<A> editMatchingItem(Predicate<ComponentBuilder> predicate) {
		int index = -1;
		for (int i = 0; i < items.size(); i++) {
			if (predicate.apply(items.get(i))) {
				index = i;
				break;
			}
		}
		if (index < 0)
			throw new RuntimeException("Can't edit matching items. No match found.");
		return setNewItemLike(index, buildItem(index));
	}

	public String getKind() {
		return this.kind;
	}

	public A withKind(String kind) {
		this.kind = kind;
		return (A) this;
	}

	public Boolean hasKind() {
		return this.kind != null;
	}

	public A withNewKind(String kind) {
		return withKind(new String(kind));
	}

	public A withNewKind(StringBuilder kind) {
		return withKind(new String(kind));
	}

	public A withNewKind(StringBuffer kind) {
		return withKind(new String(kind));
	}

	public ListMeta getMetadata() {
		return this.metadata;
	}

	public A withMetadata(ListMeta metadata) {
		this.metadata = metadata;
		return (A) this;
	}

	public Boolean hasMetadata() {
		return this.metadata != null;
	}

	/**
	 * Argument order follows the ListMeta constructor: continue token, resource version, self
	 * link.
	 */
	public A withNewMetadata(String _continue, String resourceVersion, String selfLink) {
		return withMetadata(new ListMeta(_continue, resourceVersion, selfLink));
	}

	/**
	 * A null key or value is skipped without error, and the LinkedHashMap is created only when a
	 * pair will be stored, keeping insertion order.
	 */
	public A addToAdditionalProperties(String key, Object value) {
		if (this.additionalProperties == null && key != null && value != null) {
			this.additionalProperties = new LinkedHashMap();
		}
		if (key != null && value != null) {
			this.additionalProperties.put(key, value);
		}
		return (A) this;
	}

	/**
	 * Entries are copied with putAll, so incoming keys overwrite existing ones with the same name.
	 */
	public A addToAdditionalProperties(Map<String, Object> additionalProperties) {
		if (this.additionalProperties == null && additionalProperties != null) {
			this.additionalProperties = new LinkedHashMap();
		}
		if (additionalProperties != null) {
			this.additionalProperties.putAll(additionalProperties);
		}
		return (A) this;
	}

	/**
	 * No-op when no map exists yet; a null key is skipped.
	 */
	public A removeFromAdditionalProperties(String key) {
		if (this.additionalProperties == null) {
			return (A) this;
		}
		if (key != null && this.additionalProperties != null) {
			this.additionalProperties.remove(key);
		}
		return (A) this;
	}

	public A removeFromAdditionalProperties(Map<String, Object> additionalProperties) {
		if (this.additionalProperties == null) {
			return (A) this;
		}
		if (additionalProperties != null) {
			for (Object key : additionalProperties.keySet()) {
				if (this.additionalProperties != null) {
					this.additionalProperties.remove(key);
				}
			}
		}
		return (A) this;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * Copies into a new LinkedHashMap, so later changes to the caller's map do not reach this
	 * fluent; null yields an empty map, which makes hasAdditionalProperties true.
	 */
	public A withAdditionalProperties(Map<String, Object> additionalProperties) {
		if (additionalProperties == null) {
			this.additionalProperties = new LinkedHashMap<>();
		} else {
			this.additionalProperties = new LinkedHashMap<>(additionalProperties);
		}
		return (A) this;
	}

	public Boolean hasAdditionalProperties() {
		return this.additionalProperties != null;
	}

	/**
	 * Requires the exact same runtime class and inherited equality, then compares each field
	 * null-safely; items compare by list equality of their builders.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ComponentListFluentImpl that = (ComponentListFluentImpl) o;
		if (apiVersion != null ? !apiVersion.equals(that.apiVersion) : that.apiVersion != null) return false;
		if (items != null ? !items.equals(that.items) : that.items != null) return false;
		if (kind != null ? !kind.equals(that.kind) : that.kind != null) return false;
		if (metadata != null ? !metadata.equals(that.metadata) : that.metadata != null) return false;
		if (additionalProperties != null ? !additionalProperties.equals(that.additionalProperties) : that.additionalProperties != null) return false;
		return true;
	}

	/**
	 * Edits one component through a ComponentBuilder built around this nested fluent and remembers
	 * the target index; the outer fluent is reached through ComponentListFluentImpl.this.
	 */
	public class ItemsNestedImpl<N> extends ComponentFluentImpl<ItemsNested<N>> implements ItemsNested<N>, Nested<N> {
		/**
		 * An index of -1 or past the end makes and() append; an index inside the list makes it
		 * replace that item.
		 */
		ItemsNestedImpl(int index, Component item) {
			this.index = index;
			this.builder = new ComponentBuilder(this, item);
		}

		ItemsNestedImpl() {
			this.index = -1;
			this.builder = new ComponentBuilder(this);
		}

		private final ComponentBuilder builder;
		private final int index;

		/**
		 * Builds the edited component and stores it with setToItems, returning the outer fluent
		 * cast to N so the chain continues on the parent.
		 */
		public N and() {
			return (N) ComponentListFluentImpl.this.setToItems(index, builder.build());
		}

		public N endItem() {
			return and();
		}
	}
}
