package com.google.android.libraries.maps.ki;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.libraries.maps.hs.zzam;
import com.google.android.libraries.maps.hs.zzan;
import com.google.android.libraries.maps.jx.zzag;
import com.google.android.libraries.maps.jx.zzn;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.jx.zzp;
import com.google.android.libraries.maps.jx.zzu;
import com.google.android.libraries.maps.ka.zzeg;
import com.google.android.libraries.maps.ka.zzej;
import com.google.android.libraries.maps.model.StreetViewPanoramaCamera;

/**
 * Controls and maintains scene state, including transitions from one pano to another.
 */
public final class zzd implements Runnable {

  public static final String zza_6 = "zzd";

  /** Callback methods for tracking changes in the renderer. */
  public interface zza {
    void zza(com.google.android.libraries.maps.kl.zzb newPano);
  }

  /** The handler for UI events. */
  public final Handler zzb_4;

  /** Validator for operations that need to run on the UI thread. */
  public final zzu zzc;

  /** The requestor for rendered frames. */
  private final com.google.android.libraries.maps.ko.zzb zzu_2;

  /** The view whose size is used for rendering. */
  private final zzag zzt;

  public zzan zzg;

  /** Clamps camera zoom and tilt to the limits of the current pano. */
  private final zze zzv;

  /** Whether or not this scene has been released. */
  public boolean zzd;

  public zzej zzf_2;

  /** The current raycaster, regenerated only when the view size or camera changes. */
  public com.google.android.libraries.maps.kl.zzf zzi;

  public zzam zze;

  /** Callback for any updates to the scene. */
  public zza zzh;

  /** Currently active pano. */
  public com.google.android.libraries.maps.kl.zzb zzj;

  /** Active pano transition, if we're transitioning. */
  public com.google.android.libraries.maps.kl.zzg zzk;

  /** The current camera position. */
  public StreetViewPanoramaCamera zzq;

  /** The current camera animation, if we have one. */
  public zzc zzr;

  /** If non-null, a non-interpolated transition "target". */
  public com.google.android.libraries.maps.kl.zza zzo_2;

  /** State for the current transition, if we have one. */
  public com.google.android.libraries.maps.kl.zzg zzp_2;

  /** Pano we transitioned from. */
  public com.google.android.libraries.maps.kl.zzb zzm;

  /** Pano we transitioned to. */
  public com.google.android.libraries.maps.kl.zzb zzn_2;

  /** Interpolated progress of the current pano transition. */
  public Double zzl;

  /** The last camera state published for listeners. */
  public StreetViewPanoramaCamera zzs;

  /** The Runnable used by the main thread to trigger pano-finished callbacks. */
  private final Runnable zzw;

  /** The Runnable used by the main thread to trigger camera position listener callbacks. */
  private final Runnable zzx;

  /** Provides the current raycaster to camera animations. */
  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.kl.zzf> zzy;

  /**
   * The public constructor binds zzb_4 to the main looper, so ticks posted by run() execute on the
   * main thread. Each entry point calls zzc.zza() first to check the calling thread.
   */
  public zzd(zzag view, com.google.android.libraries.maps.ko.zzb frameRequestor) {
    this(
        view,
        frameRequestor,
        new Handler(Looper.getMainLooper()),
        zzu.zza,
        com.google.android.libraries.maps.jx.zza.zza,
        new zze());
  }

  private zzd(
      zzag view,
      com.google.android.libraries.maps.ko.zzb frameRequestor,
      Handler uiThreadHandler,
      zzu uiThreadChecker,
      com.google.android.libraries.maps.jx.zza clock,
      zze cameraClamper) {
    this.zzt = zzo.zzb(view, "viewSize");
    this.zzu_2 = zzo.zzb(frameRequestor, "frameRequestor");
    this.zzb_4 = zzo.zzb(uiThreadHandler, "uiThreadHandler");
    this.zzc = zzo.zzb(uiThreadChecker, "uiThreadChecker");
    zzo.zzb(clock, "clock");
    this.zzv = zzo.zzb(cameraClamper, "cameraClamper");
    this.zzw = new zzg(this);
    this.zzx = new zzf(this);
    this.zzy = new zzh(this);
    this.zzd = false;
    this.zze = null;
    this.zzf_2 = null;
    this.zzg = null;
    this.zzh = null;
    this.zzj = com.google.android.libraries.maps.kl.zzb.zza_6;
    this.zzk = null;
    this.zzq = zzeg.zza_6;
    this.zzr = null;
    this.zzi = null;

    // The transition snapshot and the published camera are written only while holding this
    // object's lock, here and in the tick methods. A reader that locks the same object sees
    // from-pano, to-pano, target and state as one set.
    synchronized (this) {
      this.zzl = null;
      this.zzm = com.google.android.libraries.maps.kl.zzb.zza_6;
      this.zzn_2 = com.google.android.libraries.maps.kl.zzb.zza_6;
      this.zzo_2 = null;
      this.zzp_2 = null;
      this.zzs = null;
    }
  }

