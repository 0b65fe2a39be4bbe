package com.google.android.libraries.maps.ch;

import com.google.android.libraries.maps.cf.zzbl;

/**
 * Fetches the bytes for one request unless that request is already in the fetcher's set.
 */
public final class zzb implements Runnable {
    private final zzc zza;
    private final zzbl zzb;
    private final zza zzc;

    public zzb(zzc fetcher, zzbl request,
            zza callback) {
        zza = fetcher;
        zzb = request;
        zzc = callback;
    }

    @Override
    public final void run() {
        zzc fetcher = zza;
        zzbl request = zzb;
        zza callback = zzc;
        // The set acts as an in-flight guard: a request already present is skipped, so concurrent
        // duplicates do not fetch twice.
        if (!fetcher.zzc.add(request)) {
            return;
        }

        byte[] data;
        try {
            data = fetcher.zzb.zza(request.zzb, request.zzc, request.zza);
        } finally {
            // Removed before the callback so the callback may resubmit the same request.
            fetcher.zzc.remove(request);
        }
        // The request leaves the set whether the fetch succeeds, fails or throws, so later runs
        // for the same request may fetch it again.
        if (data != null) {
            callback.zza(data);
        } else {
            callback.zza();
        }
    }
}
