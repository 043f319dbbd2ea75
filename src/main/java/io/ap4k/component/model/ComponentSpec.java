/*
 * Holds a component's settings: plain strings, a deployment mode, a flag, a Storage and five
 * arrays of images, envs, services, features and links. It has no setters. The full constructor
 * sets every field, while the empty one leaves object fields null and exposeService false.
 */
package io.ap4k.component.model;

/**
 * The spec of a Component. The list fields are arrays, as in ComponentSpecFluent.
 */
public class ComponentSpec {
	private String name;
	private String packagingMode;
	private String type;
	private DeploymentType deploymentMode;
	private String runtime;
	private String version;
	/**
	 * A primitive, so it is false rather than null when not set.
	 */
	private boolean exposeService;
	private String cpu;
	private Storage storage;
	private Image[] images;
	private Env[] envs;
	private Service[] services;
	private Feature[] features;
	private Link[] links;

	public ComponentSpec() {
	}

	/**
	 * Each array is stored as passed, without copying, so later writes into that array show
	 * through the getters.
	 */
	public ComponentSpec(String name,String packagingMode,String type,DeploymentType deploymentMode,String runtime,String version,boolean exposeService,String cpu,Storage storage,Image[] images,Env[] envs,Service[] services,Feature[] features,Link[] links) {
		this.name = name;
		this.packagingMode = packagingMode;
		this.type = type;
		this.deploymentMode = deploymentMode;
		this.runtime = runtime;
		this.version = version;
		this.exposeService = exposeService;
		this.cpu = cpu;
		this.storage = storage;
		this.images = images;
		this.envs = envs;
		this.services = services;
		this.features = features;
		this.links = links;
	}

	public String getName() {
		return this.name;
	}

	public String getPackagingMode() {
		return this.packagingMode;
	}

	public String getType() {
		return this.type;
	}

	public DeploymentType getDeploymentMode() {
		return this.deploymentMode;
	}

	public String getRuntime() {
		return this.runtime;
	}

	public String getVersion() {
		return this.version;
	}

	public boolean isExposeService() {
		return this.exposeService;
	}

	public String getCpu() {
		return this.cpu;
	}

	public Storage getStorage() {
		return this.storage;
	}

	/**
	 * Returns the stored array itself, or null when none was set; the same holds for the other
	 * array getters.
	 */
	public Image[] getImages() {
		return this.images;
	}

	public Env[] getEnvs() {
		return this.envs;
	}

	public Service[] getServices() {
		return this.services;
	}

	public Feature[] getFeatures() {
		return this.features;
	}

	public Link[] getLinks() {
		return this.links;
	}
}
