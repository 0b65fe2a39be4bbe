/*
 * Builds a Firebase component from a container through one of two registrar entry points, picked
 * by the integer kind fixed at construction.
 */
package app.firebase.registrars;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class RegistrarFactory implements ComponentFactory{
    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Only kind 0 picks the transport registrar; every other value, negatives included, goes
        // to the messaging registrar.
        switch (this.kind) {
            case 0:
                return TransportRegistrar.a(container);
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }
}
