/*
 * Holds a name and a value, both set only by the constructor and read through getters.
 */
package io.ap4k.component.model;

public class Env {
	private String name;
	private String value;

	public Env(String name,String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return this.name;
	}

	public String getValue() {
		return this.value;
	}
}
