/*
 * Moves the map camera toward a location target reported by the mode provider zzd_3. zza(int)
 * records which camera properties this object owns, passes the current camera to both working
 * positions, and builds two animators that fly from the current camera to the target. Each later
 * zza(long) frame then advances those animators, copies the target outright, or eases the output
 * toward the newest target. Other animators that take over a property report it through zzb(zzf,
 * zzd), which releases that property and may switch the provider's mode. The state, animators,
 * target point and target flag are read and written under the lock zzg.
 */
package com.google.android.libraries.maps.dy;

import androidx.appcompat.widget.c_2;

import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bm.zzab;
import com.google.android.libraries.maps.bm.zzt;
import com.google.android.libraries.maps.bm.zzu;
import com.google.android.libraries.maps.bm.zzx;
import com.google.android.libraries.maps.bn.zzf;
import com.google.android.libraries.maps.camera.zzd;
import com.google.android.libraries.maps.util.zze;
import com.google.android.libraries.maps.util.zzo;
import java.util.Objects;

public final class zzb implements zzf {

  private final zze zza_6;

  private final zzu zzb_4;

  private final com.google.android.libraries.maps.ek.zzf zzc_3;

  private final zza zzd_3;

  /**
   * Time of the previous frame, or of the start call; the easing case measures elapsed time from
   * it.
   */
  private long zzj;

  /**
   * Bit mask of owned camera properties: bit 1 << property.zzf is tested by zza(zzd) and cleared
   * by zzb(zzf, zzd).
   */
  private int zzn;

  /**
   * Set to FLYING_TO on start and to SNAPPED when the fly-in ends or the target has been copied in
   * one step.
   */
  private zzc zzk;

  /**
   * Fly-in animators, created in zza(int) and set to null once both report no further updates.
   */
  private zzt zzl;

  private zzab zzm;

  /**
   * zze holds the target camera position; zzf holds the position returned to callers each frame.
   */
  private final com.google.android.libraries.maps.bo.zza zze = new com.google.android.libraries.maps.bo.zza();
  private final com.google.android.libraries.maps.bo.zza zzf = new com.google.android.libraries.maps.bo.zza();

  /**
   * Whether the provider reported a target on the last refresh; when false, frames return 0 and
   * zze is left unchanged.
   */
  private boolean zzi;
  private zzv zzh;
  private final Object zzg = new Object();

  public zzb(
      zze timeSource,
      zzu cameraModel,
      com.google.android.libraries.maps.ek.zzf locationEvents,
      zza cameraModeProvider) {

    com.google.android.libraries.maps.bo.zzb defaultPosition = com.google.android.libraries.maps.bo.zzb.zza;
    this.zza_6 = Objects.requireNonNull(timeSource);
    this.zzb_4 = Objects.requireNonNull(cameraModel);
    this.zzc_3 = Objects.requireNonNull(locationEvents);
    this.zzd_3 = Objects.requireNonNull(cameraModeProvider);
  }

  @Override
  public boolean zzb() {
    return false;
  }

  @Override
  public boolean zzf() {
    return false;
  }

  @Override
  public boolean zza(
      zzf from,
      zzd property) {
    return true;
  }

  @Override
  public void zza(int mask) {
    zzn = mask;
    zzj = zza_6.zza();
    // Both positions start from the current camera, so any field that is not overwritten later
    // already matches it.
    zze.zza(zzb_4.zzk());
    zzf.zza(zzb_4.zzk());

    // zzi and zzh must be refreshed before zza(boolean) builds the target from them.
    zza();

    final boolean isCompassModeActive =
        (zzd_3
            .zzd() == com.google.android.libraries.maps.dn.zza.COMPASS);

    zzd_3.zzf();

    synchronized (zzg) {
      zzk = zzc.FLYING_TO;
      zza(isCompassModeActive);

      final com.google.android.libraries.maps.bo.zzb toCameraPosition = this.zze.zza();

      zzl = new zzt(zza_6, zzb_4);
      zzl.zza(zzb_4.zzk(), toCameraPosition);
      zzl.zza(com.google.android.libraries.maps.aj.zza.zza);
      zzx flyingBase = zzl;
      flyingBase.zza(flyingBase.zzc);

      zzm = new zzab(zza_6);
      zzm.zza(zzb_4.zzk(), toCameraPosition);
      zzm.zza(com.google.android.libraries.maps.aj.zza.zza);
      zzm.zzb(zzl.zzc());
      zzx bearingBase = zzm;
      bearingBase.zza(bearingBase.zzc);
    }
  }

