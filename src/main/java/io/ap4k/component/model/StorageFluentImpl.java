/*
 * Keeps a storage request, limit and size as mutable fields that StorageBuilder fills and then
 * reads when building; each setter returns this as A so calls chain.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;

/**
 * The getClass test in equals requires both sides to be the same concrete class, so a plain
 * StorageFluentImpl never equals a StorageBuilder holding the same values.
 */
public class StorageFluentImpl<A extends StorageFluent<A>> extends BaseFluent<A> implements StorageFluent<A>{
	/**
	 * All three start null until set, and null matches null in equals.
	 */
	private String request;
	private String limit;
	private String size;

	public String getRequest() {
		return this.request;
	}

	public A withRequest(String request) {
		this.request = request;
		return (A) this;
	}

	public String getLimit() {
		return this.limit;
	}

	public A withLimit(String limit) {
		this.limit = limit;
		return (A) this;
	}

	public String getSize() {
		return this.size;
	}

	public A withSize(String size) {
		this.size = size;
		return (A) this;
	}

	/**
	 * Compares the fields alone: BaseFluent defines no equals, so asking it would compare identity
	 * and removal by value would never match.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		StorageFluentImpl that = (StorageFluentImpl) o;
		if (request != null ? !request.equals(that.request) : that.request != null) return false;
		if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
		if (size != null ? !size.equals(that.size) : that.size != null) return false;
		return true;
	}
}