  /**
   * Returns the current pano, or the "empty" instance if not yet set.
   */
  public com.google.android.libraries.maps.kl.zzb zza() {
    zzc.zza();
    return zzj;
  }

  /** Returns the raycaster for the current scene. */
  public com.google.android.libraries.maps.kl.zzf zzb() {
    zzc.zza();
    int targetWidth = zzt.getWidth();
    int targetHeight = zzt.getHeight();
    // Before layout the raycaster is dropped and null is returned. After layout it is rebuilt on a
    // size change, and otherwise re-aimed with zza(zzq) only when its zoom, tilt and bearing (zzg,
    // zze, zzf_2) differ from zzq.
    if (targetWidth == 0 || targetHeight == 0) {
      if (zzn.zza(zza_6, Log.DEBUG)) {
        Log.d(zza_6, "refreshRaycaster() called before the View has completed layout.");
      }
      zzi = null;
      return zzi;
    } else if (zzi == null) {
      if (zzn.zza(zza_6, Log.INFO)) {
        Log.i(zza_6, String.format("refreshRaycaster() creating initial raycaster: [%s x %s] => %s",
            targetWidth, targetHeight, zzq));
      }
      zzi = new com.google.android.libraries.maps.kl.zzf(zzq, targetWidth, targetHeight);
      return zzi;
    } else if (targetWidth != zzi.zzh || targetHeight != zzi.zzi) {
      if (zzn.zza(zza_6, Log.INFO)) {
        Log.i(zza_6, String.format("refreshRaycaster() RESIZING: [%s x %s] => %s",
            targetWidth, targetHeight, zzi));
      }
      zzi = new com.google.android.libraries.maps.kl.zzf(zzq, targetWidth, targetHeight);
      return zzi;
    } else {
      StreetViewPanoramaCamera raycasterCamera =
          new StreetViewPanoramaCamera(zzi.zzg, zzi.zze, zzi.zzf_2);
      if (zzp.zza(raycasterCamera, zzq)) {
        return zzi;
      }
      if (zzn.zza(zza_6, Log.VERBOSE)) {
        Log.v(zza_6, String.format("refreshRaycaster() [%s] => %s", zzq, zzi));
      }
      zzi = zzi.zza(zzq);
      return zzi;
    }
  }

