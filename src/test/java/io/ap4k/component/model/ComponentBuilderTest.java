/*
 * Checks that ComponentBuilder sets top-level fields, opens and re-edits nested spec and status
 * editors, copies an existing Component, and lets visitors change nested builders before build.
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.TypedVisitor;
import io.ap4k.deps.kubernetes.api.model.ObjectMetaBuilder;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ComponentBuilderTest {

	@Test
	void buildsAComponent() {
		// Status is first given phase Pending and then edited to Ready, so the Ready assertion
		// shows an edit replaces the earlier value; and() closes an editor just as endStatus does.
		Component component = new ComponentBuilder().withApiVersion("v1alpha2").withKind("Component")
				.withMetadata(new ObjectMetaBuilder().withName("my-app").build())
				.withNewSpec().withName("app").withNewStorage("r", "l", "s").endSpec()
				.editSpec().withRuntime("java").endSpec()
				.withNewStatus().withNewPhase("Pending").endStatus()
				.editStatus().withPhase("Ready").and()
				.build();
		assertEquals("v1alpha2", component.getApiVersion());
		assertEquals("Component", component.getKind());
		assertEquals("my-app", component.getMetadata().getName());
		assertEquals("app", component.getSpec().getName());
		assertEquals("java", component.getSpec().getRuntime());
		assertEquals("s", component.getSpec().getStorage().getSize());
		assertEquals("Ready", component.getStatus().getPhase());
		// A builder given no spec builds a Component whose spec is null rather than an empty spec.
		assertNull(new ComponentBuilder().build().getSpec());
		// Copying a built Component and then passing null clears its nested spec and status.
		Component cleared = new ComponentBuilder(component).withSpec(null).withStatus(null).build();
		assertNull(cleared.getSpec());
		assertNull(cleared.getStatus());
	}

	@Test
	void visitorReachesSpecStatusAndTheirElements() {
		ComponentBuilder builder = new ComponentBuilder(new ComponentBuilder().withSpec(new ComponentSpecBuilder().addNewEnv("E", "e").build())
				.withStatus(new ComponentStatus("Pending")).build());
		// Each accept call returns the builder, so the three visitors chain; each acts only on
		// builders of its own type, reaching the spec, the status and the env inside the spec.
		builder.accept(new TypedVisitor<ComponentSpecBuilder>() {
			public void visit(ComponentSpecBuilder spec) {
				spec.withName("visited");
			}
		}).accept(new TypedVisitor<ComponentStatusBuilder>() {
			public void visit(ComponentStatusBuilder status) {
				status.withPhase("Ready");
			}
		}).accept(new TypedVisitor<EnvBuilder>() {
			public void visit(EnvBuilder env) {
				env.withValue("f");
			}
		});
		Component component = builder.build();
		assertEquals("visited", component.getSpec().getName());
		assertEquals("f", component.getSpec().getEnvs()[0].getValue());
		assertEquals("Ready", component.getStatus().getPhase());
	}
}
