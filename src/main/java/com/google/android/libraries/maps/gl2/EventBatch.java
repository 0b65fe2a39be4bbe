package com.google.android.libraries.maps.gl2;

import com.google.android.libraries.maps.il.zzcv;

/** Events of one account bundled together with a priority. */
abstract class EventBatch {
  public EventBatch() {}

  public abstract com.google.android.libraries.maps.eg.zza account();

  public abstract zzcv<com.google.android.libraries.maps.gi.zzb> events();

  /**
   * In CacheEventDispatcher.handle, only HIGH batches get an attempt record.
   */
  public abstract zzp priority();
}