  /** Ticks the camera animation based on the current timestamp. */
  private boolean zzb(long timeMillis) {
    zzc.zza();
    if (zzr == null) {
      return false;
    }

    if (zzn.zza(zza_6, Log.VERBOSE)) {
      Log.v(zza_6, String.format("tickCameraAnimation(%s) => %s", timeMillis, zzr));
    }

    // Get the view's current dimension to apply transformations.  If the view hasn't been
    // fully laid out, then delay the animation so we can pick up proper dimensions.
    int targetWidth = zzt.getWidth();
    int targetHeight = zzt.getHeight();
    // Returning true without advancing keeps the animation pending, so it starts once layout gives
    // real dimensions.
    if (targetWidth == 0 || targetHeight == 0) {
      if (zzn.zza(zza_6, Log.DEBUG)) {
        Log.d(zza_6, "Animation delayed while View is not yet ready.");
      }
      return true;
    }

    // Update the clamp parameters for the camera clamper.
    zze clamper = zzv;
    // The zoom limit zzl reaches the animation only when both pano limits (zzb) and view size
    // (zzh) are known. Otherwise the animation gets Integer.MAX_VALUE.
    int maxZoom = Integer.MAX_VALUE;
    if (targetWidth != 0 && targetHeight != 0) {
      // The vertical field zzk is recomputed only when the size changes or was never set.
      if (!clamper.zzh || clamper.zzi != targetWidth || clamper.zzj != targetHeight) {
        clamper.zzh = true;
        clamper.zzi = targetWidth;
        clamper.zzj = targetHeight;
        clamper.zzk = com.google.android.libraries.maps.ko.zzf.zza(
            false, targetWidth, targetHeight, clamper.zza);
        clamper.zza();
      }
    } else {
      clamper.zzh = false;
      clamper.zzl = Integer.MAX_VALUE;
    }

    // Let the animation update our current camera, and clamp the result.
    StreetViewPanoramaCamera newCamera = zzr.zza(
        zzq, zzy, clamper.zzb && clamper.zzh ? clamper.zzl : maxZoom, timeMillis * 0.001);
    if (newCamera != null && clamper.zzb && clamper.zzh) {
      float zoom = com.google.android.libraries.maps.ko.zzf.zza(newCamera.zoom, 0.0f, clamper.zzl);
      float tilt = newCamera.tilt;
      boolean clampTop = clamper.zze < 90.0f;
      boolean clampBottom = clamper.zzd > -90.0f;
      if (clampTop || clampBottom) {
        // Half of the visible vertical angle at this zoom level.
        double fov = clamper.zzk;
        // The visible angle halves with each zoom step. With zzk = 90 and zoom 1, halfFov = 0.5 *
        // 0.5 * 90 = 22.5 degrees.
        float halfFov = (float) (Math.pow(2.0, -zoom) * 0.5 * fov);
        float maxTilt = clamper.zze;
        float minTilt = clamper.zzd;
        // If the allowed tilt range fits inside the view, the tilt is centered on that range.
        // Otherwise the view edge is kept within the limit. With limits -30 and 30 and halfFov
        // 22.5, a tilt of 20 becomes 30 - 22.5 = 7.5.
        if (maxTilt - minTilt <= halfFov * 2.0f) {
          tilt = (minTilt + maxTilt) / 2.0f;
        } else if (clampTop && tilt + halfFov > maxTilt) {
          tilt = maxTilt - halfFov;
        } else if (clampBottom && tilt - halfFov < minTilt) {
          tilt = minTilt + halfFov;
        }
      }
      if (tilt != newCamera.tilt || zoom != newCamera.zoom) {
        newCamera = new StreetViewPanoramaCamera(zoom, tilt, newCamera.bearing);
      }
    }

    // Check to see if the animation camera differs from what we had before.
    if (zzn.zza(zza_6, Log.VERBOSE)) {
      Log.v(zza_6, String.format("Camera update: %s => %s", zzq, newCamera));
    }
    // Only a changed camera updates zzq and the locked copy zzs, requests a frame, and posts the
    // listener callback zzx.
    if (newCamera != null && !zzp.zza(newCamera, zzq)) {
      zzq = newCamera;
      synchronized (this) {
        zzs = newCamera;
      }
      zzu_2.zza("CAMERA_ANIMATION_ADVANCE");
      zzb_4.postDelayed(zzx, 0);
    }

    // Completion is checked after the last camera is applied, so the final position is published
    // before the animation is dropped.
    if (zzr.zza()) {
      if (zzn.zza(zza_6, Log.INFO)) {
        Log.i(zza_6, String.format("Camera animation finished: %s", zzr));
      }
      zzr = null;
      return false;
    }
    return true;
  }

