/*
 * Camera motion that produces no camera: zza returns null for any input, and zza() always reports
 * true.
 */
package com.google.android.libraries.maps.kj;

import com.google.android.libraries.maps.jx.zzaf;
import com.google.android.libraries.maps.jx.zzp;
import com.google.android.libraries.maps.model.StreetViewPanoramaCamera;

import java.util.Arrays;

public final class zzf implements com.google.android.libraries.maps.ki.zzc {
  private final boolean isUserGesture;

  public final StreetViewPanoramaCamera zza(StreetViewPanoramaCamera streetViewPanoramaCamera, com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.kl.zzf> raycasterProvider, int i, double d) {
    return null;
  }

  public final boolean zza() {
    return true;
  }

  /**
   * Every instance sets isUserGesture to true, so all instances are equal under equals and share
   * one hashCode.
   */
  public zzf() {
    this.isUserGesture = true;
  }

  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof zzf)) {
      return false;
    }
    zzf nullCameraMotion = (zzf) object;
    return zzp.zza(Boolean.valueOf(this.isUserGesture), Boolean.valueOf(nullCameraMotion.isUserGesture));
  }

  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Boolean.valueOf(this.isUserGesture)});
  }

  public final String toString() {
    return zzaf.zza(this).zza("isUserGesture", this.isUserGesture).toString();
  }
}
