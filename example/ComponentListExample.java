/*
 * Builds one ComponentList through nested fluent editors, then reads it back through the model
 * getters and prints a few lines per item. Each withNew or addNew call opens an editor one level
 * down. Its matching end call returns to the level above, as withNewSpec and endSpec do in
 * ComponentFluentImpl. So the chain nests list, item, spec and the spec's parts in that order.
 */
import io.ap4k.component.model.Component;
import io.ap4k.component.model.ComponentList;
import io.ap4k.component.model.ComponentListBuilder;
import io.ap4k.component.model.ComponentSpec;
import io.ap4k.component.model.DeploymentType;
import io.ap4k.component.model.Env;
import io.ap4k.component.model.Image;
import io.ap4k.deps.kubernetes.api.model.ObjectMetaBuilder;

/**
 * Builds a ComponentList with one Component, edits an env, removes an image and prints the result.
 */
public class ComponentListExample {

	public static void main(String[] args) {
		// The env edit and the image removal come after the adds. By then an entry named LOG_LEVEL
		// exists, and so does an image with the same five values as the one passed to
		// removeFromImages.
		ComponentList list = new ComponentListBuilder()
				.withApiVersion("v1").withKind("ComponentList")
				.addNewItem()
					.withApiVersion("component.k8s.io/v1alpha1").withKind("Component")
					.withMetadata(new ObjectMetaBuilder().withName("my-app").build())
					.withNewSpec()
						.withName("my-app").withRuntime("spring-boot").withDeploymentMode(DeploymentType.innerloop)
						.withNewStorage("1Gi", "2Gi", "1Gi")
						.addNewImage("/tmp/build", true, "my-app:latest", "Always", "target")
						.addNewImage(null, false, "dev-runtime:1.0", "IfNotPresent", null)
						.addNewEnv("PROFILE", "dev")
						.addNewEnv("LOG_LEVEL", "info")
						.addNewService().withName("db").withServiceClass("postgresql").withPlan("dev").endService()
						.addNewFeature("http", "8080", "http")
						.addNewLink().withName("to-db").withTargetComponentName("db").endLink()
						.editMatchingEnv(env -> "LOG_LEVEL".equals(env.getName())).withValue("debug").endEnv()
						.removeFromImages(new Image(null, false, "dev-runtime:1.0", "IfNotPresent", null))
					.endSpec()
					.withNewStatus().withPhase("Ready").endStatus()
				.endItem()
				.build();

		// The chain calls addNewItem once, so the count printed here is 1.
		System.out.println(list.getKind() + " " + list.getApiVersion() + ", " + list.getItems().size() + " item(s)");
		for (Component component : list.getItems()) {
			ComponentSpec spec = component.getSpec();
			// The status was set with withNewStatus above, so the phase printed is Ready.
			System.out.println("- " + component.getKind() + " " + component.getMetadata().getName() + " (" + component.getStatus().getPhase() + ")");
			// The deployment mode prints as the enum constant's name, here innerloop.
			System.out.println("  runtime " + spec.getRuntime() + ", " + spec.getDeploymentMode());
			System.out.println("  storage request " + spec.getStorage().getRequest() + ", limit " + spec.getStorage().getLimit());
			for (Image image : spec.getImages()) {
				System.out.println("  image " + image.getImage() + " (pull " + image.getPull() + ")");
			}
			for (Env env : spec.getEnvs()) {
				System.out.println("  env " + env.getName() + "=" + env.getValue());
			}
			// This reads only the first entry of the services, features and links arrays; the
			// chain above adds one of each.
			System.out.println("  service " + spec.getServices()[0].getName() + " of class " + spec.getServices()[0].getServiceClass());
			System.out.println("  feature " + spec.getFeatures()[0].getName() + " on port " + spec.getFeatures()[0].getPort());
			System.out.println("  link " + spec.getLinks()[0].getName() + " -> " + spec.getLinks()[0].getTargetComponentName());
		}
	}
}
