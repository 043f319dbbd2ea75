/*
 * Holds a component's phase, set only by the constructor.
 */
package io.ap4k.component.model;

public class ComponentStatus {
	private String phase;

	public ComponentStatus(String phase) {
		this.phase = phase;
	}

	public String getPhase() {
		return this.phase;
	}
}
