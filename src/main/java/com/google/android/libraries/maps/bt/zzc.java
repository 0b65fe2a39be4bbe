/*
 * Abstract base for a gesture that holds a required listener, two float settings and an active
 * flag. Subclasses supply detection and the end hook, and zzb ends an active gesture by clearing
 * the flag, then calling zzc. The static helper gives the signed shortest turn between two angles.
 */
package com.google.android.libraries.maps.bt;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public abstract class zzc {
  public boolean zzb_4;
  public final zzj zza;
  public final float zzd;
  public final float zzc_3;

  /** Returns the signed difference between two angles in radians. */
  public static float zza(float from, float to) {
    // NaN on either side yields zero instead of spreading NaN into later sums.
    if (Float.isNaN(from) || Float.isNaN(to)) {
      return 0.0f;
    }
    // Adding 2π before the modulo keeps the value non-negative for angles within one turn. For
    // example, from 3.0 to 0.5 gives about 3.783, which is above π and becomes about -2.5.
    float delta = (to - from + 6.2831855f) % 6.2831855f;
    if (delta > 3.141592653589793) {
      delta -= 6.2831855f;
    }
    return delta;
  }

  public boolean zzc() {
    return false;
  }

  public boolean zza() {
    return false;
  }

  public boolean zzb() {
    return false;
  }

  public zzc(zzj listener, float slop, float scale) {
    this.zza = Objects.requireNonNull(listener);
    this.zzc_3 = slop;
    this.zzd = scale;
  }

  public abstract zzb zza(long time, LinkedList<zzh> snapshots,
                          List<zzc> gestures, StringBuilder trace);

  public abstract boolean zza(zzn detector);

  public abstract void zzc(zzn detector);

  public abstract boolean zzd(zzn detector);

  public final void zzb(zzn detector) {
    boolean wasActive = this.zzb_4;
    if (wasActive) {
      // The flag is cleared before the hook runs, so a nested zzb call from inside zzc throws.
      this.zzb_4 = false;
      zzc(detector);
      return;
    } else {
      String name = String.valueOf(getClass().getName());
      throw new IllegalStateException(name.length() != 0 ? ("Gesture already inactive: ").concat(name) : new String(("Gesture already inactive: ")));
    }
  }
}
