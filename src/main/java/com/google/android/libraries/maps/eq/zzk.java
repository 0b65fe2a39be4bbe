package com.google.android.libraries.maps.eq;

/** Measures single events and adds them to running totals. */
public final class zzk {

  public final com.google.android.libraries.maps.hj.zza zzc;

  public final zzn zza = new zzn();

  public final zzm zzb;

  public long zzd;

  public long zzf;

  public int zze;

  /** Marks the start of a measurement. */
  public final void zza(long start) {
    this.zzd = start;
    zzc.zze();
  }

  /** Ends the measurement and adds the elapsed amount to the totals. */
  public final void zzb(long end) {
    zzc.zze();
    // zzf keeps the last elapsed amount; zza.zza accumulates all of them.
    zzf = end - this.zzd;
    zza.zza += zzf;
    zzb.zzg();
  }

  /**
   * Adds the amount since the start to the totals, and also to the second totals when {@code
   * isPresent} is set.
   */
  public final void zza(int end, boolean isPresent) {
    // zzd is narrowed to int. Example: start 100, end 250 adds 150 to zza.zzb; zza.zzd counts all
    // calls, zza.zze only present ones.
    zze = end - (int) zzd;

    zzc.zze();
    zza.zzb += zze;
    zza.zzd++;

    zzb.zzf();

    if (isPresent) {
      zza.zzc += zze;
      zza.zze++;
    }
  }

  public final void zza() {
    zzb.zzi();
  }

  public zzk(zzm rec, com.google.android.libraries.maps.hj.zza timer) {
    this.zzb = rec;
    this.zzc = timer;
  }
}
