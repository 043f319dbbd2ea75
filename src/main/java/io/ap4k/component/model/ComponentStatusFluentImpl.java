/*
 * Keeps a phase for the status builders and editors; each setter returns the object as A for
 * chaining. The withNewPhase forms store a new String built from the argument's current
 * characters.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;

public class ComponentStatusFluentImpl<A extends ComponentStatusFluent<A>> extends BaseFluent<A> implements ComponentStatusFluent<A>{
	private String phase;

	public String getPhase() {
		return this.phase;
	}

	public A withPhase(String phase) {
		this.phase = phase;
		return (A) this;
	}

	/**
	 * Returns a Boolean object, true whenever a phase is set.
	 */
	public Boolean hasPhase() {
		return this.phase != null;
	}

	public A withNewPhase(String phase) {
		return withPhase(new String(phase));
	}

	/**
	 * The text is copied here, so later appends to the StringBuilder do not change the stored
	 * phase.
	 */
	public A withNewPhase(StringBuilder phase) {
		return withPhase(new String(phase));
	}

	public A withNewPhase(StringBuffer phase) {
		return withPhase(new String(phase));
	}

	/**
	 * Compares the phase alone: BaseFluent defines no equals.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ComponentStatusFluentImpl that = (ComponentStatusFluentImpl) o;
		if (phase != null ? !phase.equals(that.phase) : that.phase != null) return false;
		return true;
	}
}
