/*
 * Turns touch gestures into requests on the zzb animation handler, which receives stop, zoom,
 * fling and pan animations plus tap, double-tap, long-press and drag callbacks. Each gesture
 * starts in onDown, which clears the lock flags, sends a kj.zzf animation and asks the handler
 * whether the touch point locks the gesture. While locked, scrolls are forwarded as drag points
 * and taps, long presses, double taps, scaling and flings are ignored, and zza() fires zzj once
 * when the touch ends. onScroll stores velocities in zzf_2 and zzg that onFling later turns into a
 * fling.
 */
package com.google.android.libraries.maps.ki;

import android.util.Log;
import android.view.MotionEvent;

import com.google.android.libraries.maps.jx.zzn;
import com.google.android.libraries.maps.gesture2.zzk;
import com.google.android.libraries.maps.gesture2.zzm;
import com.google.android.libraries.maps.gesture2.zzo;
import com.google.android.libraries.maps.gesture2.zzs;

/**
 * Handles gestures from user finger movement on the render view.
 */
public final class zza implements zzk {

  /**
   * Tag for every log call, each gated by zzn.zza on the tag and level.
   */
  private static final String zzc = "zza";

  /** Animation handler for the renderer. */
  private final zzb zzd;

  /** Scale constant for zoom gesture calculation. */
  private final double zze;

  /** Whether panning is enabled or not. */
  public boolean zza;

  /** Whether zooming is enabled or not. */
  public boolean zzb;

  /** Current horizontal velocity. */
  private float zzf_2;

  /** Current vertical velocity. */
  private float zzg;

  /** Whether this gesture is "locked". */
  private boolean zzh;

  /** Whether the FINGER UP event has been sent. */
  private boolean zzi;

  /**
   * Creates an instance with the specified animation handler.
   * @param animationHandler the animation handler to use for scene control.
   * @param rotationScale the scale constant used for zoom gesture calculations.
   */
  public zza(zzb animationHandler, double rotationScale) {
    this.zzd = com.google.android.libraries.maps.jx.zzo.zzb(animationHandler, "animationHandler");
    this.zze = rotationScale;
    // Panning and zooming start enabled; the fields are public so callers can switch either
    // gesture off.
    this.zza = true;
    this.zzb = true;
    this.zzf_2 = 0.0f;
    this.zzg = 0.0f;
    this.zzh = false;
    this.zzi = false;
  }

  @Override
  public void zzb() {}

  @Override
  public boolean zza() {
    if (zzn.zza(zzc, Log.INFO)) {
      Log.i(zzc, "handleTouchEnd()");
    }
    // zzi makes zzj fire at most once per locked gesture, and onDown clears it for the next one.
    if (zzh && !zzi) {
      if (zzn.zza(zzc, Log.INFO)) {
        Log.i(zzc, "handleTouchEnd() firing onFingerUp()");
      }
      zzi = true;
      zzd.zzj();
    }
    return true;
  }

