/*
 * Mutable record of a start time, a sample rate and four flags, which zza reduces to NONE, PAN,
 * ZOOM or COMPOUND.
 */
package com.google.android.libraries.maps.dj;

public final class zzb {
    public long zzd;
    public float zzf;
    public boolean zzg;
    public boolean zzh;
    public boolean zzi;
    public boolean zzj;
    public long zzc;
    public final int zza_6;
    public int zzb;
    public int zze;

    public zzb(long startTime, int sampleRate) {
        this.zzc = startTime;
        // zero falls back to the default of 30
        this.zza_6 = sampleRate == 0 ? 30 : sampleRate;
        this.zzb = 0;
        this.zze = 0;
    }

    /**
     * The checks run in priority order: zzi or zzj outranks zzh, which outranks zzg. With only zzg
     * and zzh set, the result is ZOOM.
     */
    public final zza zza() {
        if (zzi || zzj) return zza.COMPOUND;
        if (zzh) return zza.ZOOM;
        if (zzg) return zza.PAN;
        return zza.NONE;
    }
}
