/*
 * Adapts the untyped two-argument query interface to an account-scoped lookup on the store's
 * database. The account is fixed at construction, and both arguments are unboxed to longs before
 * the lookup runs.
 */
package com.google.android.libraries.maps.gl2;

/** Query for the cached events of one account, given a cutoff time and a request size. */
final class EventRangeQuery implements com.google.android.libraries.maps.fx.zza {
  private final EventStore state;
  private final com.google.android.libraries.maps.eg.zza account;

  public EventRangeQuery(EventStore state, com.google.android.libraries.maps.eg.zza account) {
    this.state = state;
    this.account = account;
  }

  @Override
  public final Object zza(Object cutoffTime, Object requestSize) {
    EventStore state = this.state;
    com.google.android.libraries.maps.eg.zza account = this.account;
    // Both arguments must be boxed Long values, as flushEvents passes them; any other type throws
    // ClassCastException here.
    long longCutoffTime = (Long) cutoffTime;
    long longRequestSize = (Long) requestSize;
    zzc eventDatabase = state.database;
    Object result = eventDatabase.zza(writableDatabase -> zzc.zza(account, longCutoffTime, longRequestSize, writableDatabase));
    return result;
  }

}
