/*
 * A Provider that builds a component on demand. Each get call asks the stored Component's factory
 * to create an instance, passing a new RestrictedComponentContainer built from that component and
 * the stored ComponentRuntime, and keeps no result between calls.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class a_2 implements Provider {
    public final ComponentRuntime a;
    public final Component b;

    public a_2(ComponentRuntime componentRuntime, Component component) {
        this.a = componentRuntime;
        this.b = component;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        ComponentRuntime componentRuntime = this.a;
        Component component = this.b;
        return component.getFactory().create(new RestrictedComponentContainer(component, componentRuntime));
    }
}
