/*
 * Declares chained accessors for a service's name, class and plan, each setter returning the
 * builder type A so calls can chain.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;

/**
 * Fluent contract for Service.
 */
public interface ServiceFluent<A extends ServiceFluent<A>> extends Fluent<A> {

	public String getName();

	public A withName(String name);

	public String getServiceClass();

	public A withServiceClass(String serviceClass);

	public String getPlan();

	public A withPlan(String plan);

}
