/*
 * Declares a getter and a setter returning A for each of name and targetComponentName.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;

/**
 * Fluent contract for Link.
 */
public interface LinkFluent<A extends LinkFluent<A>> extends Fluent<A> {

	public String getName();

	public A withName(String name);

	public String getTargetComponentName();

	public A withTargetComponentName(String targetComponentName);

}
