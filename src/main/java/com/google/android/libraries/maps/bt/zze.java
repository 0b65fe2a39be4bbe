/*
 * Holds gesture-detection state for a touch stream: a handler for timed messages, the main
 * listener, an optional double-tap listener, slop and fling thresholds taken from
 * ViewConfiguration, and flags and events for the current touch. The constructor derives the
 * thresholds, using scaled values when a Context is given and the unscaled static values
 * otherwise. zza(MotionEvent) cancels every pending message. When zzs is set it sends a cancel
 * copy of the event to the double-tap listener, then it resets the touch flags.
 */
package com.google.android.libraries.maps.bt;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class zze {
  public final Handler zzj;
  public final zzg zzk;
  public GestureDetector.OnDoubleTapListener zzl;
  public int zza;
  public int zzd;
  public int zze;
  public int zzf;

  public VelocityTracker zzy;
  public boolean zzs;
  public boolean zzm;
  public boolean zzn;
  public boolean zzx;
  public boolean zzo;
  public boolean zzp;

  public MotionEvent zzq;
  public MotionEvent zzr;
  public float zzt;
  public float zzu;
  public float zzv;
  public float zzw;

  public int zzb;
  public int zzc;

  public zze(Context context, zzg listener, Handler handler) {
    this.zzj = new zzd(this, handler);
    zzk = listener;
    // A listener that also implements OnDoubleTapListener doubles as the double-tap callback;
    // otherwise zzl stays null and the double-tap paths are skipped.
    if (listener instanceof GestureDetector.OnDoubleTapListener) {
      zzl = (GestureDetector.OnDoubleTapListener) listener;
    }
    if (context == null) {
      ViewConfiguration.getTouchSlop();
    } else {
      ViewConfiguration.get(context).getScaledTouchSlop();
    }
    if (listener != null) {
      zzx = true;
      int touchSlop;
      int doubleTapTouchSlop;
      int doubleTapSlop;
      if (context == null) {
        touchSlop = ViewConfiguration.getTouchSlop();
        // Without a context, the double-tap slop is twice the touch slop, so a slop of 8 gives 16.
        doubleTapSlop = touchSlop * 2;
        zze = ViewConfiguration.getMinimumFlingVelocity();
        zzf = ViewConfiguration.getMaximumFlingVelocity();
        doubleTapTouchSlop = touchSlop;
      } else {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        doubleTapTouchSlop = configuration.getScaledTouchSlop();
        doubleTapSlop = configuration.getScaledDoubleTapSlop();
        zze = configuration.getScaledMinimumFlingVelocity();
        zzf = configuration.getScaledMaximumFlingVelocity();
      }
      zza = touchSlop;
      // Squared copies of each threshold are kept alongside the plain touch slop; a touch slop of
      // 8 is stored as 64.
      zzb = touchSlop * touchSlop;
      zzc = doubleTapTouchSlop * doubleTapTouchSlop;
      zzd = doubleTapSlop * doubleTapSlop;
      return;
    }
    // Reached only when the listener is null.
    throw new NullPointerException("OnGestureListener must not be null");
  }

  /**
   * These timeouts come from ViewConfiguration's static defaults once, at class load, regardless
   * of any Context.
   */
  public static final int zzi = ViewConfiguration.getDoubleTapTimeout();
  public static final int zzg = ViewConfiguration.getLongPressTimeout();
  public static final int zzh = ViewConfiguration.getTapTimeout();

  public final void zza(MotionEvent motionEvent) {
    // All three message kinds that zzd handles are removed, so no delayed callback fires after
    // this reset.
    this.zzj.removeMessages(1);
    this.zzj.removeMessages(2);
    this.zzj.removeMessages(3);
    if (this.zzs && this.zzl != null) {
      // Action 3 is MotionEvent.ACTION_CANCEL, so the double-tap listener sees the gesture
      // cancelled, with the original times, position and device data.
      motionEvent = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), 3,
                                       motionEvent.getX(), motionEvent.getY(),
                                       motionEvent.getPressure(), motionEvent.getSize(),
                                       motionEvent.getMetaState(), motionEvent.getXPrecision(),
                                       motionEvent.getYPrecision(), motionEvent.getDeviceId(),
                                       motionEvent.getEdgeFlags());
      this.zzl.onDoubleTapEvent(motionEvent);
    }
    this.zzs = false;
    this.zzo = false;
    this.zzp = false;
    if (this.zzn) {
      this.zzn = false;
    }
  }
}
