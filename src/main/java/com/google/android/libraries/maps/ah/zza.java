/*
 * Holds a single int and copies it into a Bundle under the "mode" key, or back out of one, to
 * satisfy its base class's save and restore contract.
 */
package com.google.android.libraries.maps.ah;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.libraries.maps.state.zzb;

/** Parcelable that holds a single mode value. */
public class zza extends zzb {

  private static final String PARCEL_KEY = "mode";

  private int zza;

  public static final Parcelable.Creator<zza> CREATOR =
      new com.google.android.libraries.maps.af.zza<>(zza.class);

  @Override
  public final void zza(Bundle state) {
    state.putInt(PARCEL_KEY, zza);
  }

  @Override
  public final void zzb(Bundle state) {
    // Bundle.getInt gives 0 when the key is absent.
    zza = state.getInt(PARCEL_KEY);
  }
}
