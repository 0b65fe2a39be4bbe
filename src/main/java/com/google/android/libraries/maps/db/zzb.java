/*
 * Turns a four-component velocity into a fling animation. zza(float[]) runs each component through
 * an android Scroller fling to get its total travel and keeps the longest travel in zzh.
 * zzb(float[]) then reads the scroller's current position as a fraction t of zzh and passes each
 * total with t to c_2.a to fill the frame's values. zze() reports done once that position equals
 * zzh, and zzf() aborts the fling and jumps to that end.
 */
package com.google.android.libraries.maps.db;

import android.content.Context;
import android.widget.Scroller;

import androidx.appcompat.widget.c_2;

import java.util.Arrays;

public final class zzb implements com.google.android.libraries.maps.bn.zze {
  private final Scroller zzc;
  private final float zza;
  private final float zzb;
  private float zzd;
  private float zze;
  private float zzf;
  private float zzg;
  private int zzh;
  private int zzi;

  public zzb(Context context) {
    this.zzc = new Scroller(context);
    float density = context.getResources().getDisplayMetrics().density;
    // One eighth of the screen height in pixels; it converts the third component to and from
    // scroller pixels, so a 1600-pixel screen gives 200.
    this.zza =
            0.125f * (float) context.getResources().getDisplayMetrics().heightPixels;
    // Two density-independent pixels, used the same way for the fourth component.
    this.zzb = 2.0f * density;
  }
  @Override
  public final boolean zzb() {
    return zzd != 0.0f || zze != 0.0f;
  }
  @Override
  public final boolean zzc() {
    return zzf != 0.0f;
  }
  @Override
  public final boolean zzd() {
    return zzg != 0.0f;
  }
  @Override
  public final float zza() {
    return zzf;
  }
  @Override
  public final void zza(float[] velocity) {
    float vx = velocity[0];
    float vy = velocity[1];
    float vz = velocity[2];
    float vw = velocity[3];

    // Limits the third component to a magnitude of 15, scaling the others alike.
    float damping = vz == 0.0f ? 1.0f : Math.abs(15.0f / vz);
    if (damping < 1.0f) {
      vx *= damping;
      vy *= damping;
      vz *= damping;
      vw *= damping;
    }
    int velX = (int) Math.round(Math.hypot(vx, vy));
    int velZ = Math.round(zza * vz);
    int velW = Math.round(zzb * vw);
    int nx = zza(velX, Integer.MAX_VALUE);
    // The first two components fling together as one speed, and the travel is split back along
    // their original direction.
    zzd = velX == 0 ? 0.0f : nx * vx / velX;
    zze = velX == 0 ? 0.0f : nx * vy / velX;
    // Travel is limited to 4*zza pixels and then divided by zza, so this total never exceeds 4
    // units.
    zzf = zza(velZ, (int) (4.0f * zza)) / zza;
    zzg = zza(velW, Integer.MAX_VALUE) / zzb;
    int absZ = Math.abs(velZ);
    int absW = Math.abs(velW);
    int durationMax = Math.max(velX, Math.max(absZ, absW));
    int flingMaxZ = (int) (zza * 4.0f);

    // The fastest component's travel becomes the length of the whole animation.
    zzh = durationMax == velX ? zza(velX, Integer.MAX_VALUE)
            : durationMax == absZ ? zza(absZ, flingMaxZ)
            : zza(absW, Integer.MAX_VALUE);
    zzi = 0;
  }
  /**
   * Flings along x from 0 and returns the final x as the travel distance; aborting first discards
   * any fling still running.
   */
  private int zza(int initVel, int maxVel) {
    zzc.abortAnimation();
    zzc.fling(0, 0, initVel, 0, -maxVel, maxVel,
            Integer.MIN_VALUE, Integer.MAX_VALUE);
    return zzc.getFinalX();
  }
  @Override
  public final boolean zze() {
    return zzi == zzh;
  }
  @Override
  public final void zzf() {
    zzc.abortAnimation();
    zzi = zzh;
  }
  @Override
  public final void zzb(float[] delta) {
    // A zero length means no motion, and returning early also avoids dividing by zero below.
    if (zzh == 0) {
      Arrays.fill(delta, 0.0f);
    } else {
      zzc.computeScrollOffset();
      zzi = zzc.getCurrX();
      // Fraction of the fling that has run so far.
      float t = (float) zzi / (float) zzh;
      delta[0] = c_2.a(zzd, 0.0f, t, 0.0f);
      delta[1] = c_2.a(zze, 0.0f, t, 0.0f);
      delta[2] = c_2.a(zzf, 0.0f, t, 0.0f);
      delta[3] = c_2.a(zzg, 0.0f, t, 0.0f);
    }
  }
}
