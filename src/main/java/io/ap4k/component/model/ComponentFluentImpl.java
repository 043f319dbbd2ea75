/*
 * Keeps apiVersion, kind and metadata as given, but turns the spec and the status into builders on
 * the way in and back into new objects on the way out. A nested editor gathers values apart from
 * this fluent. On and() or its end method it hands the built result to withSpec or withStatus,
 * which replace the held builder.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;
import io.ap4k.deps.kubernetes.api.builder.Nested;
import io.ap4k.deps.kubernetes.api.model.ObjectMeta;

/**
 * Fluent state for a Component. The spec and the status are kept as builders and registered in
 * _visitables, so a visitor walking this fluent reaches them.
 */
public class ComponentFluentImpl<A extends ComponentFluent<A>> extends BaseFluent<A> implements ComponentFluent<A>{
	private String apiVersion;
	private String kind;
	private ObjectMeta metadata;
	private ComponentSpecBuilder spec;
	private ComponentStatusBuilder status;

	public String getApiVersion() {
		return this.apiVersion;
	}

	public A withApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
		// The unchecked cast returns this object as A; it holds when A is the class extending this
		// one, as ComponentBuilder extends ComponentFluentImpl<ComponentBuilder>.
		return (A) this;
	}

	public String getKind() {
		return this.kind;
	}

	public A withKind(String kind) {
		this.kind = kind;
		return (A) this;
	}

	public ObjectMeta getMetadata() {
		return this.metadata;
	}

	public A withMetadata(ObjectMeta metadata) {
		this.metadata = metadata;
		return (A) this;
	}

	/**
	 * Builds a new ComponentSpec on each call, or returns null when none is set.
	 */
	public ComponentSpec getSpec() {
		return this.spec != null ? this.spec.build() : null;
	}

	public A withSpec(ComponentSpec spec) {
		// The old builder leaves _visitables first, so after a replacement or a null argument only
		// the current spec builder, if any, stays registered.
		this._visitables.remove(this.spec);
		if (spec != null) {
			this.spec = new ComponentSpecBuilder(spec);
			this._visitables.add(this.spec);
		} else {
			this.spec = null;
		}
		return (A) this;
	}

	public SpecNested<A> withNewSpec() {
		return new SpecNestedImpl();
	}

	/**
	 * Starts from a built copy of the current spec, so changes stay in the editor until endSpec
	 * passes them to withSpec.
	 */
	public SpecNested<A> editSpec() {
		return new SpecNestedImpl(getSpec());
	}

	public ComponentStatus getStatus() {
		return this.status != null ? this.status.build() : null;
	}

	/**
	 * Same steps as withSpec: unregister the old builder, then either wrap a non-null status in a
	 * new registered builder or clear it on null.
	 */
	public A withStatus(ComponentStatus status) {
		this._visitables.remove(this.status);
		if (status != null) {
			this.status = new ComponentStatusBuilder(status);
			this._visitables.add(this.status);
		} else {
			this.status = null;
		}
		return (A) this;
	}

	public StatusNested<A> withNewStatus() {
		return new StatusNestedImpl();
	}

	public StatusNested<A> editStatus() {
		return new StatusNestedImpl(getStatus());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ComponentFluentImpl that = (ComponentFluentImpl) o;
		if (apiVersion != null ? !apiVersion.equals(that.apiVersion) : that.apiVersion != null) return false;
		if (kind != null ? !kind.equals(that.kind) : that.kind != null) return false;
		if (metadata != null ? !metadata.equals(that.metadata) : that.metadata != null) return false;
		if (spec != null ? !spec.equals(that.spec) : that.spec != null) return false;
		if (status != null ? !status.equals(that.status) : that.status != null) return false;
		return true;
	}

	/**
	 * Edits the spec apart from this fluent. The result replaces the spec when and() or endSpec()
	 * runs.
	 */
	public class SpecNestedImpl<N> extends ComponentSpecFluentImpl<SpecNested<N>> implements SpecNested<N>, Nested<N> {
		SpecNestedImpl(ComponentSpec item) {
			this.builder = new ComponentSpecBuilder(this, item);
		}

		SpecNestedImpl() {
			this.builder = new ComponentSpecBuilder(this);
		}

		private final ComponentSpecBuilder builder;

		public N and() {
			// ComponentFluentImpl.this is the enclosing fluent; withSpec stores a builder for the
			// newly built spec and returns that fluent, cast to N.
			return (N) ComponentFluentImpl.this.withSpec(builder.build());
		}

		public N endSpec() {
			return and();
		}
	}

	public class StatusNestedImpl<N> extends ComponentStatusFluentImpl<StatusNested<N>> implements StatusNested<N>, Nested<N> {
		StatusNestedImpl(ComponentStatus item) {
			// ComponentStatusBuilder with a fluent argument copies the item's phase into this
			// editor, and its build reads the phase from this editor. So the last withPhase call
			// made here is what the resulting status holds.
			this.builder = new ComponentStatusBuilder(this, item);
		}

		StatusNestedImpl() {
			this.builder = new ComponentStatusBuilder(this);
		}

		private final ComponentStatusBuilder builder;

		public N and() {
			return (N) ComponentFluentImpl.this.withStatus(builder.build());
		}

		public N endStatus() {
			return and();
		}
	}
}
