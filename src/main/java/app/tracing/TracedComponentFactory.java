/*
 * Wraps a Firebase component's own factory so that each instance it creates is recorded as a named
 * section in the Android system trace. The trace name and wrapped component are fixed at
 * construction and read on every create call.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** A {@link ComponentFactory} which surrounds calls to its wrapped {@link Component} factory by
 *  trace sections. */
public final class TracedComponentFactory implements ComponentFactory {
    public final String traceName;
    public final Component component;

    public TracedComponentFactory(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String traceName = this.traceName;
        Component component = this.component;
        try {
            Trace.beginSection(traceName);
            return component.getFactory().create(container);
        } finally {
            // In finally so the section opened above is closed even when the wrapped factory
            // throws, keeping begin and end calls paired on this thread.
            Trace.endSection();
        }
    }
}
