/*
 * Plain holder of a request, limit and size string, set only by the constructor and read back
 * through getters.
 */
package io.ap4k.component.model;

public class Storage {
	private String request;
	private String limit;
	private String size;

	public Storage(String request,String limit,String size) {
		this.request = request;
		this.limit = limit;
		this.size = size;
	}

	public String getRequest() {
		return this.request;
	}

	public String getLimit() {
		return this.limit;
	}

	public String getSize() {
		return this.size;
	}
}
