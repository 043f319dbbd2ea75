package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

import java.util.LinkedHashMap;

/**
 * Builds a ComponentList from this builder's values.
 */
public class ComponentListBuilder extends ComponentListFluentImpl<ComponentListBuilder> implements VisitableBuilder<ComponentList,ComponentListBuilder> {
	public ComponentListBuilder() {
	}

	public ComponentListBuilder(ComponentList instance) {
		super(instance);
	}

	/**
	 * The additional properties are copied, so a list already built does not change with this
	 * builder.
	 */
	public ComponentList build() {
		return new ComponentList(getApiVersion(), buildItems(), getKind(), getMetadata(), hasAdditionalProperties() ? new LinkedHashMap<String, Object>(getAdditionalProperties()) : null);
	}
}
