/*
 * Turns touch and multi-touch gesture callbacks into camera moves on zzf, records each gesture
 * kind through zzd and notifies the optional zzh listener. Most handlers first check an enable
 * flag in zzm, so a disabled gesture is often consumed without effect. Double-tap events drive a
 * small state machine in zzk_2. It either zooms at the tap on release or, once the finger moves
 * vertically past the zzb slop, zooms continuously with the drag. While zzl is set, pans are
 * dropped and zoom and roll ignore the focus point. The zzf() method registers a handler with the
 * event bus, and zze() passes this object to the bus's zzb.
 */
package com.google.android.libraries.maps.db;

import android.view.MotionEvent;

import com.google.android.libraries.maps.bj.zzau;
import com.google.android.libraries.maps.gesture.zzn;
import com.google.android.libraries.maps.gesture.zzo;
import com.google.android.libraries.maps.gesture.zzv;
import com.google.android.libraries.maps.il.zzdx;

public final class zzl extends com.google.android.libraries.maps.bt.zzf
    implements com.google.android.libraries.maps.bt.zzj {
  /**
   * Receives every camera movement computed here; its zzb_4.zzm point is read during scaling.
   */
  private final zzd zzf;
  /**
   * Y of the previous tap-drag event, so each step zooms only by the increment since then.
   */
  private float zzj;
  private final com.google.android.libraries.maps.ek.zzf zze;
  private final com.google.android.libraries.maps.dj.zzg zzd;
  /**
   * Double-tap phase: TAP_RECEIVED after onDoubleTap, TAP_DRAG_ZOOMING after vertical travel
   * beyond zzb, back to NONE on release or cancel.
   */
  private zzk zzk_2 = zzk.NONE;
  private volatile zzau zzg;
  /**
   * Drag slop in whole pixels: the constructor's factor times 20, rounded, e.g. 2.625 gives 52.5,
   * which rounds to 53.
   */
  private final float zzb;
  private float zzi;
  /**
   * Flips the sign of tap-drag zoom in both tap-drag paths and of the value in zza(int, float).
   */
  public volatile boolean zza;
  /**
   * Set by zza(int, float) in mode 1 when zzm.zzf allows it; mode 2 clears it whatever the flag.
   */
  private boolean zzl;
  private final zzv zzm = new zzv();
  /**
   * Optional listener; every use is null-checked, and zza(zzo) does nothing without it.
   */
  private com.google.android.libraries.maps.bt.zzm zzh;

  private boolean zzg() {
    if (this.zzl) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final void zza(com.google.android.libraries.maps.bt.zzm paramMapView) {
    this.zzh = paramMapView;
  }

  @Override
  public final boolean zzb() {
    if (this.zzh != null) {
      this.zzh.zzf();
    }
    return true;
  }

  @Override
  public final void zzc(zzn paramMultiTouchGestureDetector) {
    // Mode 2 clears zzl before applying the detector's zzf() value.
    zzb(2, paramMultiTouchGestureDetector);
  }

  @Override
  public final com.google.android.libraries.maps.bt.zzk zzd() {
    return this.zzm;
  }

  @Override
  public final void zze() {
    this.zze.zzb(this);
  }

  @Override
  public final void zzf() {
    com.google.android.libraries.maps.ek.zzf localEventBus = this.zze;
    // Maps the az.zzd.zza event class to a zzm handler that carries this controller.
    zzdx.zzb localBuilder = new zzdx.zzb<>();
    localBuilder.zza(com.google.android.libraries.maps.az.zzd.zza.class,
        new zzm(com.google.android.libraries.maps.az.zzd.zza.class, this));
    localEventBus.zza(this, (zzdx) localBuilder.zza());
  }

  private final boolean zzb(
      int paramInt, zzn paramMultiTouchGestureDetector) {
    return zza(paramInt, paramMultiTouchGestureDetector.zzf());
  }

  @Override
  public final void zza(zzo paramGestureTransform) {
    if (this.zzh != null) {
      // Layout: [0] x and [1] y movement, [2] zoom, [3] the transform's zzc(); later steps zero
      // entries whose gestures are off.
      final float[] arrayOfFloat = {
          paramGestureTransform.zza().zzb_4 * 1.0F,
          paramGestureTransform.zza().zzc * 1.0F,
          paramGestureTransform.zzb(),
          paramGestureTransform.zzc()
      };
      boolean bool;
      if (this.zzk_2 == zzk.TAP_DRAG_ZOOMING) {
        bool =  true;
      } else {
        bool =  false;
      }
      // In tap-drag zoom the vertical movement becomes zoom at 4 levels per zzh.zzm() of travel,
      // so 100 on 800 gives 0.5, and the pan is dropped.
      if (bool) {
        float f = arrayOfFloat[1];
        arrayOfFloat[0] = 0.0F;
        arrayOfFloat[1] = 0.0F;
        arrayOfFloat[2] = (f / this.zzh.zzm() * 4.0F);
        if (this.zza) {
          arrayOfFloat[2] = (arrayOfFloat[2] * -1.0F);
        }
      } else {
        // Otherwise the pan is negated before reaching the camera.
        arrayOfFloat[0] = (arrayOfFloat[0] * -1.0F);
        arrayOfFloat[1] = (arrayOfFloat[1] * -1.0F);
      }
      // The pan is cleared while zzl is set, or when pans are disabled.
      if ((zzg()) || ((!this.zzm.zza) && ((arrayOfFloat[0] != 0.0F) ||
      (arrayOfFloat[1] != 0.0F)))) {
        arrayOfFloat[0] = 0.0F;
        arrayOfFloat[1] = 0.0F;
      }
      // Zoom survives only if zzm.zze allows it in tap-drag mode, or zzm.zzb otherwise.
      if (arrayOfFloat[2] != 0.0F) {
        if (bool) {
          if (!this.zzm.zze) {
            arrayOfFloat[2] = 0.0F;
          }
        } else if (!this.zzm.zzb)
        {
          arrayOfFloat[2] = 0.0F;
        }
      }
      // Entry 3 passes through only when zzm.zzg is on.
      if ((this.zzm.zzg) || (arrayOfFloat[3] == 0.0F))
      {
        this.zzf.zza(arrayOfFloat);
        return;
      }
      arrayOfFloat[3] = 0.0F;
      this.zzf.zza(arrayOfFloat);
      return;
    }
  }

  @Override
  public final void zzc(zzn paramMultiTouchGestureDetector, boolean paramBoolean) {
      // True selects the mode-3 path, which ends with a PINCH_CLOSED event; false is an ordinary
      // mode-2 scale.
      if (paramBoolean) {
          zza(3, paramMultiTouchGestureDetector);
      } else {
          zza(2, paramMultiTouchGestureDetector);
      }
  }

  @Override
  public final void zzd(MotionEvent paramMotionEvent) {
    // Forwarded only outside a double-tap sequence and when zzm.zzh is on.
    if ((this.zzk_2 == zzk.NONE) && (this.zzm.zzh) && (this.zzh != null)) {
      this.zzh.zzb(paramMotionEvent.getX(), paramMotionEvent.getY());
    }
  }

  @Override
  public final boolean zze(MotionEvent paramMotionEvent) {
    // The camera's zze() runs even without a listener.
    this.zzf.zze();
    if (this.zzh != null) {
      this.zzh.zze();
    }
    return true;
  }

  @Override
  public final void zzf(zzn paramMultiTouchGestureDetector) {
    zzc(2, paramMultiTouchGestureDetector);
  }

  @Override
  public final boolean zzg(zzn paramMultiTouchGestureDetector) {
    return zzd(1, paramMultiTouchGestureDetector);
  }

  /**
   * Rolls by paramFloat1 about (paramFloat2, paramFloat3), or without a center while zzl is set;
   * returns false and does nothing when zzm.zzg is off.
   */
  private final boolean zza(float paramFloat1, float paramFloat2, float paramFloat3) {
    if (this.zzm.zzg) {
      if (zzg()) {
        this.zzf.zzb(paramFloat1);
      } else {
        this.zzf.zzb(paramFloat2, paramFloat3, paramFloat1);
      }
      this.zzd.zza(com.google.android.libraries.maps.jd.zzn.ROLL);
      if (this.zzh != null) {
        this.zzh.zzj();
      }
      return true;
    }
    return false;
  }

  /**
   * paramInt is ignored. The angle is (zze − zzg) · sign(zzf − half of zzm()) · π / 256; e.g. 64
   * pixels with the focus past the midpoint gives π/4, and a focus exactly on the midpoint gives
   * 0. The center is half of zzh.zzl() and zzh.zzm().
   */
  private final boolean zzd(
      int paramInt, zzn paramMultiTouchGestureDetector) {
    if (this.zzh == null) {
      return false;
    }
    float f1 = paramMultiTouchGestureDetector.zze;
    float f2 = paramMultiTouchGestureDetector.zzf;
    float f3 = paramMultiTouchGestureDetector.zzg;
    float f4 = this.zzh.zzl() / 2;
    float f5 = this.zzh.zzm() / 2;
    // horizontal focus travel becomes an angle; its sign depends on which half of the view the focus is in
    double d = f1 - f3;
    d *= Math.signum(f2 - f5) * 3.141592653589793D;
    return zza((float)(d / 256.0D), f4, f5);
  }

  @Override
  public final boolean zzb(MotionEvent paramMotionEvent) {
    if (this.zzh != null) {
      return this.zzh.zzc(paramMotionEvent.getX(), paramMotionEvent.getY());
    }
    return false;
  }

  @Override
  public final boolean zzc() {
    if (this.zzh != null) {
      this.zzh.zzg();
    }
    return true;
  }

  @Override
  public final boolean zze(zzn paramMultiTouchGestureDetector) {
    return zzc(1, paramMultiTouchGestureDetector);
  }

  /**
   * Mode 1 sets zzl and mode 2 clears it, the latter before the flag check. The value reaches
   * zzf.zzc negated unless zza is set; returns false with no effect when zzm.zzf is off.
   */
  private final boolean zza(int paramInt, float paramFloat) {
    if (paramInt == 2) {
      this.zzl = false;
    }
    boolean result;
    if (this.zzm.zzf) {
      if (paramInt == 1) {
        this.zzl = true;
      }
      float f = paramFloat;
      if (!this.zza) {
        f = -1.0F * paramFloat;
      }
      this.zzf.zzc(f);
      this.zzd.zza(com.google.android.libraries.maps.jd.zzn.TWO_FINGER_DRAG);
      if (this.zzh != null) {
        this.zzh.zzk();
      }
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * paramInt is ignored; the detector's zzg() is the angle and its zze/zzf the center.
   */
  private final boolean zzc(
      int paramInt, zzn paramMultiTouchGestureDetector) {
    return zza(
        paramMultiTouchGestureDetector.zzg(),
        paramMultiTouchGestureDetector.zze,
        paramMultiTouchGestureDetector.zzf);
  }

  @Override
  public final boolean zzb(zzn paramMultiTouchGestureDetector) {
    return zzb(1, paramMultiTouchGestureDetector);
  }

  @Override
  public final boolean zzd(zzn paramMultiTouchGestureDetector) {
    return zzc(0, paramMultiTouchGestureDetector);
  }

  /**
   * Converts the scale factor to base-2 zoom levels: 2.0 gives +1 and 0.5 gives −1. Returns true
   * even when the gesture is disabled, so it is still consumed.
   */
  private final boolean zza(
      int paramInt, zzn paramMultiTouchGestureDetector) {
    float f1 = paramMultiTouchGestureDetector.zze();
    float f2 = paramMultiTouchGestureDetector.zze;
    float f3 = paramMultiTouchGestureDetector.zzf;
    if (this.zzh == null) {
      return false;
    }
    com.google.android.libraries.maps.bo.zzf localNormalizedPoint = this.zzf.zzb_4.zzm;
    this.zzh.zzl();
    localNormalizedPoint.zza();
    this.zzh.zzm();
    localNormalizedPoint.zzb();
    float f4;
    // Mode 3 ignores the factor entirely.
    if (paramInt == 3) {
      if (!this.zzm.zzd) {
        return true;
      }
      this.zzf.zzf();
      this.zzd.zza(com.google.android.libraries.maps.jd.zzn.PINCH_CLOSED);
    } else {
      if (!this.zzm.zzb) {
        return true;
      }
      f4 = (float)(Math.log(f1) / zzc);
      // In mode 0 a factor within about 0.1% of 1 counts as no zoom; e.g. 1.0005 gives 0.
      if ((paramInt == 0) && (f1 > 0.999F) && (f1 < 1.001001F)) {
        f4 = 0.0F;
      }
      if (zzg()) {
        this.zzf.zza(f4);
      } else {
        this.zzf.zza(f4, f2, f3);
      }
      // A zero step records no event.
      if (f4 > 0.0F) {
        this.zzd.zza(com.google.android.libraries.maps.jd.zzn.PINCH_OPEN);
      } else if (f4 < 0.0F) {
        this.zzd.zza(com.google.android.libraries.maps.jd.zzn.PINCH_CLOSED);
      }
    }
    this.zzh.zzi();
    return true;
  }

  @Override
  public final boolean zzb(zzn paramMultiTouchGestureDetector, boolean paramBoolean) {
    // A true flag consumes the event without scaling.
    if (paramBoolean) {
      return true;
    }
    return zza(1, paramMultiTouchGestureDetector);
  }

  @Override
  public final boolean zzc(MotionEvent paramMotionEvent) {
    if (this.zzh != null) {
      return this.zzh.zzd(paramMotionEvent.getX(), paramMotionEvent.getY());
    }
    return false;
  }

  @Override
  public final boolean zza(MotionEvent paramMotionEvent) {
    return false;
  }

  @Override
  public final boolean zza(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
    // Scrolls are consumed but ignored while zzl is set or pans are disabled.
    if (zzg()) {
      return true;
    }
    if (!this.zzm.zza) {
      return true;
    }
    this.zzf.zza(paramFloat1, paramFloat2);
    this.zzd.zza(com.google.android.libraries.maps.jd.zzn.DRAG);
    if (this.zzh != null) {
      this.zzh.zzh();
    }
    return true;
  }

  @Override
  public final boolean zza(zzn paramMultiTouchGestureDetector) {
    return zzb(0, paramMultiTouchGestureDetector);
  }

  @Override
  public final boolean zza(zzn paramMultiTouchGestureDetector, boolean paramBoolean) {
    if (paramBoolean) {
      return true;
    }
    return zza(0, paramMultiTouchGestureDetector);
  }

  public zzl(com.google.android.libraries.maps.hj.zza timeSource, com.google.android.libraries.maps.ek.zzf eventBus, zzd cameraController, float paramFloat) {
    this.zze = eventBus;
    this.zzf = cameraController;
    // zzd records gesture kinds through the same time source and bus.
    this.zzd = new com.google.android.libraries.maps.dj.zzg(timeSource, eventBus);
    this.zzb = ((float)Math.round(paramFloat * 20.0F));
  }

  @Override
  public final boolean onDoubleTap(MotionEvent paramMotionEvent) {
    // Returning false leaves the rest of the sequence to onDoubleTapEvent.
    this.zzk_2 = zzk.TAP_RECEIVED;
    paramMotionEvent.getX();
    this.zzi = paramMotionEvent.getY();
    return false;
  }

  @Override
  public final boolean onDoubleTapEvent(MotionEvent paramMotionEvent) {
    if (this.zzk_2 == zzk.NONE) {
      return false;
    }
    boolean bool;
    // Android actions here: 1 is up, 2 is move, 3 is cancel.
    int i = paramMotionEvent.getAction();
    // A release without dragging zooms at the tap point, if double taps are allowed.
    if ((i == 1) && (this.zzk_2 != zzk.TAP_DRAG_ZOOMING)) {
      if ((this.zzm.zzc) && (this.zzh != null))
      {
        float f1 = paramMotionEvent.getX();
        float f2 = paramMotionEvent.getY();
        this.zzf.zzb(f1, f2);
        this.zzd.zza(com.google.android.libraries.maps.jd.zzn.DOUBLE_TAP);
        if (this.zzh != null) {
          this.zzh.zzi();
        }
        bool = true;
      } else {
        bool = false;
      }
    } else {
      int j = paramMotionEvent.getAction();
      if (this.zzh == null) {
        bool = false;
      } else {
        // moving vertically beyond the slop turns the double tap into a drag zoom
        if ((this.zzk_2 == zzk.TAP_RECEIVED)
            && (Math.round(Math.abs(this.zzi - paramMotionEvent.getY())) > this.zzb))
        {
          this.zzk_2 = zzk.TAP_DRAG_ZOOMING;
          this.zzj = paramMotionEvent.getY();
        }
        if ((this.zzk_2 == zzk.TAP_DRAG_ZOOMING) && ((j == 2) || (j == 1)) && (this.zzm.zze))
        {
          // The zoom step is −4 levels per zzh.zzm() of travel, flipped unless zza is set: a 200
          // move on 800 gives −1, or 1 with zza false.
          float f1 = paramMotionEvent.getY() - this.zzj;
          float f3 = f1 / -this.zzh.zzm() * 4.0F;
          if (!this.zza) {
            f3 = f3 * -1.0F;
          }
          this.zzf.zza(f3);
          // On release, the final step is followed by zzf.zzd().
          if (j == 1)
          {
            this.zzf.zzd();
          }
          if (f1 > 0.0F)
          {
            this.zzd.zza(com.google.android.libraries.maps.jd.zzn.PINCH_OPEN);
          }
          else if (f1 < 0.0F)
          {
            this.zzd.zza(com.google.android.libraries.maps.jd.zzn.PINCH_CLOSED);
          }
          this.zzh.zzi();
          // Rebase so the next move applies only its own increment.
          this.zzj = paramMotionEvent.getY();
          bool = true;
        } else {
          bool = false;
        }
      }
    }

    // Up or cancel ends the sequence whatever happened above.
    if ((i == 1) || (i == 3)) {
      this.zzk_2 = zzk.NONE;
    }
    return bool;
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent paramMotionEvent) {
    // Forwards the tap point only when zzm.zzi allows it; returns true either way.
    if (this.zzm.zzi) {
      if (this.zzh != null) {
        this.zzh.zza(paramMotionEvent.getX(), paramMotionEvent.getY());
      }
    }
    return true;
  }

  @Override
  public final void zzh(zzn paramMultiTouchGestureDetector) {
    zzd(2, paramMultiTouchGestureDetector);
  }

  @Override
  public final boolean zzi(zzn paramMultiTouchGestureDetector) {
    return zzd(0, paramMultiTouchGestureDetector);
  }

  /**
   * ln 2, so dividing a natural log by it gives log base 2.
   */
  private static final double zzc = Math.log(2.0D);
}
