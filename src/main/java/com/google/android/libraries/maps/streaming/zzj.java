/*
 * Holds the requester and the message type for one request. zzi uses them to pick the parser and
 * to reach the requester's zzc and zzd.
 */
package com.google.android.libraries.maps.streaming;

final class zzj {
    public final zzb zzb;
    public final zzm zza;

    public zzj(zzb owner, zzm type) {
        this.zzb = owner;
        this.zza = type;
    }
}
