/*
 * Constructors taking an instance copy its name, service class and plan into the given fluent or
 * into this builder. The constructor taking only a fluent copies nothing. build reads the three
 * values from fluent, so which constructor ran decides where the values must be set.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a Service from the values held in fluent, which is this builder or the nested editor it
 * fills in.
 */
public class ServiceBuilder extends ServiceFluentImpl<ServiceBuilder> implements VisitableBuilder<Service,ServiceBuilder> {
	/**
	 * Set by each constructor; with a fluent argument, values written to this builder's own fields
	 * are not what build uses.
	 */
	ServiceFluent<?> fluent;

	public ServiceBuilder(ServiceFluent<?> fluent) {
		this.fluent = fluent;
	}

	public ServiceBuilder(ServiceFluent<?> fluent,Service instance) {
		this.fluent = fluent;
		fluent.withName(instance.getName());
		fluent.withServiceClass(instance.getServiceClass());
		fluent.withPlan(instance.getPlan());
	}

	public ServiceBuilder(Service instance) {
		this.fluent = this;
		this.withName(instance.getName());
		this.withServiceClass(instance.getServiceClass());
		this.withPlan(instance.getPlan());
	}

	public Service build() {
		return new Service(fluent.getName(), fluent.getServiceClass(), fluent.getPlan());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ServiceBuilder that = (ServiceBuilder) o;
		// When fluent is this builder only super.equals decides; otherwise the two target fluents
		// must also be equal.
		if (fluent != null && fluent != this  ? !fluent.equals(that.fluent) : that.fluent != null && fluent != this ) return false;
		return true;
	}
}