  /**
   * Rotation, like tilt, is only logged, and true is returned.
   */
  @Override
  public boolean zza(zzm e) {
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, String.format("handleRotateEvent(%s)", e));
    }
    return true;
  }

  @Override
  public boolean zza(zzo e) {
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, String.format("handleScaleEvent(%s)", e));
    }
    // Scaling is ignored while the gesture is locked or zooming is off.
    if (!zzh && zzb) {
      if (Math.abs(e.zzc()) < 1.0f) {
        return true;  // don't "zoom" on unreliable, tiny scale numbers
      }
      if (Math.abs(e.zzd()) < 1.0f) {
        return true;  // don't "zoom" on unreliable, tiny scale numbers
      }
      // The difference of the two event values is divided by zze times 180; with values 200 and
      // 100 and zze of 1, ticks is 100 / 180, about 0.56.
      double ticks = (e.zzc() - e.zzd()) / (zze * 180.0);
      zzd.zza(new com.google.android.libraries.maps.kj.zze(
          (float) ticks,
          e.zza(),
          e.zzb()));
    }
    return true;
  }

  @Override
  public boolean zza(zzs e) {
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, String.format("handleTiltEvent(%s)", e));
    }
    return true;
  }

  @Override
  public void zzc() {}

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, String.format("onDoubleTap(%s)", e));
    }
    return true;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent e) {
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, String.format("onDoubleTapEvent(%s)", e));
    }
    if (e == null) {
      if (zzn.zza(zzc, Log.ERROR)) {
        Log.e(zzc, "onDoubleTapEvent()::NULL");
      }
      return true;
    }
    // Only the ACTION_UP event of the double tap fires zzd, and only when the gesture is not
    // locked.
    if (!zzh && e.getAction() == MotionEvent.ACTION_UP) {
      if (zzn.zza(zzc, Log.DEBUG)) {
        Log.d(zzc, "onDoubleTapEvent() firing onDoubleTap()");
      }
      zzd.zzd((int) e.getX(), (int) e.getY());
    }
    return true;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    if (zzn.zza(zzc, Log.INFO)) {
      Log.i(zzc, String.format("onDown(%s)", e));
    }
    // The lock is cleared and kj.zzf is sent before the null check, so even a null event resets
    // that state.
    zzh = false;
    zzi = false;
    zzd.zza(new com.google.android.libraries.maps.kj.zzf());
    if (e == null) {
      if (zzn.zza(zzc, Log.ERROR)) {
        Log.e(zzc, "onDown()::NULL");
      }
      return true;
    }
    // The handler decides from the touch point whether this gesture is locked.
    zzh = zzd.zze((int) e.getX(), (int) e.getY());
    if (zzh && zzn.zza(zzc, Log.INFO)) {
      Log.i(zzc, "onDown() => LOCKED");
    }
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, String.format("onFling(%s,%s,%s,%s)", e1, e2, velocityX, velocityY));
    }
    if (e1 == null || e2 == null) {
      if (zzn.zza(zzc, Log.ERROR)) {
        Log.e(zzc, "onFling()::NULL");
      }
      return true;
    }
    // The velocityX and velocityY arguments are overwritten by the values stored by the last
    // onScroll; for a scroll with deltaX 200, zzf_2 is 4, clamped to 2.5, giving 2.0 after the 0.8
    // factor.
    if (!zzh && zza) {
      // Put limits on the max velocity.
      velocityX = com.google.android.libraries.maps.ko.zzf.zza(zzf_2, -2.5f, 2.5f);
      velocityY = com.google.android.libraries.maps.ko.zzf.zza(zzg, -2.5f, 2.5f);
      zzd.zza(new com.google.android.libraries.maps.kj.zzb(velocityX * 0.8f, velocityY * 0.5f));
    }
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    if (zzn.zza(zzc, Log.INFO)) {
      Log.i(zzc, String.format("onLongPress(%s)", e));
    }
    if (e == null) {
      if (zzn.zza(zzc, Log.ERROR)) {
        Log.e(zzc, "onLongPress()::NULL");
      }
      return;
    }
    // A long press during a locked gesture is dropped.
    if (zzh) {
      return;
    }
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, "onLongPress() firing onLongPress()");
    }
    zzd.zzc((int) e.getX(), (int) e.getY());
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float deltaX, float deltaY) {
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, String.format("onScroll(%s,%s,%s,%s)", e1, e2, deltaX, deltaY));
    }
    if (e1 == null || e2 == null) {
      if (zzn.zza(zzc, Log.ERROR)) {
        Log.e(zzc, "onScroll()::NULL");
      }
      return true;
    }
    if (zzh) {
      // A locked gesture forwards e2's current point instead of panning.
      zzd.zzf((int) e2.getX(), (int) e2.getY());
      return true;
    }
    if (!zza) {
      return true;
    }

    int width = zzd.getWidth();
    int height = zzd.getHeight();
    // A view with no size yet returns before the stored velocities change, so a later fling uses
    // the previous values.
    if (width == 0 || height == 0) {
      return true;
    }

    // With deltaX 100 and deltaY 50, zzf_2 is 2.0 and zzg is -0.5; the vertical sign is flipped.
    zzf_2 = 0.02f * deltaX;
    zzg = -0.01f * deltaY;

    // This translation multiplier determines how much the camera will be translated
    // in proportion to the gesture translation event.
    final double fov = 90.0;
    // The false call's result scales deltaY and the true call's result scales deltaX, each using
    // the view size and a 90 field of view.
    float multY = (float) com.google.android.libraries.maps.ko.zzf.zza(false, width, height, fov);
    float multX = (float) com.google.android.libraries.maps.ko.zzf.zza(true, width, height, fov);

    // Each delta is scaled by its multiplier and divided by its view dimension, with height
    // negated; deltaX 100, multX 90 and width 1000 give 9.0.
    zzd.zza(
        new com.google.android.libraries.maps.kj.zzc(deltaX * multX / width, deltaY * multY / -height));

    return true;
  }

  @Override
  public void onShowPress(MotionEvent e) {}

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, String.format("onSingleTapConfirmed(%s)", e));
    }
    if (e == null) {
      if (zzn.zza(zzc, Log.ERROR)) {
        Log.e(zzc, "onSingleTapConfirmed()::NULL");
      }
      return true;
    }
    // Confirmed single taps are dropped during a locked gesture.
    if (zzh) {
      return true;
    }
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, "onSingleTapConfirmed() firing onSingleTap()");
    }
    zzd.zzb((int) e.getX(), (int) e.getY());
    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    if (zzn.zza(zzc, Log.DEBUG)) {
      Log.d(zzc, String.format("onSingleTapUp(%s)", e));
    }
    return true;
  }
}
