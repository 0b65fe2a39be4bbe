/*
 * Runnable that passes the value fn.zza builds from the response to the call's zza.zza, the same
 * method zzi uses for failures. Afterwards, if the HTTP client's zza returns a non-empty byte
 * array, it calls zzd on the requester's dispatcher.
 */
package com.google.android.libraries.maps.streaming;

final class zzh implements Runnable {
    private final zzf zzb;
    private final com.google.android.libraries.maps.nh.zzh zza_6;

    @Override
    public final void run() {
        zzf call = zzb;
        com.google.android.libraries.maps.nh.zzh response = zza_6;
        call.zza.zza(com.google.android.libraries.maps.fn.zza.zza(response));
        zzb requester = call.zzd;
        byte[] payload = requester.zzb.zza();
        if (payload.length > 0) {
            requester.zze.zzd();
        }
    }

    public zzh(zzf call, com.google.android.libraries.maps.nh.zzh response) {
        this.zzb = call;
        this.zza_6 = response;
    }
}
