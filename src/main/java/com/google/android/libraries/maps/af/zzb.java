package com.google.android.libraries.maps.af;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Abstract base class for Parcelables whose state is written to and read from a Bundle.
 */
public abstract class zzb implements Parcelable {

  /** Write the state of the object into a Bundle. */
  public abstract void zza(Bundle state);

  /** Restore the state of the object from a Bundle. */
  public abstract void zzb(Bundle state);

  /**
   * Zero declares no special contents such as file descriptors; all state travels inside one
   * Bundle.
   */
  @Override
  public final int describeContents() {
    return 0;
  }

  /** Dump the contents of the Bundle containing the state for debugging purposes. */
  @Override
  public final String toString() {
    Bundle state = new Bundle();
    zza(state);
    return state.toString();
  }

  @Override
  public final void writeToParcel(Parcel destination, int flags) {
    // Each write fills a fresh Bundle through zza, so the parcel holds exactly one Bundle that zzb
    // must be able to restore.
    Bundle state = new Bundle();
    zza(state);
    destination.writeBundle(state);
  }

}
