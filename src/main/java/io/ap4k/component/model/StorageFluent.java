/*
 * Declares chained accessors for a storage request, limit and size, each setter returning the
 * builder type A for chaining.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;

/**
 * Fluent contract for Storage.
 */
public interface StorageFluent<A extends StorageFluent<A>> extends Fluent<A> {

	public String getRequest();

	public A withRequest(String request);

	public String getLimit();

	public A withLimit(String limit);

	public String getSize();

	public A withSize(String size);

}
