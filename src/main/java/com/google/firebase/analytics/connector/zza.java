/*
 * Holds one shared EventHandler in the static field zza; its handle method throws
 * NullPointerException for any event.
 */
package com.google.firebase.analytics.connector;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class zza implements EventHandler {
    public static final zza zza = new zza();

    @Override // com.google.firebase.events.EventHandler
    public final void handle(Event event) {
        throw null;
    }
}
