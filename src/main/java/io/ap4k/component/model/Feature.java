/*
 * Holds a name, a port and a scheme, all strings set only by the constructor; a port such as 8080
 * is kept as text.
 */
package io.ap4k.component.model;

public class Feature {
	private String name;
	private String port;
	private String scheme;

	public Feature(String name,String port,String scheme) {
		this.name = name;
		this.port = port;
		this.scheme = scheme;
	}

	public String getName() {
		return this.name;
	}

	public String getPort() {
		return this.port;
	}

	public String getScheme() {
		return this.scheme;
	}
}
