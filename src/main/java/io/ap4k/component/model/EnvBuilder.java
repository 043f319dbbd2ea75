/*
 * The fluent-and-instance constructor copies an Env's name and value into the given fluent, and
 * the instance constructor copies them into this builder. build reads from fluent in both cases.
 * equals compares fluent only when it is another object.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a Env from the values held in fluent, which is this builder or the nested editor it
 * fills in.
 */
public class EnvBuilder extends EnvFluentImpl<EnvBuilder> implements VisitableBuilder<Env,EnvBuilder> {
	/**
	 * Set by each constructor; there is no constructor without arguments.
	 */
	EnvFluent<?> fluent;

	public EnvBuilder(EnvFluent<?> fluent) {
		this.fluent = fluent;
	}

	public EnvBuilder(EnvFluent<?> fluent,Env instance) {
		this.fluent = fluent;
		fluent.withName(instance.getName());
		fluent.withValue(instance.getValue());
	}

	public EnvBuilder(Env instance) {
		this.fluent = this;
		this.withName(instance.getName());
		this.withValue(instance.getValue());
	}

	public Env build() {
		return new Env(fluent.getName(), fluent.getValue());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		EnvBuilder that = (EnvBuilder) o;
		if (fluent != null && fluent != this  ? !fluent.equals(that.fluent) : that.fluent != null && fluent != this ) return false;
		return true;
	}
}
