/*
 * Holds a pano, its plane and the orientation to adopt in three final fields, with value
 * semantics: equals compares each field pairwise through zzp.zza, and toString labels them "pano",
 * "plane" and "newOrientation".
 */
package com.google.android.libraries.maps.km;

import com.google.android.libraries.maps.jx.zzaf;
import com.google.android.libraries.maps.jx.zzp;
import com.google.android.libraries.maps.model.StreetViewPanoramaOrientation;

import java.util.Arrays;

/**
 * A change to another pano, with its plane and the new orientation.
 */
public final class zzd {
  public final zzc zza;
  public final zzb zzb;
  public final StreetViewPanoramaOrientation zzc;

  public zzd(zzc pano, zzb plane,
      StreetViewPanoramaOrientation newOrientation) {
    this.zza = pano;
    this.zzb = plane;
    zzc = newOrientation;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof zzd)) {
      return false;
    }
    zzd transition = (zzd) other;
    return zzp.zza(zza, transition.zza) &&
        zzp.zza(zzb, transition.zzb) &&
        zzp.zza(zzc, transition.zzc);
  }

  @Override
  public final int hashCode() {
    // Hashes the same three fields that equals compares, so equal instances hash alike;
    // Arrays.hashCode accepts null elements.
    return Arrays.hashCode(new Object[] {zza, zzb, zzc});
  }

  @Override
  public final String toString() {
    return zzaf.zza(this)
        .zza("pano", zza)
        .zza("plane", zzb)
        .zza("newOrientation", zzc)
        .toString();
  }
}
