/*
 * Declares chained access to a component status's phase: getter, setter, presence check and
 * withNew overloads taking String, StringBuilder or StringBuffer.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;

public interface ComponentStatusFluent<A extends ComponentStatusFluent<A>> extends Fluent<A> {

	public String getPhase();

	public A withPhase(String phase);

	public Boolean hasPhase();

	public A withNewPhase(String phase);

	public A withNewPhase(StringBuilder phase);

	public A withNewPhase(StringBuffer phase);

}
