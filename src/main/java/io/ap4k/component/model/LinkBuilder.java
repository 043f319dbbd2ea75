/*
 * The fluent-and-instance constructor copies a Link's name and target component name into the
 * given fluent, and the instance constructor copies them into this builder. build reads both
 * values from fluent.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a Link from the values held in fluent, which is this builder or the nested editor it
 * fills in.
 */
public class LinkBuilder extends LinkFluentImpl<LinkBuilder> implements VisitableBuilder<Link,LinkBuilder> {
	LinkFluent<?> fluent;

	public LinkBuilder(LinkFluent<?> fluent) {
		this.fluent = fluent;
	}

	public LinkBuilder(LinkFluent<?> fluent,Link instance) {
		this.fluent = fluent;
		fluent.withName(instance.getName());
		fluent.withTargetComponentName(instance.getTargetComponentName());
	}

	public LinkBuilder(Link instance) {
		this.fluent = this;
		this.withName(instance.getName());
		this.withTargetComponentName(instance.getTargetComponentName());
	}

	public Link build() {
		return new Link(fluent.getName(), fluent.getTargetComponentName());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		LinkBuilder that = (LinkBuilder) o;
		// Skipped when fluent is this builder, because the inherited equals already compared both
		// fields; otherwise the two target fluents must be equal.
		if (fluent != null && fluent != this  ? !fluent.equals(that.fluent) : that.fluent != null && fluent != this ) return false;
		return true;
	}
}