  @Override
  public int zza(long milliSeconds) {
    // While the mode is OFF, no frame work is done and 0 is returned.
    if (zzd_3.zzd()
        == com.google.android.libraries.maps.dn.zza.OFF) {
      return 0;
    }

    zza();

    final boolean animating;
    synchronized (zzg) {
      animating = zzi;
    }
    // Without a target, the provider is notified through zzc() and the frame reports 0.
    if (!animating) {
      zzd_3.zzc();
      return 0;
    }

    final boolean isNavigationModeActive =
        zzd_3.zze()
            == com.google.android.libraries.maps.dz.zza.NAVIGATION;
    final boolean isCompassModeActive =
        zzd_3.zzd() == com.google.android.libraries.maps.dn.zza.COMPASS;

    zzd_3.zzf();

    int result = 0;
    // Cases follow the declaration order of zzc.
    synchronized (zzg) {
      switch (zzk.ordinal()) {
        case 0:
          Objects.requireNonNull(zzl);
          Objects.requireNonNull(zzm);
          // The flags from both animators are ORed, so the fly-in ends only when both return 0; at
          // that point FINISH is emitted and the animators are released.
          int updateFlags = zzl.zza(milliSeconds)
              | zzm.zza(milliSeconds);
          zzl.zza(zzf);
          zzm.zza(zzf);
          if (updateFlags == 0) {
            zzk = zzc.SNAPPED;
            zzl = null;
            zzm = null;
            zzc_3.zza(com.google.android.apps.gmm.mylocation.events.zza.FINISH);
          }
          result = 6;
          break;
        case 1:
          zza(isCompassModeActive);
          // Every target field is copied into the output in one frame, and the state then becomes
          // SNAPPED.
          this.zzf.zza = zze.zza;
          this.zzf.zzb = zze.zzb;
          this.zzf.zzc_3 = zze.zzc_3;
          this.zzf.zzd = zze.zzd;
          this.zzf.zze = zze.zze;
          this.zzf.zzf_2 = zze.zzf_2;
          zzk = zzc.SNAPPED;
          result = 6;
          break;
        case 2:
          zza(isCompassModeActive);
          // This is an exponential approach with a 500 ms time constant: 500 ms since the last
          // frame gives about 0.632, and 16 ms gives about 0.031.
          float progress = (float) (1.0 - Math.exp(-(double) (milliSeconds - zzj) / 500.0));
          com.google.android.libraries.maps.bo.zzb current = zzb_4.zzk();
          // The point jumps straight to the latest target; only bearing, zzc_3, zzd and zzf_2 are
          // eased.
          zzf.zza(zzh);
          // In compass mode outside navigation, the bearing takes the target value directly
          // instead of being eased.
          if (isCompassModeActive && !isNavigationModeActive) {
            zzf.zze = zze.zze;
          } else {
            float currentBearing = current.zzl;
            float targetBearing = zze.zze;
            float difference = Math.abs(targetBearing - currentBearing);
            // Turn the shorter way around the circle.
            if (!(difference < 360.0F - difference)) {
              if (targetBearing < currentBearing) {
                targetBearing += 360.0F;
              } else {
                targetBearing -= 360.0F;
              }
            }
            zzf.zze = c_2.a(targetBearing, current.zzl, progress, current.zzl);
          }
          zzf.zzc_3 = c_2.a(zze.zzc_3, current.zzj, progress, current.zzj);
          zzf.zzd = c_2.a(zze.zzd, current.zzk, progress, current.zzk);
          zzf.zzf_2 = current.zzm.zza(zze.zzf_2, progress);
          int mask = zzn;
          // Every animated property already matches the current camera.
          boolean reached =
              ((com.google.android.libraries.maps.bo.zzb.zzc & mask) == 0
                  || current.zzh.equals(zzf.zza))
              && ((com.google.android.libraries.maps.bo.zzb.zzd_3 & mask) == 0
                  || Float.floatToIntBits(current.zzj) == Float.floatToIntBits(zzf.zzc_3))
              && ((com.google.android.libraries.maps.bo.zzb.zze & mask) == 0
                  || Float.floatToIntBits(current.zzk) == Float.floatToIntBits(zzf.zzd))
              && ((com.google.android.libraries.maps.bo.zzb.zzf_2 & mask) == 0
                  || Float.floatToIntBits(current.zzl) == Float.floatToIntBits(zzf.zze))
              && ((mask & com.google.android.libraries.maps.bo.zzb.zzg) == 0
                  || current.zzm.equals(zzf.zzf_2));
          result = reached ? 2 : 6;
          break;
        default:
          zzo.zzb(
              "unhandled animation mode");
      }
    }

    // Updated after every frame that passes the early returns, so the next easing step measures
    // time since this one.
    zzj = milliSeconds;

    return result;
  }

