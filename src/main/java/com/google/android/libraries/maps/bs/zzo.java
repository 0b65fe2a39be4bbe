/*
 * Wraps one bq.zza event; the second constructor's byte argument is not stored, so both
 * constructors give the same result.
 */
package com.google.android.libraries.maps.bs;

public final class zzo {
  public final com.google.android.libraries.maps.bq.zza zza;

  public zzo(com.google.android.libraries.maps.bq.zza event) {
    this(event, (byte) 0);
  }

  public zzo(com.google.android.libraries.maps.bq.zza event, byte b) {
    this.zza = event;
  }
}