  /** Makes a transition to the specified target. */
  public com.google.android.libraries.maps.kl.zzg zza(
      String targetPano, StreetViewPanoramaCamera updateCamera, boolean animated) {
    zzc.zza();
    if (zzn.zza(zza_6, Log.INFO)) {
      Log.i(zza_6, String.format("goToPano(%s,%s,%s)", targetPano, updateCamera, animated));
    }
    zzo.zzb(targetPano, "destinationPanoId");
    // A released scene returns a transition to the empty pano without installing it.
    if (zzd) {
      return new com.google.android.libraries.maps.kl.zzg(com.google.android.libraries.maps.kl.zzb.zza_6);
    }

    // Generate a transition for the selected target.
    zzc.zza();
    if (zzn.zza(zza_6, Log.INFO)) {
      Log.i(zza_6,
          String.format("makeTransition(%s, %s, %s)", targetPano, updateCamera, animated));
    }
    zzo.zzb(targetPano, "destinationPanoId");
    com.google.android.libraries.maps.kl.zzg transition;
    // From the empty pano the transition uses the id alone. Otherwise a non-null link whose zze
    // matches the id is preferred, and the id is used when none matches.
    if (zzj.zza()) {
      transition = new com.google.android.libraries.maps.kl.zzg(zzj, targetPano, updateCamera, animated);
    } else {
      com.google.android.libraries.maps.km.zza currentLinks = zzj.zzh();
      com.google.android.libraries.maps.km.zzc linkTarget = null;
      if (targetPano != null && currentLinks.zza()) {
        for (com.google.android.libraries.maps.km.zzc link : currentLinks.zzf) {
          if (link == null) {
            continue;
          }
          if (zzp.zza(link.zze, targetPano)) {
            linkTarget = link;
            break;
          }
        }
      }
      if (linkTarget == null) {
        transition = new com.google.android.libraries.maps.kl.zzg(zzj, targetPano, updateCamera, animated);
      } else {
        transition = new com.google.android.libraries.maps.kl.zzg(zzj, linkTarget, updateCamera, animated);
      }
    }
    zza(transition);
    return transition;
  }

  /** Sets the current controlled animation. */
  public void zza(zzc newCameraMotion) {
    zzc.zza();
    if (zzn.zza(zza_6, Log.INFO)) {
      Log.i(zza_6, String.format("setCameraAnimation(%s)", newCameraMotion));
    }
    zzo.zzb(newCameraMotion, "animation");
    if (zzd) {
      return;
    }
    // Replaces any running animation and ticks immediately.
    zzr = newCameraMotion;
    run();
  }

  /** Sets a particular transition to be resolved. */
  public void zza(com.google.android.libraries.maps.kl.zzg newTransition) {
    zzc.zza();
    if (zzn.zza(zza_6, Log.INFO)) {
      Log.i(zza_6, String.format("setTransition(%s)", newTransition));
    }
    zzo.zzb(newTransition, "transition");

    if (zzh != null && !newTransition.zza()) {
      // Force a "null" response for the location, since we are clearly in transit.
      zzh.zza(com.google.android.libraries.maps.kl.zzb.zza_6);
    }

    zzk = newTransition;
    StreetViewPanoramaCamera newCamera = newTransition.zzd;
    // A transition camera replaces the current camera animation. Without one, the running
    // animation continues.
    if (newCamera != null) {
      zzr = new com.google.android.libraries.maps.kj.zza(newCamera, 1.0, newTransition.zzb_4);
    }

    run();
  }

  /** Sets the scene to animate the camera to a certain target. */
  public void zza(StreetViewPanoramaCamera camera, long timeMillis) {
    zzc.zza();
    if (zzn.zza(zza_6, Log.INFO)) {
      Log.i(zza_6, String.format("animateCamera(%s,%s,%s)", camera, timeMillis, Boolean.FALSE));
    }
    zzo.zzb(camera, "camera");
    if (zzd) {
      return;
    }
    // A zero duration uses the immediate kj.zzd animation. Otherwise milliseconds become seconds,
    // so 500 becomes 0.5.
    if (timeMillis == 0) {
      zza(new com.google.android.libraries.maps.kj.zzd(camera));
    } else {
      zza(new com.google.android.libraries.maps.kj.zza(camera, timeMillis / 1e3, false));
    }
  }

