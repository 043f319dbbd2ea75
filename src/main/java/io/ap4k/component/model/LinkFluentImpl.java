package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;

public class LinkFluentImpl<A extends LinkFluent<A>> extends BaseFluent<A> implements LinkFluent<A>{
	private String name;
	private String targetComponentName;

	public String getName() {
		return this.name;
	}

	public A withName(String name) {
		this.name = name;
		return (A) this;
	}

	public String getTargetComponentName() {
		return this.targetComponentName;
	}

	public A withTargetComponentName(String targetComponentName) {
		this.targetComponentName = targetComponentName;
		return (A) this;
	}

	/**
	 * Compares the fields alone: BaseFluent defines no equals, so asking it would compare identity
	 * and removal by value would never match.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		LinkFluentImpl that = (LinkFluentImpl) o;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (targetComponentName != null ? !targetComponentName.equals(that.targetComponentName) : that.targetComponentName != null) return false;
		return true;
	}
}
