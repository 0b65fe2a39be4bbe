/*
 * Lifecycle callbacks that keep the owner's zze in step with activities. On create, start and
 * resume, they build a fresh an.zzc for a FragmentActivity. On pause, stop and destroy, they call
 * the owner's zza, which clears zze and the zzb map.
 */
package com.google.android.libraries.maps.dj;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

final class zzf implements Application.ActivityLifecycleCallbacks {
    private final zzd zza;

    public zzf(zzd owner) {
        this.zza = owner;
    }

    /**
     * An activity that is not a FragmentActivity leaves zze as it was, so a previous an.zzc
     * survives.
     */
    private final void zza(Activity activity) {
        if (activity instanceof FragmentActivity) {
            zza.zze = new com.google.android.libraries.maps.an.zzc((FragmentActivity) activity);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        zza(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        zza.zza();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        zza.zza();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        zza(activity);
    }

    /**
     * Left empty, so saving instance state does not touch the owner.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        zza(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        zza.zza();
    }
}
