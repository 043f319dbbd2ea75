/*
 * The two constructors taking an instance copy its five values through the with setters, so
 * ComponentFluentImpl wraps the spec and the status in fresh builders. The constructors without an
 * instance set no values. build and equals then work on whichever fluent was chosen.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a Component from the values held in fluent, which is this builder or the nested editor
 * it fills in.
 */
public class ComponentBuilder extends ComponentFluentImpl<ComponentBuilder> implements VisitableBuilder<Component,ComponentBuilder> {
	/**
	 * Target of the copies and source for build; when it points elsewhere, values set on this
	 * builder's own fields are not read.
	 */
	ComponentFluent<?> fluent;

	public ComponentBuilder() {
		this.fluent = this;
	}

	public ComponentBuilder(ComponentFluent<?> fluent) {
		this.fluent = fluent;
	}

	public ComponentBuilder(ComponentFluent<?> fluent,Component instance) {
		this.fluent = fluent;
		fluent.withApiVersion(instance.getApiVersion());
		fluent.withKind(instance.getKind());
		fluent.withMetadata(instance.getMetadata());
		fluent.withSpec(instance.getSpec());
		fluent.withStatus(instance.getStatus());
	}

	public ComponentBuilder(Component instance) {
		this.fluent = this;
		this.withApiVersion(instance.getApiVersion());
		this.withKind(instance.getKind());
		this.withMetadata(instance.getMetadata());
		this.withSpec(instance.getSpec());
		this.withStatus(instance.getStatus());
	}

	public Component build() {
		return new Component(fluent.getApiVersion(), fluent.getKind(), fluent.getMetadata(), fluent.getSpec(), fluent.getStatus());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ComponentBuilder that = (ComponentBuilder) o;
		// When fluent is this builder, super.equals has already compared the same fields, so this
		// check is skipped; otherwise the two target fluents must also be equal.
		if (fluent != null && fluent != this  ? !fluent.equals(that.fluent) : that.fluent != null && fluent != this ) return false;
		return true;
	}
}
