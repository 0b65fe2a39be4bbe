/*
 * Holds a Context provider and a gn.zza provider, each rejected at construction when null.
 */
package com.google.android.libraries.maps.fn;

import util.StringHelper;

import android.content.Context;

public final class zzf {
    public final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.gn.zza> zzb;
    public final com.google.android.libraries.maps.nf.zza<Context> zza;

    /**
     * Returns argument unchanged; for a null argument it throws NullPointerException whose message
     * ends with argumentIndex, which is 1 for the context provider and 2 for the other.
     */
    public static <T> T zza(T argument, int argumentIndex) {
        if (argument == null) {
            throw new NullPointerException(StringHelper.concat(93,
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
        }
        return argument;
    }

    public zzf(com.google.android.libraries.maps.nf.zza<Context> contextProvider,
            com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.gn.zza> bodyProvider) {
        this.zza = zza(contextProvider, 1);
        this.zzb = zza(bodyProvider, 2);
    }
}
