/*
 * Builds ComponentSpec values from a fluent that holds each spec field. The constructors copy
 * every field of a source ComponentSpec (a default-constructed one if none is given) into a target
 * fluent, which is either this builder or one supplied by the caller. build() reads the fields
 * back from that same target to construct a new ComponentSpec. The validationEnabled flag defaults
 * to true and takes part in equals.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

public class ComponentSpecBuilder extends ComponentSpecFluentImpl<ComponentSpecBuilder> implements VisitableBuilder<ComponentSpec,ComponentSpecBuilder> {
	/**
	 * Target of both the constructor copy and build(); set to this when no outside fluent is
	 * passed, so a builder made around another fluent leaves its own inherited fields unset.
	 */
	ComponentSpecFluent<?> fluent;
	Boolean validationEnabled;
	public ComponentSpecBuilder() {
		this(true);
	}

	public ComponentSpecBuilder(Boolean validationEnabled) {
		this(new ComponentSpec(), validationEnabled);
	}

	public ComponentSpecBuilder(ComponentSpecFluent<?> fluent) {
		this(fluent, true);
	}

	public ComponentSpecBuilder(ComponentSpecFluent<?> fluent,Boolean validationEnabled) {
		this(fluent, new ComponentSpec(), validationEnabled);
	}

	public ComponentSpecBuilder(ComponentSpecFluent<?> fluent,ComponentSpec instance) {
		this(fluent, instance, true);
	}

	/**
	 * Writes into the given fluent rather than into this, so build() also reflects changes made to
	 * that fluent afterwards.
	 */
	public ComponentSpecBuilder(ComponentSpecFluent<?> fluent,ComponentSpec instance,Boolean validationEnabled) {
		this.fluent = fluent;
		fluent.withName(instance.getName());

		fluent.withPackagingMode(instance.getPackagingMode());

		fluent.withType(instance.getType());

		fluent.withDeploymentMode(instance.getDeploymentMode());

		fluent.withRuntime(instance.getRuntime());

		fluent.withVersion(instance.getVersion());

		fluent.withExposeService(instance.isExposeService());

		fluent.withCpu(instance.getCpu());

		fluent.withStorage(instance.getStorage());

		fluent.withImages(instance.getImages());

		fluent.withEnvs(instance.getEnvs());

		fluent.withServices(instance.getServices());

		fluent.withFeatures(instance.getFeatures());

		fluent.withLinks(instance.getLinks());

		this.validationEnabled = validationEnabled;
	}

	public ComponentSpecBuilder(ComponentSpec instance) {
		this(instance, true);
	}

	public ComponentSpecBuilder(ComponentSpec instance,Boolean validationEnabled) {
		this.fluent = this;
		this.withName(instance.getName());

		this.withPackagingMode(instance.getPackagingMode());

		this.withType(instance.getType());

		this.withDeploymentMode(instance.getDeploymentMode());

		this.withRuntime(instance.getRuntime());

		this.withVersion(instance.getVersion());

		this.withExposeService(instance.isExposeService());

		this.withCpu(instance.getCpu());

		this.withStorage(instance.getStorage());

		this.withImages(instance.getImages());

		this.withEnvs(instance.getEnvs());

		this.withServices(instance.getServices());

		this.withFeatures(instance.getFeatures());

		this.withLinks(instance.getLinks());

		this.validationEnabled = validationEnabled;
	}

	public ComponentSpec build() {
		// Passes the getters in the ComponentSpec constructor's parameter order; swapping two of
		// the String fields here would silently mix up their values.
		return new ComponentSpec(fluent.getName(), fluent.getPackagingMode(), fluent.getType(), fluent.getDeploymentMode(), fluent.getRuntime(), fluent.getVersion(), fluent.isExposeService(), fluent.getCpu(), fluent.getStorage(), fluent.getImages(), fluent.getEnvs(), fluent.getServices(), fluent.getFeatures(), fluent.getLinks());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ComponentSpecBuilder that = (ComponentSpecBuilder) o;
		// When fluent is this builder its state was already compared by super.equals, and calling
		// fluent.equals would re-enter this method without end, so the comparison is skipped.
		if (fluent != null && fluent != this  ? !fluent.equals(that.fluent) : that.fluent != null && fluent != this ) return false;
		if (validationEnabled != null ? !validationEnabled.equals(that.validationEnabled) : that.validationEnabled != null) return false;
		return true;
	}
}
