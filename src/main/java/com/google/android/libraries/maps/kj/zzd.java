/*
 * Camera motion that jumps straight to one fixed camera. zza returns the stored destination on
 * every call, whatever camera, provider, int or time it is given, and zza() always reports true.
 */
package com.google.android.libraries.maps.kj;

import com.google.android.libraries.maps.jx.zzaf;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.jx.zzp;
import com.google.android.libraries.maps.model.StreetViewPanoramaCamera;

import java.util.Arrays;

public final class zzd implements com.google.android.libraries.maps.ki.zzc {
  private final StreetViewPanoramaCamera destCamera;
  private static final boolean isUserGesture = false;

  public final StreetViewPanoramaCamera zza(StreetViewPanoramaCamera streetViewPanoramaCamera, com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.kl.zzf> raycasterProvider, int i, double d) {
    return this.destCamera;
  }

  public final boolean zza() {
    return true;
  }

  /**
   * The camera given here is passed through zzo.zzb, and its result is kept as the destination for
   * every later zza call.
   */
  public zzd(StreetViewPanoramaCamera streetViewPanoramaCamera) {
    this.destCamera = zzo.zzb(streetViewPanoramaCamera, "StreetViewPanoramaCamera");
  }

  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof zzd)) {
      return false;
    }
    zzd fixedCameraMotion = (zzd) object;
    // isUserGesture is a static constant shared by all instances, so equality turns on destCamera
    // alone, and hashCode, which mixes in the same constant, stays consistent with it.
    return zzp.zza(this.destCamera, fixedCameraMotion.destCamera) && zzp.zza(Boolean.valueOf(isUserGesture), Boolean.valueOf(isUserGesture));
  }

  public final int hashCode() {
    return Arrays.hashCode(new Object[]{this.destCamera, Boolean.valueOf(isUserGesture)});
  }

  public final String toString() {
    return zzaf.zza(this).zza("destCamera", this.destCamera).zza("isUserGesture", isUserGesture).toString();
  }
}
