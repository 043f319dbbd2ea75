/*
 * Holds five values, set only by the constructor: builderPath, the createImage flag, image, pull
 * and target. It defines no equals, so two Images with the same values are still unequal under
 * Object.equals.
 */
package io.ap4k.component.model;

public class Image {
	private String builderPath;
	private boolean createImage;
	private String image;
	private String pull;
	private String target;

	public Image(String builderPath,boolean createImage,String image,String pull,String target) {
		this.builderPath = builderPath;
		this.createImage = createImage;
		this.image = image;
		this.pull = pull;
		this.target = target;
	}

	public String getBuilderPath() {
		return this.builderPath;
	}

	public boolean isCreateImage() {
		return this.createImage;
	}

	public String getImage() {
		return this.image;
	}

	public String getPull() {
		return this.pull;
	}

	public String getTarget() {
		return this.target;
	}
}
