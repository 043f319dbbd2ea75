/*
 * Constructors taking an instance copy builderPath, createImage, image, pull and target in that
 * order, into the given fluent or into this builder. build reads them back from fluent, so an
 * Image built from a copied instance carries the same five values.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.VisitableBuilder;

/**
 * Builds an Image from the values held in fluent, which is this builder or the nested editor it
 * fills in.
 */
public class ImageBuilder extends ImageFluentImpl<ImageBuilder> implements VisitableBuilder<Image,ImageBuilder> {
	ImageFluent<?> fluent;

	public ImageBuilder(ImageFluent<?> fluent) {
		this.fluent = fluent;
	}

	public ImageBuilder(ImageFluent<?> fluent,Image instance) {
		this.fluent = fluent;
		fluent.withBuilderPath(instance.getBuilderPath());
		// createImage is a primitive boolean, so it is copied as a value with no null case.
		fluent.withCreateImage(instance.isCreateImage());
		fluent.withImage(instance.getImage());
		fluent.withPull(instance.getPull());
		fluent.withTarget(instance.getTarget());
	}

	public ImageBuilder(Image instance) {
		this.fluent = this;
		this.withBuilderPath(instance.getBuilderPath());
		this.withCreateImage(instance.isCreateImage());
		this.withImage(instance.getImage());
		this.withPull(instance.getPull());
		this.withTarget(instance.getTarget());
	}

	public Image build() {
		return new Image(fluent.getBuilderPath(), fluent.isCreateImage(), fluent.getImage(), fluent.getPull(), fluent.getTarget());
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ImageBuilder that = (ImageBuilder) o;
		// Skipped when fluent is this builder, since ImageFluentImpl.equals already compared all
		// five fields; otherwise both target fluents must be equal.
		if (fluent != null && fluent != this  ? !fluent.equals(that.fluent) : that.fluent != null && fluent != this ) return false;
		return true;
	}
}
