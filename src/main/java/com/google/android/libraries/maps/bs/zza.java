/*
 * Mutable holder for one bj.zzm reference, null until assigned.
 */
package com.google.android.libraries.maps.bs;

public final class zza {
  public com.google.android.libraries.maps.bj.zzm zza;
}
