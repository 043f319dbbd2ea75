/*
 * Creates Storage objects from chained setters, optionally seeded by copying the three values of
 * an existing Storage, and compares builders by their fields and their target fluent.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds a Storage from the values held in fluent, which is this builder or the nested editor it
 * fills in.
 */
public class StorageBuilder extends StorageFluentImpl<StorageBuilder> implements VisitableBuilder<Storage,StorageBuilder> {
	StorageFluent<?> fluent;

	public StorageBuilder() {
		this.fluent = this;
	}

	public StorageBuilder(StorageFluent<?> fluent) {
		this.fluent = fluent;
	}

	/**
	 * Writes the instance's values into the given fluent, not into this builder, so build later
	 * reads them from there.
	 */
	public StorageBuilder(StorageFluent<?> fluent,Storage instance) {
		this.fluent = fluent;
		fluent.withRequest(instance.getRequest());
		fluent.withLimit(instance.getLimit());
		fluent.withSize(instance.getSize());
	}

	public StorageBuilder(Storage instance) {
		this.fluent = this;
		this.withRequest(instance.getRequest());
		this.withLimit(instance.getLimit());
		this.withSize(instance.getSize());
	}

	public Storage build() {
		return new Storage(fluent.getRequest(), fluent.getLimit(), fluent.getSize());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		StorageBuilder that = (StorageBuilder) o;
		// When fluent is this builder, super.equals has already compared its fields, and calling
		// fluent.equals here would call this same method again, so that case skips the check.
		if (fluent != null && fluent != this  ? !fluent.equals(that.fluent) : that.fluent != null && fluent != this ) return false;
		return true;
	}
}
