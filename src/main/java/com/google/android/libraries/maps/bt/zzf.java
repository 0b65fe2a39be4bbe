/*
 * No-op adapter for both OnDoubleTapListener and zzg: each boolean callback returns false and each
 * void callback does nothing, so subclasses override only what they need. zza() and the
 * four-argument zzb are final and cannot be overridden.
 */
package com.google.android.libraries.maps.bt;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class zzf implements GestureDetector.OnDoubleTapListener, zzg {
  @Override
  public boolean zzb() {
    return false;
  }

  @Override
  public boolean zzc() {
    return false;
  }

  @Override
  public boolean zza(MotionEvent motionEvent) {
    return false;
  }

  @Override
  public boolean zzb(MotionEvent motionEvent) {
    return false;
  }

  @Override
  public boolean zzc(MotionEvent motionEvent) {
    return false;
  }

  @Override
  public boolean zze(MotionEvent motionEvent) {
    return false;
  }

  @Override
  public void zzd(MotionEvent motionEvent) {
  }

  @Override
  public final void zza() {
  }

  @Override
  public boolean zza(MotionEvent motionEvent, MotionEvent motionEvent2, float valueX, float valueY) {
    return false;
  }

  @Override
  public final boolean zzb(MotionEvent motionEvent, MotionEvent motionEvent2, float valueX, float valueY) {
    return false;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
    return false;
  }

  @Override
  public boolean onDoubleTap(MotionEvent motionEvent) {
    return false;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent motionEvent) {
    return false;
  }
}
