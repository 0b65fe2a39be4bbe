/*
 * Read-only zzj view over an existing report message, the reverse direction of zzb.zze(). The
 * constructor keeps the report, reads its point (falling back to the default point zzd when none
 * is set) and precomputes the time in milliseconds. The other methods answer from that report or
 * return fixed values: zzb() returns false and zzc() returns 0.
 */
package com.google.android.libraries.maps.ba;

import java.util.concurrent.TimeUnit;

public final class zzi implements zzj {
    private final com.google.android.libraries.maps.lw.zzb.zzd zza;
    private final long zzb_4;

    public zzi(com.google.android.libraries.maps.lw.zzb.zzd report) {
        this.zza = report;
        com.google.android.libraries.maps.lw.zzb.zzb_2 point = report.zze_2;
        // A missing point falls back to the static default zzd, so its fields can be read without
        // a null check.
        if (point == null) {
            point = com.google.android.libraries.maps.lw.zzb.zzb_2.zzd;
        }
        int latitude = point.zzb_5;
        com.google.android.libraries.maps.lw.zzb.zzb_2 point2 = report.zze_2;
        if (point2 == null) {
            point2 = com.google.android.libraries.maps.lw.zzb.zzb_2.zzd;
        }
        new com.google.android.libraries.maps.iu.zze(com.google.android.libraries.maps.iu.zzc.zza(latitude),
                com.google.android.libraries.maps.iu.zzc.zza(point2.zzc));
        // Bit 4 is the timestamp flag that zzb.zze() sets. 1,500,000 µs gives 1500 ms, 1,999 µs
        // truncates to 1 ms, and an absent timestamp gives -1.
        this.zzb_4 = (this.zza.zza & 4) != 0 ? TimeUnit.MICROSECONDS.toMillis(this.zza.zzd_3) : -1;
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final long getTime() {
        return this.zzb_4;
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final boolean zza() {
        // Same bit 4 that decides whether getTime returns a real time or -1.
        return (this.zza.zza & 4) != 0;
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final boolean zzb() {
        return false;
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final long zzc() {
        return 0;
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final com.google.android.libraries.maps.lw.zzb.zzd zze() {
        return this.zza;
    }
}
