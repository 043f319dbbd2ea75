/*
 * Declares a getter and a setter returning A for each of the five Image values; createImage uses
 * an is getter and a primitive boolean.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;

/**
 * Fluent contract for Image.
 */
public interface ImageFluent<A extends ImageFluent<A>> extends Fluent<A> {

	public String getBuilderPath();

	public A withBuilderPath(String builderPath);

	public boolean isCreateImage();

	public A withCreateImage(boolean createImage);

	public String getImage();

	public A withImage(String image);

	public String getPull();

	public A withPull(String pull);

	public String getTarget();

	public A withTarget(String target);

}
