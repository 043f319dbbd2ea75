/*
 * Holds a list of Component items with the list's apiVersion, kind, list metadata and a map of
 * additional properties, all set once by the constructor. ComponentListBuilder.build passes a
 * fresh copy of the properties map, or null when hasAdditionalProperties is false.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.model.ListMeta;

import java.util.List;
import java.util.Map;

/**
 * A list of Component resources.
 */
public class ComponentList {
	private String apiVersion;
	private List<Component> items;
	private String kind;
	private ListMeta metadata;
	private Map<String, Object> additionalProperties;

	public ComponentList(String apiVersion,List<Component> items,String kind,ListMeta metadata,Map<String, Object> additionalProperties) {
		this.apiVersion = apiVersion;
		this.items = items;
		this.kind = kind;
		this.metadata = metadata;
		this.additionalProperties = additionalProperties;
	}

	public String getApiVersion() {
		return this.apiVersion;
	}

	/**
	 * Returns the list held, not a copy.
	 */
	public List<Component> getItems() {
		return this.items;
	}

	public String getKind() {
		return this.kind;
	}

	public ListMeta getMetadata() {
		return this.metadata;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}
}
