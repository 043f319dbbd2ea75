package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;

public class EnvFluentImpl<A extends EnvFluent<A>> extends BaseFluent<A> implements EnvFluent<A>{
	private String name;
	private String value;

	public String getName() {
		return this.name;
	}

	public A withName(String name) {
		this.name = name;
		return (A) this;
	}

	public String getValue() {
		return this.value;
	}

	public A withValue(String value) {
		this.value = value;
		return (A) this;
	}

	/**
	 * Compares the fields alone: BaseFluent defines no equals, so asking it would compare identity
	 * and removal by value would never match.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		EnvFluentImpl that = (EnvFluentImpl) o;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (value != null ? !value.equals(that.value) : that.value != null) return false;
		return true;
	}
}
