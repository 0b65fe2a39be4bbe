/*
 * Fills a caller-supplied state object from a held state object of the same type, while holding
 * this object's lock. The point is copied into a new instance, and five other fields are copied as
 * they are. The chevron flag zzf is either read from the held state or forced true, depending on
 * the variant chosen at construction. When the flag ends up false, the output gets a stroke value
 * reduced by a fifth and a scale that pulses with the clock; otherwise the scale is exactly 1.
 */
package com.google.android.libraries.maps.dx;

import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.util.zze;
import com.google.android.libraries.maps.util.zzq;
import com.google.android.libraries.maps.ml.zzco;
import java.util.Objects;

public final class zzc implements zza {

  private final zze zzb_4;
  private final com.google.android.libraries.maps.ea.zza zza = new com.google.android.libraries.maps.ea.zza();
  private final boolean zzc;

  private zzc(zze clock, zzco.zzb variant) {
    new com.google.android.libraries.maps.ea.zza();
    new zzb();
    new com.google.android.apps.gmm.map.api.model.zzb();
    this.zzb_4 = Objects.requireNonNull(clock);
    // For ARROW_CHEVRON and NO_SNAPPING_HYSTERISIS, zzc is false and the flag is always forced
    // true; any other variant, including the one the public constructor passes, reads it from the
    // held state.
    this.zzc = variant != zzco.zzb.ARROW_CHEVRON
        && variant != zzco.zzb.NO_SNAPPING_HYSTERISIS;
  }

  public zzc(zze clock) {
    this(clock, zzco.zzb.UNKNOWN_BEARINGLESS_CHEVRON_VARIANT);
  }

  @Override
  public synchronized void zza(com.google.android.libraries.maps.ea.zza stateCopy) {
    final boolean shouldUseChevron;
    if (zzc) {
      shouldUseChevron = zza.zzf;
    } else {
      shouldUseChevron = true;
    }

    zzv targetPointClone = null;
    if (zza.zza != null) {
      // stateCopy gets its own point instance rather than sharing the held one; a null point stays
      // null.
      targetPointClone = new zzv(zza.zza);
    }

    stateCopy.zza = targetPointClone;
    stateCopy.zzb = zza.zzb;
    stateCopy.zze = zza.zze;
    stateCopy.zzf = shouldUseChevron;
    stateCopy.zzd = zza.zzd;
    stateCopy.zzc = zza.zzc;

    // The ramp values below come only from literal arguments, so zzg depends on the flag alone
    // through this factor.
    float targetAlpha = shouldUseChevron ? 1f : 0.8f;

    float chevronLayerStrokeWidthLinearRamp = zzq
        .zza(0.5f, 1.0f, 12.0f, 16.0f);

    float part1 = zzq
        .zza(0.4f, 0.65f, 12.0f, 16.0f);
    float chevronLayerStrokeWidth = zzq.zza(part1,
        chevronLayerStrokeWidthLinearRamp,
        0.0f, 55.0f);

    stateCopy.zzg = chevronLayerStrokeWidth * targetAlpha;

    if (!shouldUseChevron) {
      // Pulse with a 2.5 second period.
      final double PULSE_PERIOD_MS = 2500.0;
      // Clock time modulo 2500 is mapped onto one sine cycle, and the absolute value keeps the
      // factor in 0..1, so zzh ranges from 0.925 to 1.075; for example, 625 ms into the cycle
      // gives 1.075 and 1250 ms gives 0.925.
      final double pulseFactor = Math.abs(Math.sin(
          zzb_4.zza() % (long) PULSE_PERIOD_MS * Math.PI * 2.0
              / PULSE_PERIOD_MS));
      stateCopy.zzh = (float) (0.925 + 0.15 * pulseFactor);
    } else {
      stateCopy.zzh = 1.0f;
    }
  }

  @Override
  public void close() {

  }
}
