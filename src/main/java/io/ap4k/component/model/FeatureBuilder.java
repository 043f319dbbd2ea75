/*
 * Constructors taking an instance copy its name, port and scheme through the with setters, into
 * the given fluent or into this builder. The constructor taking only a fluent copies nothing.
 * build reads the three values from fluent either way.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a Feature from the values held in fluent, which is this builder or the nested editor it
 * fills in.
 */
public class FeatureBuilder extends FeatureFluentImpl<FeatureBuilder> implements VisitableBuilder<Feature,FeatureBuilder> {
	FeatureFluent<?> fluent;

	public FeatureBuilder(FeatureFluent<?> fluent) {
		this.fluent = fluent;
	}

	public FeatureBuilder(FeatureFluent<?> fluent,Feature instance) {
		this.fluent = fluent;
		fluent.withName(instance.getName());
		fluent.withPort(instance.getPort());
		fluent.withScheme(instance.getScheme());
	}

	public FeatureBuilder(Feature instance) {
		this.fluent = this;
		this.withName(instance.getName());
		this.withPort(instance.getPort());
		this.withScheme(instance.getScheme());
	}

	public Feature build() {
		return new Feature(fluent.getName(), fluent.getPort(), fluent.getScheme());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		FeatureBuilder that = (FeatureBuilder) o;
		// When fluent is this builder, this check is skipped, since FeatureFluentImpl.equals
		// already compared the three fields; otherwise both target fluents must match.
		if (fluent != null && fluent != this  ? !fluent.equals(that.fluent) : that.fluent != null && fluent != this ) return false;
		return true;
	}
}
