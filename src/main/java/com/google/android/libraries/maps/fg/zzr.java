/*
 * Wraps a MessageHandler and forwards each string given to zza to its handle method.
 */
package com.google.android.libraries.maps.fg;

import common.MessageHandler;

public final class zzr {
    public final MessageHandler zza;

    public zzr(MessageHandler handler) {
        this.zza = handler;
    }

    public final void zza(String str) {
        this.zza.handle(str);
    }
}
