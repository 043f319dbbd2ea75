/*
 * Declares ItemsNested, an editor for one list item that takes every ComponentFluent setter and
 * returns the list fluent N from and() or endItem().
 */
package io.ap4k.component.model;

import io.ap4k.deps.kubernetes.api.builder.Fluent;
import io.ap4k.deps.kubernetes.api.builder.Nested;

/**
 * Fluent contract for ComponentList.
 */
public interface ComponentListFluent<A extends ComponentListFluent<A>> extends Fluent<A> {

	public interface ItemsNested<N> extends Nested<N>, ComponentFluent<ItemsNested<N>> {

		public N and();

		public N endItem();

	}
}
