/*
 * Holds a link's name and target component name, both set only by the constructor and read through
 * getters.
 */
package io.ap4k.component.model;

public class Link {
	private String name;
	private String targetComponentName;

	public Link(String name,String targetComponentName) {
		this.name = name;
		this.targetComponentName = targetComponentName;
	}

	public String getName() {
		return this.name;
	}

	public String getTargetComponentName() {
		return this.targetComponentName;
	}
}
