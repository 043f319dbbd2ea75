/*
 * Keeps a feature's name, port and scheme as plain fields. Each setter overwrites one and returns
 * this object as A, so chained calls keep the caller's type.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;

public class FeatureFluentImpl<A extends FeatureFluent<A>> extends BaseFluent<A> implements FeatureFluent<A>{
	private String name;
	private String port;
	private String scheme;

	public String getName() {
		return this.name;
	}

	public A withName(String name) {
		this.name = name;
		return (A) this;
	}

	public String getPort() {
		return this.port;
	}

	public A withPort(String port) {
		this.port = port;
		return (A) this;
	}

	public String getScheme() {
		return this.scheme;
	}

	public A withScheme(String scheme) {
		this.scheme = scheme;
		return (A) this;
	}

	/**
	 * Compares the fields alone: BaseFluent defines no equals, so asking it would compare identity
	 * and removal by value would never match.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		FeatureFluentImpl that = (FeatureFluentImpl) o;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (port != null ? !port.equals(that.port) : that.port != null) return false;
		// Two null schemes count as equal, as do two null names or ports; for example, two fresh
		// objects with no values compare equal.
		if (scheme != null ? !scheme.equals(that.scheme) : that.scheme != null) return false;
		return true;
	}
}