  /** Presents the pending transition with the current timestamp. */
  private boolean zza(long timestamp) {
    zzc.zza();
    if (zzk == null) {
      return false;
    }
    if (zzn.zza(zza_6, Log.VERBOSE)) {
      Log.v(zza_6, String.format("tickPanoramaTransition(%s) => %s", timestamp, zzk));
    }

    // Get the currently loaded target, if one exists.
    com.google.android.libraries.maps.kl.zzb loadedPano = zzk.zzb();

    // Update the transition, and see what criteria we are waiting on.
    boolean updateMapView;
    synchronized (this) {
      // Timestamps are converted to seconds. The transition completes only when zzk.zze() holds,
      // the target pano is loaded and zzk.zzc() holds. Until then the snapshot holds the
      // from-pano, loaded pano, target and state.
      zzl = zzk.zza(timestamp * 0.001);
      updateMapView = zzk.zze() && loadedPano != null
          && zzk.zzc();
      if (updateMapView) {
        zzm = loadedPano;
        zzn_2 = null;
        zzo_2 = null;
        zzp_2 = null;
      } else {
        zzm = zzk.zza_6;
        zzn_2 = loadedPano;
        zzo_2 = zzk.zzc;
        zzp_2 = zzk;
      }
    }

    if (!zzk.zze()) {
      if (zzn.zza(zza_6, Log.VERBOSE)) {
        Log.v(zza_6, String.format("Transition still ticking: %s", zzk));
      }
      zzu_2.zza("PANO_TRANSITION_ADVANCE");
      return true;
    } else if (loadedPano == null) {
      if (zzn.zza(zza_6, Log.VERBOSE)) {
        Log.v(zza_6, String.format("Transition blocked on the network: %s", zzk));
      }
      return false;
    } else if (!updateMapView) {
      if (zzn.zza(zza_6, Log.VERBOSE)) {
        Log.v(zza_6, String.format("Transition blocked on the renderer: %s", zzk));
      }
      zzu_2.zza("PANO_TRANSITION_BLOCKED_ON_RENDERER");
      return false;
    } else {
      if (zzn.zza(zza_6, Log.INFO)) {
        Log.i(zza_6, String.format("Transition finished: %s", zzk));
      }
      zzk = null;
      zzj = loadedPano;
      // Update the clamp limits for the new pano.
      zze clamper = zzv;
      zzo.zzb(loadedPano, "pano");
      // Clamp limits are cleared for an empty pano. They are reloaded only when the pano key zzb_4
      // differs from the clamper's zzc.
      if (loadedPano.zza()) {
        clamper.zzb = false;
        clamper.zzl = Integer.MAX_VALUE;
      } else if (!clamper.zzb || !zzp.zza(clamper.zzc, loadedPano.zzb_4)) {
        clamper.zzb = true;
        clamper.zzc = loadedPano.zzb_4;
        zzo.zzc(!loadedPano.zza(), "NULL_TARGET");
        clamper.zzd = loadedPano.zzk;
        zzo.zzc(!loadedPano.zza(), "NULL_TARGET");
        clamper.zze = loadedPano.zzl;
        clamper.zzf_2 = loadedPano.zzc();
        clamper.zzg = loadedPano.zzf();
        clamper.zza();
      }
      // Listeners are notified through zzw on the handler, after zzj already holds the new pano.
      zzb_4.postDelayed(zzw, 0);
      zzu_2.zza("PANO_TRANSITION_COMPLETED");
      return false;
    }
  }

  @Override
  public void run() {
    zzc.zza();
    if (zzn.zza(zza_6, Log.VERBOSE)) {
      Log.v(zza_6, "run()");
    }
    if (zzd) {
      return;
    }
    // Removing a pending tick first keeps a single timer chain when a setter calls run() directly
    // between frames.
    zzb_4.removeCallbacks(this);

    // Bail early if all animations have finished.
    if (zzk == null && zzr == null) {
      // With nothing active, one last frame is requested and the loop stops until a setter calls
      // run() again.
      zzu_2.zza("SCENE_MANAGER_EXTRA_LAST_FRAME");
      return;
    }

    // Execute portions of the transition, and advance the camera based on the current timestamp.
    com.google.android.libraries.maps.jx.zza clock = com.google.android.libraries.maps.jx.zza.zza;
    // Both ticks run on every pass and their results are combined afterwards, so neither is
    // skipped while the other is active.
    boolean transitionActive = zza(System.currentTimeMillis());
    boolean cameraActive = zzb(System.currentTimeMillis());

    // If both the transition and animation have completed, then the scene is finished.
    if (!(transitionActive || cameraActive)) {
      return;
    }

    // Otherwise, continue our timer ticks for the foreseeable future.
    zzb_4.postDelayed(this, 1000 / 60);
  }
}
