package com.google.android.libraries.maps.db;

import android.content.Context;

import com.google.android.libraries.maps.bm.zzu;
import com.google.android.libraries.maps.bm.zzx;

import java.util.Arrays;
import java.util.Objects;

/**
 * Applies accumulated gesture input and fling motion to the camera position, using a
 * {@link com.google.android.libraries.maps.bn.zze} for fling motion.
 */
final class zzf extends zzx {

  /** Used in {@link #zza(long)}; each time {@link #zzk()} is called, its results are here. */
  private final float[] zzs = new float[4];

  private final zzu zzv;

  private com.google.android.libraries.maps.bo.zzb zzu;

  /** Accumulated x and y pan offsets in pixels, consumed in {@link #zza(long)}. */
  private float zzj;
  private float zzk;

  private final zzb zzw;

  /** Accumulated zoom and bearing offsets, consumed in {@link #zza(long)}. */
  private float zzg;
  private float zzh;

  // If true, zoom and bearing changes are relative to (zzl_4, zzm_3). If false, they are relative
  // to the center of the viewport.
  private boolean zzn;

  private float zzl_4;
  private float zzm_3;

  /** Accumulated rotation offset. */
  private float zzi;

  private final float[] zzq = new float[4];
  private final float[] zzr = new float[4];
  private final float[] zzt = new float[4];

  private com.google.android.libraries.maps.bn.zze zzo;

  /** Whether a fling is running. */
  private boolean zzp;

  public zzf(Context context, zzu camera, com.google.android.libraries.maps.fu.zze clock) {
    super(clock, (byte) 0);
    this.zzv = camera;

    this.zzu = camera.zzk();

    this.zzw = new zzb(context);
    this.zzo = this.zzw;
  }

  /** Starts a fling with the given values. */
  public synchronized void zza(float[] values) {
    // Only the first four values are copied. An array shorter than four throws from arraycopy.
    this.zzp = true;
    System.arraycopy(values, 0, this.zzq, 0, this.zzq.length);
    this.zzo.zza(this.zzq);
    // The previous sample is zeroed so the first delta equals the first fling sample.
    Arrays.fill(this.zzr, 0);
  }

  /** Stops the current fling. */
  public synchronized void zza() {
    this.zzp = false;
    this.zzo.zzf();
  }

  /** Scrolls around the center of the map. */
  public synchronized void zza(float dx, float dy) {
    this.zzj += dx;
    this.zzk += dy;
  }

  /** Zooms around the center of the map. */
  public synchronized float zza(float dz) {
    this.zzg += dz;
    // A zero change leaves focal mode alone. Any non-zero change switches to zooming around the
    // centre.
    if (dz != 0) {
      this.zzn = false;
    }
    // The result is the base zoom plus everything accumulated, for example 10 plus 0.5 gives
    // zzm.zza(10.5).
    return com.google.android.libraries.maps.bm.zzm.zza(zzu.zzj + zzg);
  }

  /** Changes the bearing around the center of the map. */
  public synchronized float zzb(float dTilt) {
    this.zzh += dTilt;
    if (dTilt != 0) {
      this.zzn = false;
    }
    return com.google.android.libraries.maps.bm.zzm.zzb(zzu.zzl + zzh);
  }

  @Override
  public long zzc() {
    return 0;
  }

  /** Zooms around a given point. */
  public synchronized float zza(float dz, float x, float y) {
    this.zzg += dz;
    if (dz != 0) {
      this.zzl_4 = x;
      this.zzm_3 = y;
      this.zzn = true;
    }
    return com.google.android.libraries.maps.bm.zzm.zza(zzu.zzj + zzg);
  }

  /** Changes the bearing around a given point. */
  public synchronized float zzb(float dTilt, float x, float y) {
    this.zzh += dTilt;
    if (dTilt != 0) {
      this.zzl_4 = x;
      this.zzm_3 = y;
      this.zzn = true;
    }
    return com.google.android.libraries.maps.bm.zzm.zzb(zzu.zzl + this.zzh);
  }

  /** Adds to the accumulated rotation. */
  public synchronized void zzc(float bearing) {
    this.zzi += bearing;
  }

