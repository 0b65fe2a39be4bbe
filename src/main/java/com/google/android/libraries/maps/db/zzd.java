package com.google.android.libraries.maps.db;

import android.content.Context;

import com.google.android.libraries.maps.bg.zzn;
import com.google.android.libraries.maps.bm.zzab;
import com.google.android.libraries.maps.bm.zzt;
import com.google.android.libraries.maps.bm.zzu;

/**
 * Camera controller for interactive gestures. Gesture input and animations run through a shared
 * tracker, and each new camera position is pushed to the camera host.
 */
public final class zzd
    implements com.google.android.libraries.maps.bm.zzb, com.google.android.libraries.maps.bn.zzi {

  private static final com.google.android.libraries.maps.hz.zzc zze_2 =
      new com.google.android.libraries.maps.hz.zzc("Basemap.CameraAnimation.ByGesture");

  public com.google.android.libraries.maps.bo.zzb zzb_4;

  public final zzu zza;

  /** Time reported with the pending position from {@link #zza()}. */
  private long zzg;

  /** Scratch builder for camera positions. */
  private final com.google.android.libraries.maps.bo.zza zzf =
      new com.google.android.libraries.maps.bo.zza();

  private final zzab zzn;

  private com.google.android.libraries.maps.bn.zzj zzi = null;

  /** The camera position for a motion. */
  public final com.google.android.libraries.maps.bo.zza zzc;

  private com.google.android.libraries.maps.bn.zzb zzj = null;
  private final com.google.android.libraries.maps.bm.zzg zzp;
  public boolean zzd;
  private final com.google.android.libraries.maps.fu.zze zzk;

  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzj> zzq;

  /** Performs transitions between two locations. */
  private final zzt zzm_2;

  /** Applies gesture input to the camera. */
  private final zzf zzl;
  private final zzc zzo;
  private final zzn zzr;

  /**
   * Determines whether a camera is animating.
   * @return whether camera is animating
   */
  @Override
  public boolean zzb() {
    // Any non-zero tracker state counts as animating. Reading it under the lock pairs with the
    // notifyAll calls that follow each state change.
    synchronized (this) {
      return zzh != 0;
    }
  }

  /**
   * Advances the tracked animations and pushes the new camera position to the camera host.
   * @return the tracker's new state, 0 when idle
   */
  @Override
  public synchronized int zza(zzu cameraHost) {
    // The trace flag is read once, so the begin and end sections of one frame use the same
    // decision.
    boolean isTracing = zzp.zzb();
    int state;
    com.google.android.libraries.maps.bo.zzb position;

    // The previous state is kept so the two branches below fire only on the idle/active edges, not
    // on every frame.
    state = this.zzh;
    // The tracker writes this frame's values into the scratch builder, and the builder's snapshot
    // becomes the published position.
    this.zzh = zzp.zza(zzk.zza(), zzf);
    zzb_4 = position = zzf.zza();
    this.zza.zza(position);

    // Idle to active opens the gesture trace section. Active to idle below closes it, so the two
    // must stay paired.
    if (state == 0 && this.zzh != 0) {
      if (isTracing) {
        com.google.android.libraries.maps.hz.zze tracer =
            com.google.android.libraries.maps.hz.zze.zza();
        com.google.android.libraries.maps.hz.zzd section = tracer.zza;
        com.google.android.libraries.maps.hz.zze.zza(zze_2);
        section.zzb();
      }
    } else if (state != 0 && this.zzh == 0) {
      // Fields are copied to locals so a listener replaced during the callbacks is not read twice.
      com.google.android.libraries.maps.bn.zzb startListener = zzj;
      if (startListener != null) {
        new com.google.android.libraries.maps.bn.zza();
        startListener.zza();
      }

      com.google.android.libraries.maps.bn.zzj frameListener = zzi;
      if (frameListener != null) {
        frameListener.zza();
      }

      if (isTracing) {
        com.google.android.libraries.maps.hz.zze tracer =
            com.google.android.libraries.maps.hz.zze.zza();
        com.google.android.libraries.maps.hz.zzd section = tracer.zza;
        com.google.android.libraries.maps.hz.zze.zza(zze_2);
        section.zzc();
      }
    }

    // Wakes any thread waiting on this object's monitor for the new position or state.
    notifyAll();

    return this.zzh;
  }

  /** Lets the tracker apply its pending updates to the given builder. */
  @Override
  public synchronized boolean zza(com.google.android.libraries.maps.bo.zza cameraPositionBuilder) {
    return zzp.zza(cameraPositionBuilder);
  }

  /**
   * Gets the pending camera position, if an animation is active.
   * @return the pending position, or null if none
   */
  @Override
  public synchronized com.google.android.libraries.maps.bo.zze zza() {
    // Returns a new object on each call. It is null until the tracker has accepted an animation
    // and filled the pending position.
    return !zzd ? null : new com.google.android.libraries.maps.bo.zze(this.zzc.zza(), zzg);
  }

  /**
   * Scrolls the map smoothly.
   * @param dx the scroll distance in pixels
   * @param dy the scroll distance in pixels
   */
  @Override
  public synchronized void zza(float dx, float dy) {
    // Resets the gesture animator to the latest published position, so the offsets apply on top of
    // where the camera really is.
    this.zzl.zza(this.zzb_4, null);
    this.zzl.zza(dx, dy);
    zza(zzl);
  }

  /**
   * Zooms the map smoothly.
   * @param dz the zoom increment
   */
  public synchronized float zza(float dz) {
    this.zzl.zza(this.zzb_4, null);
    dz = this.zzl.zza(dz);
    zza(zzl);
    return dz;
  }

  /** Feeds a rotation delta to the gesture animator. */
  public synchronized void zzc(float degrees) {
    zzl.zza(this.zzb_4, null);
    zzl.zzc(degrees);
    zza(zzl);
  }

  /**
   * Changes the map bearing around a point.
   * @param dx the offset in pixels
   * @param dy the offset in pixels
   */
  public synchronized float zzb(float dx, float dy, float degrees) {
    this.zzl.zza(this.zzb_4, null);
    degrees = this.zzl.zzb(degrees, dx, dy);
    zza(zzl);
    return degrees;
  }

  /**
   * Starts to fling the map smoothly.
   * @param values the data to feed to the fling.
   */
  public synchronized void zza(float[] values) {
    this.zzl.zza(this.zzb_4, null);
    this.zzl.zza(values);

    // A NaN value passes the current zoom alone; a non-zero value is added to it.
    float rotation = zzl.zzi();
    if (Float.isNaN(rotation)) {
      this.zzr.zza(zzl.zzh());
    } else if (rotation != 0) {
      this.zzr.zza(this.zzl.zzh() + rotation);
    }

    zza(zzl);
  }

  /**
   * Stops a fling originally started with {@link #zza(float[])}.
   */
  public synchronized void zze() {
    zzl.zza();
  }

  /** Returns the fling's scalar value, or 0 when no fling runs or the value is NaN. */
  public float zzd() {
    // The fling is sampled under the lock. The NaN check runs after release because it only uses
    // the copied value.
    float value;
    boolean isNaN;
    synchronized (this) {
      if (!zzl.zzj()) {
        return 0.0F;
      }
      value = zzl.zzi();
      isNaN = Float.isNaN(value);
    }
    if (isNaN) {
      return 0.0F;
    }
    return value;
  }

  /**
   * Zooms manually to a location.
   * @param dz the zoom increment
   * @param dx the x offset in pixels
   * @param dy the y offset in pixels
   */
  public synchronized float zza(float dz, float dx, float dy) {
    this.zzl.zza(this.zzb_4, null);
    dz = this.zzl.zza(dz, dx, dy);
    zza(zzl);
    return dz;
  }

  /** Zooms out smoothly by one zoom level. */
  public synchronized float zzf() {
    // The target is one level below the published zoom, for example 10 becomes 9.
    return zzd(this.zzb_4.zzj + -1.0F);
  }

  /** Zooms in smoothly by one zoom level around the given point. */
  public synchronized float zzb(float dx, float dy) {
    this.zzo.zza(this.zzb_4, null);
    zzc zoomAnimation = this.zzo;
    float f = zzb_4.zzj + 1.0F;
    // The true flag makes the zoom centre on the given point. The zoom-out path clears it and
    // zooms around the centre.
    zoomAnimation.zzg = true;
    zoomAnimation.zzh = f;
    zoomAnimation.zzi = dx;
    zoomAnimation.zzj = dy;
    zoomAnimation.zzk = null;
    zoomAnimation.zzl_4 = 330L;
    zza(this.zzo);
    // The return value is computed from the unconstrained target, for example zoom 12 gives
    // zzm.zza(13), and not from the animator.
    return com.google.android.libraries.maps.bm.zzm.zza(zzb_4.zzj + 1.0F);
  }

  /** Sets a listener for the end of animations. */
  @Override
  public synchronized void zza(com.google.android.libraries.maps.bn.zzb listener) {
    this.zzj = listener;
  }

  /** Sets a listener for frame updates. */
  @Override
  public synchronized void zza(com.google.android.libraries.maps.bn.zzj listener) {
    this.zzi = listener;
  }

  /** Changes the map bearing around the center. */
  public synchronized float zzb(float degrees) {
    this.zzl.zza(this.zzb_4, null);
    degrees = this.zzl.zzb(degrees);
    zza(zzl);
    return degrees;
  }

  /** Animates the zoom to the given level. */
  private synchronized float zzd(float f) {
    this.zzo.zza(this.zzb_4, null);
    zzc animation = this.zzo;
    animation.zzg = false;
    animation.zzh = f;
    animation.zzk = null;
    animation.zzl_4 = 330L;
    zza(this.zzo);
    return com.google.android.libraries.maps.bm.zzm.zza(f);
  }

  /** Sets the current state of this controller. */
  public synchronized void zza(com.google.android.libraries.maps.bo.zzb position) {
    // The old position is captured before the builder is overwritten, so both transitions start
    // from where the camera was.
    com.google.android.libraries.maps.bo.zzb start = this.zzb_4;
    zzf.zza(position);
    // The host's constraint is applied in place before the position is published.
    zza.zzc.zza(zzf);
    zzb_4 = zzf.zza();
    zzm_2.zza(start, this.zzb_4);
    // A zero duration on both transitions makes this a jump rather than an animation.
    zzm_2.zzb(0L);
    zza(zzm_2);
    zzn.zza(start, this.zzb_4);
    zzn.zzb(0L);
    zza(zzn);
  }

  /**
   * Animates a transition to the given state, using the given duration or a default.
   * @param targetState the state to transition to
   * @param duration the number of milliseconds to animate, or -1 to use the default duration for
   * this transition
   */
  @Override
  public synchronized void zza(com.google.android.libraries.maps.bo.zzb targetState, int duration) {
    // Constrain the state change.
    targetState = zza.zzc.zza(targetState);
    // The state is marked active before the jump-or-animate decision. It is the same non-zero
    // value the gesture animator returns while moving.
    this.zzh = 6;

    // Jump instead of animating when the flag check fails, the duration is 0, or the camera is
    // already there.
    com.google.android.libraries.maps.bk.zzj flags = zzq.zza();
    if (!flags.zzb() || duration == 0 || zzb_4.equals(targetState)) {
      zza(targetState);
      return;
    }

    // Animate the transition.
    com.google.android.libraries.maps.bo.zzb start = zzb_4;
    zzm_2.zza(start, targetState);
    // With -1 the transition keeps its own default duration.
    if (duration != -1) {
      zzm_2.zzb(duration);
    }

    zza(zzm_2);
    zzn.zza(start, targetState);
    if (duration != -1) {
      zzn.zzb(duration);
    }

    zza(zzn);
  }

  /**
   * Returns the tracker's busy state.
   */
  @Override
  public synchronized boolean zzc() {
    return zzp.zzc();
  }

  /* The tracker's current state; 0 when idle. */
  private int zzh;

  /**
   * Hands the given animation to the tracker and, if it was accepted, records the pending
   * position and its time.
   */
  private synchronized void zza(com.google.android.libraries.maps.bn.zzf animation) {
    // When the host's controller is not this type, nothing is handed to the tracker and the state
    // drops to idle.
    if (!(zza.zzd instanceof zzd)) {
      this.zzh = 0;
      return;
    }

    // A non-zero result means the tracker accepted the animation. Otherwise the pending position
    // and time stay as they were.
    int i = this.zzp.zza(animation);
    if (i != 0) {
      this.zza.zzc();
      // The pending position is reset to the published one before the tracker writes the
      // animation's values into it.
      this.zzc.zza(zzb_4);
      this.zzd = this.zzp.zza(this.zzc);
      // Pending time is the clock's now plus the tracker's reported offset.
      this.zzg = this.zzk.zza() + this.zzp.zza();

      notifyAll();

      // The frame listener hears only about animations other than the transition, and only while
      // the transition's check is false.
      if (animation != this.zzm_2 && !zzm_2.zza()) {
        com.google.android.libraries.maps.bn.zzj frameListener = this.zzi;
        if (frameListener != null) {
          frameListener.zzb();
        }
      }
    }
  }

  /**
   * The tracker state starts at 0, so the controller begins idle at the host's current position.
   */
  public zzd(
      Context context, zzu cameraHost, com.google.android.libraries.maps.bm.zzg motionTracker,
      com.google.android.libraries.maps.fu.zze clock,
      com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzj> featureFlagsProvider,
      zzn rotationAccumulator) {
    super();
    com.google.android.libraries.maps.bo.zzb defaultPosition =
        com.google.android.libraries.maps.bo.zzb.zza;
    this.zzc = new com.google.android.libraries.maps.bo.zza();
    this.zzi = null;
    this.zzj = null;
    this.zza = cameraHost;
    this.zzk = clock;
    this.zzq = featureFlagsProvider;
    this.zzr = rotationAccumulator;
    // The scratch builder is seeded here so a frame advanced before any input still publishes this
    // position.
    this.zzb_4 = cameraHost.zzk();
    this.zzf.zza(this.zzb_4);
    this.zzl = new zzf(context, cameraHost, clock);
    this.zzm_2 = new zzt(clock, cameraHost);
    this.zzn = new zzab(clock);
    this.zzo = new zzc(clock, cameraHost);
    this.zzp = motionTracker;
  }
}
