/*
 * Implements zzl by turning tap and long-press screen points into TAP and LONG_PRESS events on the
 * sink passed in, leaving every other callback empty.
 */
package com.google.android.libraries.maps.bt;

import com.google.android.libraries.maps.bj.zzaa;

/** Forwards taps and long presses to the given event sink. */
public final class zza implements zzl {

  @Override
  public void zza() {
  }

  @Override
  public void zzb() {
  }

  @Override
  public void zza(com.google.android.libraries.maps.bj.zzv eventSink,
      com.google.android.apps.gmm.map.api.model.zzm screenPoint) {
    // The point's zza and zzb coordinates are copied into a new zzv through its zza factory before
    // the event goes to the sink.
    eventSink.zza(zzaa.TAP,
        com.google.android.apps.gmm.map.api.model.zzv.zza(screenPoint.zza, screenPoint.zzb));
  }

  @Override
  public void zzb(com.google.android.libraries.maps.bj.zzv eventSink,
      com.google.android.apps.gmm.map.api.model.zzm screenPoint) {
    eventSink.zza(zzaa.LONG_PRESS,
        com.google.android.apps.gmm.map.api.model.zzv.zza(screenPoint.zza, screenPoint.zzb));
  }

  @Override
  public void zzc() {
  }

  @Override
  public void zzd() {
  }

  @Override
  public void zze() {
  }
}
