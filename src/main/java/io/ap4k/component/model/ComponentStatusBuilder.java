/*
 * The one-fluent constructor leaves the given fluent untouched, the fluent-and-instance form
 * copies the instance's phase into it, and the instance form copies the phase into this builder
 * itself. No constructor lacks a target fluent. build and equals then work on the chosen fluent.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a ComponentStatus from the values held in fluent, which is this builder or the nested
 * editor it fills in.
 */
public class ComponentStatusBuilder extends ComponentStatusFluentImpl<ComponentStatusBuilder> implements VisitableBuilder<ComponentStatus,ComponentStatusBuilder> {
	/**
	 * build reads only this fluent, so a phase set on this builder's own field is ignored when
	 * fluent is another object.
	 */
	ComponentStatusFluent<?> fluent;

	public ComponentStatusBuilder(ComponentStatusFluent<?> fluent) {
		this.fluent = fluent;
	}

	public ComponentStatusBuilder(ComponentStatusFluent<?> fluent,ComponentStatus instance) {
		this.fluent = fluent;
		fluent.withPhase(instance.getPhase());
	}

	public ComponentStatusBuilder(ComponentStatus instance) {
		this.fluent = this;
		this.withPhase(instance.getPhase());
	}

	public ComponentStatus build() {
		return new ComponentStatus(fluent.getPhase());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ComponentStatusBuilder that = (ComponentStatusBuilder) o;
		// Skipped when fluent is this builder, because super.equals already compared its phase.
		if (fluent != null && fluent != this  ? !fluent.equals(that.fluent) : that.fluent != null && fluent != this ) return false;
		return true;
	}
}
