/*
 * Picks an executor for a zzal thread, falling back to the background thread pool.
 */
package com.google.android.libraries.maps.fn;

import com.google.android.libraries.maps.fv.zzaf;
import com.google.android.libraries.maps.fv.zzal;

import java.util.concurrent.Executor;

public final class zzd {
    public static Executor zza(zzaf executors, zzal thread) {
        Executor executor = null;
        // A null thread, or one for which executors.zzb returns null, both lead to
        // BACKGROUND_THREADPOOL.
        if (thread != null) {
            executor = executors.zzb(thread);
        }
        if (executor != null) {
            return executor;
        }
        executor = executors.zzb(zzal.BACKGROUND_THREADPOOL);
        // getClass() makes a missing background executor fail here with NullPointerException, not
        // later at the caller.
        executor.getClass();
        return executor;
    }
}
