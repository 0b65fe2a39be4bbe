package com.google.android.libraries.maps.gl2;

/** Query for cached events, given a cutoff time and a request size. */
final class TimeRangeQuery implements com.google.android.libraries.maps.fx.zza {
  private final zzc database;

  public TimeRangeQuery(zzc database) {
    this.database = database;
  }

  @Override
  public final Object zza(Object cutoffTime, Object requestSize) {
    zzc database = this.database;
    long longCutoffTime = (Long) cutoffTime;
    long longRequestSize = (Long) requestSize;
    // Unlike EventRangeQuery, no account is passed, so rows of every account qualify.
    Object result = database.zza(writableDatabase -> zzc.zza(longCutoffTime, longRequestSize, writableDatabase));
    return result;
  }
}
