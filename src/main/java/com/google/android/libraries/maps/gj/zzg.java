/*
 * Runnable that zzd schedules at a fixed rate. It walks the weak listener queue and calls zzd() on
 * each referent still alive. The queue's iterator is weakly consistent, so concurrent adds and
 * removals do not break the walk.
 */
package com.google.android.libraries.maps.gj;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Calls zzd() on every registered listener that is still reachable.
 */
final class zzg implements Runnable {
    private final zzd zza;

    public zzg(zzd scheduler) {
        this.zza = scheduler;
    }

    @Override
    public final void run() {
        Iterator<WeakReference<com.google.android.libraries.maps.gd.zzd>> i = this.zza.zza.iterator();

        while (true) {
            com.google.android.libraries.maps.gd.zzd listener;
            do {
                if (!i.hasNext()) {
                    return;
                }

                WeakReference<com.google.android.libraries.maps.gd.zzd> ref = i.next();
                listener = ref.get();
            } while (listener == null);

            listener.zzd();
        }
    }
}