  @Override
  public void zze() {
    // No-op.
  }

  @Override
  public Object zza(zzd property) {
    // Properties not owned return null; owned ordinals 0 to 4 map to zzf fields zzb, zzc_3, zzd,
    // zze and zzf_2.
    if ((zzn & (1 << property.zzf)) != 0) {
      // Cases follow the declaration order of zzd.
      switch (property.ordinal()) {
        case 0:
          return zzf.zzb;
        case 1:
          return zzf.zzc_3;
        case 2:
          return zzf.zzd;
        case 3:
          return zzf.zze;
        case 4:
          return zzf.zzf_2;
        default:
          throw new IllegalArgumentException("Invalid camera position property " + property);
      }
    } else {
      return null;
    }
  }

  @Override
  public Object zzb(zzd property) {
    return null;
  }

  @Override
  public long zzc() {
    return -1;
  }

  @Override
  public void zzb(zzf from, zzd property) {
    // The bit is cleared before the early return, so the property is released even when no further
    // action is taken.
    zzn &= ~(1 << property.zzf);

    final com.google.android.libraries.maps.dn.zza currentMode =
        zzd_3.zzd();

    if (from == null || from == this
        || currentMode == com.google.android.libraries.maps.dn.zza.OFF) {
      return;
    }

    switch (property) {
      case TARGET_POINT:
        synchronized (zzg) {
          // CANCEL is emitted only when a fly-in was in progress.
          if (zzk == zzc.FLYING_TO) {
            zzc_3
                .zza(com.google.android.apps.gmm.mylocation.events.zza.CANCEL);
          }
        }
        from.zzf();
        zzd_3.zza();
        break;

      case BEARING:
        // from.zzf() is evaluated only when the mode is not TRACKING, because of the
        // short-circuit.
        boolean modeWasChanged = (currentMode
            != com.google.android.libraries.maps.dn.zza.TRACKING
            && from.zzf());

        if (modeWasChanged) {
          zzd_3.zzb();
        }
        break;
      default:
        // No action.
    }
  }

  @Override
  public int zzd() {
    final com.google.android.libraries.maps.dn.zza currentMode =
        zzd_3.zzd();
    int animatedProperties = 0;

    // TRACKING owns only the zzc bit, COMPASS also owns zzf_2, and any other mode owns nothing.
    if (currentMode == com.google.android.libraries.maps.dn.zza.TRACKING) {
      animatedProperties |= com.google.android.libraries.maps.bo.zzb.zzc;
    } else if (currentMode == com.google.android.libraries.maps.dn.zza.COMPASS) {
      animatedProperties |= com.google.android.libraries.maps.bo.zzb.zzc
          | com.google.android.libraries.maps.bo.zzb.zzf_2;
    }

    synchronized (zzg) {
      return animatedProperties;
    }
  }

  private void zza() {
    zzv newTargetPoint = new zzv();
    // The provider fills newTargetPoint and reports whether a target exists; zzh gets a new copy
    // of the point either way.
    boolean newAnimating = zzd_3.zza(newTargetPoint);

    synchronized (zzg) {
      if (newAnimating) {
        zzi = true;
      } else {
        zzi = false;
      }
      zzh = new zzv(newTargetPoint);
    }
  }

  private void zza(boolean compassMode) {
    // Without a target, zze keeps whatever it held before.
    if (!zzi) {
      return;
    }

    zze.zza(zzh);

    // In compass mode, the target bearing is always 0.
    if (compassMode) {
      zze.zze = 0;
    }
  }
}
