/*
 * Holds a service's name, service class and plan as strings, all set only by the constructor and
 * read through getters.
 */
package io.ap4k.component.model;

public class Service {
	private String name;
	private String serviceClass;
	private String plan;

	public Service(String name,String serviceClass,String plan) {
		this.name = name;
		this.serviceClass = serviceClass;
		this.plan = plan;
	}

	public String getName() {
		return this.name;
	}

	public String getServiceClass() {
		return this.serviceClass;
	}

	public String getPlan() {
		return this.plan;
	}
}
