/*
 * Pairs each Component field with a getter and a with setter returning A, the implementing type,
 * so calls chain without casts. The spec and the status can also be filled through a nested
 * editor. withNew starts it empty and edit starts it from the current value. The editor's and() or
 * end method returns the enclosing fluent N.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;
import io.ap4k.deps.kubernetes.api.builder.Nested;
import io.ap4k.deps.kubernetes.api.model.ObjectMeta;

/**
 * Fluent contract for Component.
 */
public interface ComponentFluent<A extends ComponentFluent<A>> extends Fluent<A> {

	public String getApiVersion();

	public A withApiVersion(String apiVersion);

	public String getKind();

	public A withKind(String kind);

	public ObjectMeta getMetadata();

	public A withMetadata(ObjectMeta metadata);

	public ComponentSpec getSpec();

	public A withSpec(ComponentSpec spec);

	public SpecNested<A> withNewSpec();

	public SpecNested<A> editSpec();

	public ComponentStatus getStatus();

	public A withStatus(ComponentStatus status);

	public StatusNested<A> withNewStatus();

	public StatusNested<A> editStatus();

	public interface SpecNested<N> extends Nested<N>, ComponentSpecFluent<SpecNested<N>> {

		public N and();

		public N endSpec();

	}
	public interface StatusNested<N> extends Nested<N>, ComponentStatusFluent<StatusNested<N>> {

		public N and();

		public N endStatus();

	}
}
