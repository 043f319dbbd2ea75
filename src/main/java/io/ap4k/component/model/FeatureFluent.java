/*
 * Declares getters and chainable setters for a feature's name, port and scheme; each setter
 * returns the self type A.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;

/**
 * Fluent contract for Feature.
 */
public interface FeatureFluent<A extends FeatureFluent<A>> extends Fluent<A> {

	public String getName();

	public A withName(String name);

	public String getPort();

	public A withPort(String port);

	public String getScheme();

	public A withScheme(String scheme);

}
