package io.ap4k.component.model;

/**
 * The mode a component is deployed in.
 */
public enum DeploymentType {
	innerloop,
	outerloop
}
