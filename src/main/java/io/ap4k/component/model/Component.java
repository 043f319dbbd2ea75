/*
 * Holds one Component's five values, set only by the constructor and read through getters;
 * ComponentBuilder.build creates it from a fluent's values.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.model.ObjectMeta;

/**
 * The Component custom resource.
 */
public class Component {
	private String apiVersion;
	private String kind;
	private ObjectMeta metadata;
	private ComponentSpec spec;
	private ComponentStatus status;

	/**
	 * Keeps each argument as passed, with no null check, so a missing spec or status comes back as
	 * null from its getter.
	 */
	public Component(String apiVersion,String kind,ObjectMeta metadata,ComponentSpec spec,ComponentStatus status) {
		this.apiVersion = apiVersion;
		this.kind = kind;
		this.metadata = metadata;
		this.spec = spec;
		this.status = status;
	}

	public String getApiVersion() {
		return this.apiVersion;
	}

	public String getKind() {
		return this.kind;
	}

	public ObjectMeta getMetadata() {
		return this.metadata;
	}

	public ComponentSpec getSpec() {
		return this.spec;
	}

	public ComponentStatus getStatus() {
		return this.status;
	}
}
