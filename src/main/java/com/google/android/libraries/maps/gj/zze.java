package com.google.android.libraries.maps.gj;

/**
 * Base listener holding its owning host; the lifecycle hooks do nothing by default.
 */
public abstract class zze implements com.google.android.libraries.maps.gd.zzd {
    public final com.google.android.libraries.maps.gd.zzg zza_6;

    public zze(com.google.android.libraries.maps.gd.zzg host) {
        this.zza_6 = host;
    }

    /**
     * Both hooks are no-ops here, and subclasses that count attachments override them.
     */
    @Override
    public void zza() {
    }

    @Override
    public void zzb() {
    }
}
