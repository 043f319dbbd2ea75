/*
 * Declares a getter and a setter returning A for each of name and value.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;

/**
 * Fluent contract for Env.
 */
public interface EnvFluent<A extends EnvFluent<A>> extends Fluent<A> {

	public String getName();

	public A withName(String name);

	public String getValue();

	public A withValue(String value);

}
