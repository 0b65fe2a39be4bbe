/*
 * Completion callback for one RPC: on success it updates the policy, calls the header injector,
 * records the result with the dispatcher and notifies the listener, and on failure it forwards
 * everything to the dispatcher's shared static failure handler. The tracker's zzj travels with
 * both paths, into the dispatcher record and listener on success and into the failure handler,
 * where zzl and zzm pass the literal 1 instead.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.go.zzam;
import com.google.android.libraries.maps.jj.zzx;
import com.google.android.libraries.maps.lv.zzcd;

final class zzn implements zzx {
    private final zzc zzf;
    private final zzcd zza_6;
    private final com.google.android.libraries.maps.ey.zzh zzb;
    private final com.google.android.libraries.maps.fi.zzp zzc_3;
    private final com.google.android.libraries.maps.iy.zzh zzd;
    private final com.google.android.libraries.maps.ey.zze zze;

    public zzn(zzc requestDispatcher, zzcd request, com.google.android.libraries.maps.ey.zzh policy, com.google.android.libraries.maps.fi.zzp requestHeaderInjector, com.google.android.libraries.maps.iy.zzh tracker, com.google.android.libraries.maps.ey.zze listener) {
        this.zzf = requestDispatcher;
        this.zza_6 = request;
        this.zzb = policy;
        this.zzc_3 = requestHeaderInjector;
        this.zzd = tracker;
        this.zze = listener;
    }

    @Override
    public final void zza(Object response) {
        // The response must be a zzcd, or this cast throws ClassCastException before any other
        // work is done.
        zzcd responseContainer = (zzcd) response;
        String simpleName = this.zza_6.getClass().getSimpleName();
        if (simpleName.length() != 0) {
            "GmmNetworkImpl - Rpc onSuccess ".concat(simpleName);
        }
        com.google.android.libraries.maps.gn.zzb traceSection = com.google.android.libraries.maps.ft.zza.zza;
        try {
            // The policy's zza runs before its zzb and zza fields are read two lines below, so the
            // elapsed value is taken after this call; for example zzb 1500 and zza 1000 give 500.
            this.zzb.zza(this.zzf.zza);
            this.zzc_3.zza();
            this.zzf.zza(this.zza_6, this.zzb.zzb - this.zzb.zza, zzam.SUCCESS, this.zzd.zzj);
            com.google.android.libraries.maps.ey.zze listener = this.zze;
            // With no listener the success is still recorded by the dispatcher, and only the
            // notification is skipped.
            if (listener != null) {
                com.google.android.libraries.maps.ey.zzi builder = new com.google.android.libraries.maps.ey.zzi<>();
                builder.zza = this.zza_6;
                // The builder returned by zza(zzj) is the one given the policy and then wrapped in
                // zzf.
                com.google.android.libraries.maps.ey.zzi tracked = builder.zza(this.zzd.zzj);
                tracked.zzb = this.zzb;
                listener.zza(new com.google.android.libraries.maps.ey.zzf(tracked), responseContainer);
            }
        } finally {
            String simpleName2 = this.zza_6.getClass().getSimpleName();
            if (simpleName2.length() != 0) {
                "GmmNetworkImpl - Rpc onSuccess ".concat(simpleName2);
            }
        }
    }

    @Override
    public final void zza(Throwable throwable) {
        String simpleName = this.zza_6.getClass().getSimpleName();
        if (simpleName.length() != 0) {
            "GmmNetworkImpl - Rpc onFailure ".concat(simpleName);
        }
        com.google.android.libraries.maps.gn.zzb traceSection = com.google.android.libraries.maps.ft.zza.zza;
        try {
            zzc.zza(this.zzf, throwable, this.zza_6, this.zzc_3, this.zzd.zzj, this.zze, this.zzb);
        } finally {
            String simpleName2 = this.zza_6.getClass().getSimpleName();
            if (simpleName2.length() != 0) {
                "GmmNetworkImpl - Rpc onFailure ".concat(simpleName2);
            }
        }
    }
}
