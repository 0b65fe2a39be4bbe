/*
 * Inertia camera motion built from the deltas dx and dy. Each call of the four-argument zza takes
 * at most one step per 0.03 s: it turns bearing and tilt by the current angular speeds, then
 * decays those speeds. Once both speeds reach zero, zza() reports true and zza returns null. All
 * state is guarded by the instance lock.
 */
package com.google.android.libraries.maps.kj;

import com.google.android.libraries.maps.jx.zzaf;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.jx.zzp;
import com.google.android.libraries.maps.model.StreetViewPanoramaCamera;

import java.util.Arrays;

public final class zzb implements com.google.android.libraries.maps.ki.zzc {
  /**
   * Speeds are stored as magnitudes; the signs of dx and dy give the direction on each step.
   */
  private float angularVelocityX;
  private float angularVelocityY;
  private final float dx;
  private final float dy;
  /**
   * Time of the last step; null until the first call, which only records the time and returns
   * null. A call less than 0.03 s after the last step also returns null, and a longer gap still
   * yields a single step.
   */
  private Double currTimeSec;

  public final synchronized StreetViewPanoramaCamera zza(StreetViewPanoramaCamera currentCamera, com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.kl.zzf> raycasterProvider, int i, double currTimeSec1) {
    float f;
    float f2;
    float pow;
    StreetViewPanoramaCamera streetViewPanoramaCamera = null;
    synchronized (this) {
      zzo.zzb(currentCamera, "currentCamera");
      if (zza()) {
        return null;
      }
      if (this.currTimeSec == null) {
        this.currTimeSec = Double.valueOf(currTimeSec1);
      } else if (currTimeSec1 - ((Double) this.currTimeSec).doubleValue() >= 0.03d) {
        // Step at most every 0.03 s, decaying the angular velocity each step.
        this.currTimeSec = Double.valueOf(currTimeSec1);
        // The speed used is the one before this step's decay, multiplied by 10 and given the sign
        // of the original delta.
        f = this.dx >= 0.0f ? this.angularVelocityX : -this.angularVelocityX;
        f = 10.0f * f;
        f2 = this.dy >= 0.0f ? this.angularVelocityY : -this.angularVelocityY;
        f2 *= 10.0f;
        // Example: a speed of 2 becomes 0.87*2-0.005 = 1.735; the clamp at zero lets zza() turn
        // true once both speeds die out.
        this.angularVelocityX = Math.max(0.0f, (0.87f * this.angularVelocityX) - 0.005f);
        this.angularVelocityY = Math.max(0.0f, (0.87f * this.angularVelocityY) - 0.005f);
        // Example with dx=-2 and dy=1 at zoom 0: the factor is 1, so bearing moves by -20 and tilt
        // by 10 before ko.zzf.zzb; at zoom 1 the factor 0.5 halves both.
        pow = (float) Math.pow(2.0d, (double) (-currentCamera.zoom));
        streetViewPanoramaCamera = new StreetViewPanoramaCamera(currentCamera.zoom, com.google.android.libraries.maps.ko.zzf.zzb((pow * f2) + currentCamera.tilt), currentCamera.bearing + (pow * f));
      }
    }
    return streetViewPanoramaCamera;
  }

  public final synchronized boolean zza() {
    return this.angularVelocityX <= 0.0f && this.angularVelocityY <= 0.0f;
  }

  public zzb(float dx, float dy) {
    this.dx = dx;
    this.dy = dy;
    synchronized (this) {
      this.angularVelocityX = Math.abs(dx);
      this.angularVelocityY = Math.abs(dy);
      this.currTimeSec = null;
    }
  }

  /**
   * Equality compares dx, dy and the current speeds but not currTimeSec; hashCode uses only dx and
   * dy, which equal instances always share.
   */
  public final synchronized boolean equals(Object object) {
    boolean z = true;
    synchronized (this) {
      if (this != object) {
        if (object instanceof zzb) {
          zzb inertiaCameraMotion = (zzb) object;
          synchronized (inertiaCameraMotion) {
            if (!zzp.zza(Float.valueOf(this.dx), Float.valueOf(inertiaCameraMotion.dx))) {
              z = false;
            } else if (!zzp.zza(Float.valueOf(this.dy), Float.valueOf(inertiaCameraMotion.dy))) {
              z = false;
            } else if (!zzp.zza(Float.valueOf(this.angularVelocityX), Float.valueOf(inertiaCameraMotion.angularVelocityX))) {
              z = false;
            } else if (!zzp.zza(Float.valueOf(this.angularVelocityY), Float.valueOf(inertiaCameraMotion.angularVelocityY))) {
              z = false;
            }
          }
        } else {
          z = false;
        }
      }
    }
    return z;
  }

  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Float.valueOf(this.dx), Float.valueOf(this.dy)});
  }

  public final synchronized String toString() {
    return zzaf.zza(this).zza("dx", this.dx).zza("dy", this.dy).zza("angularVelocityX", this.angularVelocityX).zza("angularVelocityY", this.angularVelocityY).zza("currTimeSec", this.currTimeSec).toString();
  }
}