  /**
   * Updates the camera for a new frame of the gesture.
   */
  @Override
  public int zza(long now) {
    boolean hasPan;
    boolean hasZoom;
    boolean hasBearing;
    boolean hasTilt;

    float dPanX;
    float dPanY;
    float dZoom;
    float dBearing;
    float dRotate;
    float focusX;
    float focusY;
    synchronized (this) {
      // Read and consume the accumulated offsets; they are applied after the lock is released.
      focusX = this.zzl_4;
      focusY = this.zzm_3;

      // During a fling, all accumulated input plus the fling delta is consumed in one frame.
      if (this.zzp) {
        zzk();
        dPanX = this.zzj + this.zzt[0];
        dPanY = this.zzk + this.zzt[1];
        dZoom = this.zzg + this.zzt[2];
        dBearing = this.zzh + this.zzt[3];
        dRotate = this.zzi;
        this.zzi = 0;
        this.zzh = 0;
        this.zzg = 0;
        this.zzk = 0;
        this.zzj = 0;
      } else {
        dPanX = this.zzj;
        dPanY = this.zzk;
        dRotate = this.zzi;

        // Applies the smaller of the whole offset and 10 times its square. For example, 0.5 gives
        // min(0.5, 2.5) and is applied at once, while 0.05 gives 0.025 and leaves half for the
        // next frame.
        if (this.zzg < 0) {
          dZoom = Math.max(this.zzg, this.zzg * this.zzg * -10);
        } else {
          dZoom = Math.min(this.zzg, this.zzg * this.zzg * 10);
        }

        if (this.zzh < 0) {
          // The same easing with factor 0.1. For example, 20 degrees is applied at once, while 5
          // degrees gives 2.5. Negative values are mirrored.
          dBearing = Math.max(this.zzh, this.zzh * this.zzh * -0.1f);
        } else {
          dBearing = Math.min(this.zzh, this.zzh * this.zzh * 0.1f);
        }

        // Only the applied part is subtracted, so the remainder carries into later frames.
        this.zzg -= dZoom;
        this.zzh -= dBearing;
        this.zzj -= dPanX;
        this.zzk -= dPanY;
        this.zzi -= dRotate;
      }

      // Stop once all motion is negligible and the fling has finished.
      if (this.zzc == 0
          || (Math.abs(dPanX) < 0.1 && Math.abs(dPanY) < 0.1)
          && (Math.abs(dZoom) < 0.0001 && Math.abs(dBearing) < 0.001)
          && dRotate == 0
          && this.zzo.zze()) {
        // && binds tighter than ||, so a zero flag mask ends the motion on its own and discards
        // all pending offsets. Otherwise every delta must be below its threshold, there must be no
        // rotation, and the fling must report finished.
        this.zzi = 0;
        this.zzg = 0;
        this.zzh = 0;
        this.zzk = 0;
        this.zzj = 0;
        return 0;
      }
    }

    // A change counts only when its bit is set in the flag mask. Masked-out deltas are already
    // consumed and are lost.
    hasPan = !(dPanX == 0 && dPanY == 0)
        && (this.zzc & com.google.android.libraries.maps.bo.zzb.zzc) != 0;
    hasBearing = dBearing != 0
        && (this.zzc & com.google.android.libraries.maps.bo.zzb.zzf_2) != 0;
    hasZoom = dZoom != 0 && (this.zzc & com.google.android.libraries.maps.bo.zzb.zzd_3) != 0;
    hasTilt = dRotate != 0 && (this.zzc & com.google.android.libraries.maps.bo.zzb.zze) != 0;

    if (hasPan) {
      this.zzu = com.google.android.libraries.maps.bm.zzl.zza(this.zzv, this.zzu, dPanX, dPanY);

      // Intermediate positions are pushed to the host so later steps that read from the host see
      // the earlier changes.
      if (hasBearing || hasZoom || hasTilt) {
        this.zzv.zza(this.zzu);
      }
    }

    if (hasBearing) {
      com.google.android.libraries.maps.bo.zzb bearingState;
      if (this.zzn) {
        // Swivel with a focal point: pan by the focal point's offset, set the bearing, and pan
        // back.
        com.google.android.libraries.maps.bo.zzb cameraPosition = this.zzv.zzk();
        float scaleX = this.zzv.zzr();
        // Offset of the focal point from the position's zzm coordinates scaled by the host.
        // Panning by it, rotating, and panning back keeps that point fixed.
        float shiftX = focusX - cameraPosition.zzm.zza() * scaleX;
        float scaleY = this.zzv.zzs();
        float shiftY = focusY - cameraPosition.zzm.zzb() * scaleY;
        com.google.android.libraries.maps.bo.zzb shifted =
            com.google.android.libraries.maps.bm.zzl.zza(this.zzv, cameraPosition, shiftX, shiftY);
        com.google.android.libraries.maps.bo.zza builder =
            new com.google.android.libraries.maps.bo.zza(shifted);
        builder.zze = cameraPosition.zzl + dBearing;
        // The rotated position is constrained in place before it is pushed and panned back.
        this.zzv.zzc.zza(builder);
        com.google.android.libraries.maps.bo.zzb rotated = builder.zza();
        this.zzv.zza(rotated);
        bearingState =
            com.google.android.libraries.maps.bm.zzl.zza(this.zzv, rotated, -shiftX, -shiftY);
      } else {
        // Just spin around the center.
        com.google.android.libraries.maps.bo.zzb current = this.zzu;
        com.google.android.libraries.maps.bo.zzb defaultPosition =
            com.google.android.libraries.maps.bo.zzb.zza;
        com.google.android.libraries.maps.bo.zza builder =
            new com.google.android.libraries.maps.bo.zza(current);
        builder.zze = this.zzu.zzl + dBearing;
        bearingState = builder.zza();
      }
      this.zzu = bearingState;

      if (hasZoom || hasTilt) {
        this.zzv.zza(this.zzu);
      }
    }

    if (hasZoom) {
      com.google.android.libraries.maps.bo.zzb zoomState;
      float newZoom = this.zzu.zzj + dZoom;
      if (this.zzn) {
        // Zoom with a focal point.
        zoomState =
            com.google.android.libraries.maps.bm.zzl.zza(this.zzv, this.zzu, newZoom, focusX, focusY);
      } else {
        // Just zoom around the center.
        com.google.android.libraries.maps.bo.zza builder =
            new com.google.android.libraries.maps.bo.zza(this.zzu);
        builder.zzc_3 = newZoom;
        zoomState = builder.zza();
      }
      this.zzu = zoomState;

      if (hasTilt) {
        this.zzv.zza(this.zzu);
      }
    }

    if (hasTilt) {
      com.google.android.libraries.maps.bo.zzb current = this.zzu;
      com.google.android.libraries.maps.bo.zzb defaultPosition =
          com.google.android.libraries.maps.bo.zzb.zza;
      com.google.android.libraries.maps.bo.zza builder =
          new com.google.android.libraries.maps.bo.zza(current);
      builder.zzd = this.zzu.zzk + dRotate;
      this.zzu = builder.zza();
    }

    // The result of every frame is passed through the host's constraint.
    this.zzu = this.zzv.zzc.zza(this.zzu);

    // Any non-zero return keeps the tracker active. Only the stop branch above returns 0.
    return 6;
  }

