/*
 * Wraps a java.util.Stack of zzn entries so that push, pop, peek and the empty check each run
 * under the instance lock. zzh keeps one of these as its stack of host entries.
 */
package com.google.android.libraries.maps.gj;

import java.util.Stack;

/**
 * A synchronized stack of entries.
 */
public final class zza {
    public final Stack<com.google.android.libraries.maps.gh.zzn> zza = new Stack<>();

    public final synchronized com.google.android.libraries.maps.gh.zzn zza() {
        // Stack.pop throws EmptyStackException on an empty stack, so callers check zzc() first, as
        // zzh does before every pop.
        return zza.pop();
    }

    public final synchronized void zza(com.google.android.libraries.maps.gh.zzn entry) {
        zza.add(entry);
    }

    public final synchronized com.google.android.libraries.maps.gh.zzn zzb() {
        // Like pop, peek throws on an empty stack, so zzh.zzb() checks zzc() before calling it.
        return zza.peek();
    }

    public final synchronized boolean zzc() {
        return zza.isEmpty();
    }
}
