/*
 * Attaches touch and hover listeners to the given view, both sharing one multi-touch detector
 * built from the listener argument, and implements callbacks that either forward to that listener
 * (zzd) or turn screen coordinates into map points via the camera host and pass them to the
 * optional gesture listener zza. Every callback that reaches zza does nothing while zza is null.
 * Width and height are read from the view at call time.
 */
package com.google.android.libraries.maps.db;

import android.content.Context;
import android.view.View;

import com.google.android.libraries.maps.bj.zzv;
import com.google.android.libraries.maps.bm.zzu;
import com.google.android.libraries.maps.gesture.zzn;

import java.util.Objects;

/**
 * Converts raw touch events from the map's view into map gesture callbacks.
 */
public final class zze implements com.google.android.libraries.maps.bf.zza {
  private final View zzc;
  private final zzu zze;

  /** Listener for all gestures we detect on the map. */
  public zzi zza;
  public final zzv zzb;
  private final com.google.android.libraries.maps.bt.zzj zzd;

  public zze(
      View view,
      Context context,
      zzu cameraHost,
      zzv mapViewport,
      com.google.android.libraries.maps.bt.zzj listener) {
    this.zzc = view;
    this.zze = cameraHost;
    this.zzb = mapViewport;
    this.zzd = listener;

    zzn multiTouch = new zzn(context, listener);
    view.setClickable(true);
    view.setOnTouchListener(new zzh(view, multiTouch));
    view.setOnHoverListener(new zzg(view, multiTouch));
  }

  /**
   * Maps a screen point to a map point using the camera host's current state and a new 8-float
   * scratch array; a null result throws NullPointerException here rather than reaching the
   * listener.
   */
  private com.google.android.apps.gmm.map.api.model.zzv zze(float x, float y) {
    com.google.android.apps.gmm.map.api.model.zzv point =
        com.google.android.libraries.maps.bm.zzl.zza(zze.zza(), x, y, new float[8]);
    Objects.requireNonNull(point);
    return point;
  }

  @Override
  public void zza() {
    this.zzd.zze();
  }

  @Override
  public void zzb() {
    this.zzd.zzf();
  }

  @Override
  public void zzc() {}

  @Override
  public com.google.android.libraries.maps.bt.zzk zzd() {
    return this.zzd.zzd();
  }

  @Override
  public void zza(float screenX, float screenY) {
    // The field is read once into a local, so a reassignment to null after the check cannot reach
    // the call.
    zzi listener = zza;
    if (listener != null) {
      listener.zza(zze(screenX, screenY));
    }
  }

  @Override
  public void zze() {
    zzi listener = zza;
    if (listener != null) {
      listener.zzc();
    }
  }

  @Override
  public void zzb(float screenX, float screenY) {
    zzi listener = zza;
    if (listener != null) {
      listener.zzb(zze(screenX, screenY));
    }
  }

  @Override
  public boolean zzc(float screenX, float screenY) {
    zzi listener = zza;
    if (listener != null) {
      listener.zzc(zze(screenX, screenY));
    }
    // Always returns false, whether or not a listener was notified.
    return false;
  }

  @Override
  public boolean zzd(float screenX, float screenY) {
    zzi listener = zza;
    if (listener != null) {
      listener.zzd(zze(screenX, screenY));
    }
    return false;
  }

  @Override
  public void zzf() {
    zzi listener = zza;
    if (listener != null) {
      // zze, zzf and zzg all end up in the same listener callback zzc.
      listener.zzc();
    }
  }

  @Override
  public void zzh() {
    zzi listener = this.zza;
    if (listener != null) {
      // Keep parent views from intercepting the rest of the touch stream.
      zzc.getParent().requestDisallowInterceptTouchEvent(true);
      // The listener is notified only after interception is disallowed, and neither happens
      // without a listener.
      listener.zza();
    }
  }

  @Override
  public void zzg() {
    zzi listener = zza;
    if (listener != null) {
      listener.zzc();
    }
  }

  @Override
  public void zzi() {
    zzi listener = zza;
    if (listener != null) {
      listener.zzb();
    }
  }

  @Override
  public void zzj() {}

  @Override
  public void zzk() {}

  /** Returns the width of the view. */
  @Override
  public int zzl() {
    return zzc.getWidth();
  }

  /** Returns the height of the view. */
  @Override
  public int zzm() {
    return zzc.getHeight();
  }
}