  @Override
  public boolean zza(
      com.google.android.libraries.maps.bo.zzb state, com.google.android.libraries.maps.bo.zzb value) {
    // The second argument is ignored, and a null state throws.
    this.zzu = Objects.requireNonNull(state);
    return true;
  }

  @Override
  public Object zza(com.google.android.libraries.maps.bo.zzd property) {
    return this.zzu.zza(property);
  }

  /**
   * Reads the fling's current sample and stores the change since the last sample in
   * {@link #zzt}.
   *
   * <p>This is a helper method used in {@link #zza(long)}.
   */
  private synchronized void zzk() {
    // For example, samples 10 and then 25 yield a delta of 15. The current sample becomes the
    // baseline for the next call.
    this.zzo.zzb(this.zzs);

    // Store the change since the last sample.
    for (int i = 0; i < this.zzs.length; i++) {
      this.zzt[i] = this.zzs[i] - this.zzr[i];
      this.zzr[i] = this.zzs[i];
    }
  }

  @Override
  public boolean zzf() {
    return true;
  }

  @Override
  public void zza(int flags) {
    this.zzc = flags;
  }

  @Override
  public Object zzb(com.google.android.libraries.maps.bo.zzd property) {
    return null;
  }

  /**
   * Returns the {@link com.google.android.libraries.maps.bo.zzb} property mask affected by the
   * pending motion.
   */
  @Override
  public synchronized int zzd() {
    int mask = 0;
    // Pending zoom or bearing around a focal point also sets the pan bit, because those operations
    // move the target.
    if ((this.zzj != 0 || this.zzk != 0) || (this.zzn && this.zzg != 0)
        || (this.zzn && this.zzh != 0)) {
      mask |= com.google.android.libraries.maps.bo.zzb.zzc;
    }
    if (this.zzg != 0) {
      mask |= com.google.android.libraries.maps.bo.zzb.zzd_3;
    }
    if (this.zzi != 0) {
      mask |= com.google.android.libraries.maps.bo.zzb.zze;
    }
    if (this.zzh != 0) {
      mask |= com.google.android.libraries.maps.bo.zzb.zzf_2;
    }

    // While a fling runs, its reported motions add their bits, even with no pending input.
    if (this.zzp) {
      if (this.zzo.zzb()) {
        mask |= com.google.android.libraries.maps.bo.zzb.zzc;
      }
      if (this.zzo.zzc()) {
        mask |= com.google.android.libraries.maps.bo.zzb.zzd_3;
      }
      if (this.zzo.zzd()) {
        mask |= com.google.android.libraries.maps.bo.zzb.zzf_2;
      }
    }
    return mask;
  }

  /** Returns the current zoom. */
  public synchronized float zzh() {
    return this.zzu.zzj;
  }

  /**
   * Returns the fling's scalar value.
   */
  public synchronized float zzi() {
    return this.zzo.zza();
  }

  /**
   * Returns true if a fling is running.
   */
  public synchronized boolean zzj() {
    return this.zzp;
  }
}
