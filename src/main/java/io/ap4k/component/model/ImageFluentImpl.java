/*
 * Keeps the five Image values as plain fields; each setter overwrites one and returns this object
 * as A for chaining. A new object holds null strings and createImage false until set.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.BaseFluent;

public class ImageFluentImpl<A extends ImageFluent<A>> extends BaseFluent<A> implements ImageFluent<A>{
	private String builderPath;
	/**
	 * Defaults to false, which is also what ImageBuilder.build passes to Image when
	 * withCreateImage is never called.
	 */
	private boolean createImage;
	private String image;
	private String pull;
	private String target;

	public String getBuilderPath() {
		return this.builderPath;
	}

	public A withBuilderPath(String builderPath) {
		this.builderPath = builderPath;
		return (A) this;
	}

	public boolean isCreateImage() {
		return this.createImage;
	}

	public A withCreateImage(boolean createImage) {
		this.createImage = createImage;
		return (A) this;
	}

	public String getImage() {
		return this.image;
	}

	public A withImage(String image) {
		this.image = image;
		return (A) this;
	}

	public String getPull() {
		return this.pull;
	}

	public A withPull(String pull) {
		this.pull = pull;
		return (A) this;
	}

	public String getTarget() {
		return this.target;
	}

	public A withTarget(String target) {
		this.target = target;
		return (A) this;
	}

	/**
	 * Compares the fields alone: BaseFluent defines no equals, so asking it would compare identity
	 * and removal by value would never match.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ImageFluentImpl that = (ImageFluentImpl) o;
		if (builderPath != null ? !builderPath.equals(that.builderPath) : that.builderPath != null) return false;
		// The flag is compared by value. For example, two entries with image dev-runtime:1.0 and
		// pull IfNotPresent differ here when one has createImage true and the other false.
		if (createImage != that.createImage) return false;
		if (image != null ? !image.equals(that.image) : that.image != null) return false;
		if (pull != null ? !pull.equals(that.pull) : that.pull != null) return false;
		if (target != null ? !target.equals(that.target) : that.target != null) return false;
		return true;
	}
}
