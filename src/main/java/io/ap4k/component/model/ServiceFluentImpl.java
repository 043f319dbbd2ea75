/*
 * Holds a service's name, class and plan as plain mutable fields that builders fill in through
 * chained setters, and treats two instances as equal when those three fields match.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;

/**
 * A is the concrete builder type; each with method returns this cast to A, an unchecked cast that
 * holds when the subclass names itself as A.
 */
public class ServiceFluentImpl<A extends ServiceFluent<A>> extends BaseFluent<A> implements ServiceFluent<A>{
	/**
	 * Each field may be null, and equals treats two nulls as matching.
	 */
	private String name;
	private String serviceClass;
	private String plan;

	public String getName() {
		return this.name;
	}

	public A withName(String name) {
		this.name = name;
		return (A) this;
	}

	public String getServiceClass() {
		return this.serviceClass;
	}

	public A withServiceClass(String serviceClass) {
		this.serviceClass = serviceClass;
		return (A) this;
	}

	public String getPlan() {
		return this.plan;
	}

	public A withPlan(String plan) {
		this.plan = plan;
		return (A) this;
	}

	/**
	 * Compares the fields alone: BaseFluent defines no equals, so asking it would compare identity
	 * and removal by value would never match.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ServiceFluentImpl that = (ServiceFluentImpl) o;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (serviceClass != null ? !serviceClass.equals(that.serviceClass) : that.serviceClass != null) return false;
		if (plan != null ? !plan.equals(that.plan) : that.plan != null) return false;
		return true;
	}
}
