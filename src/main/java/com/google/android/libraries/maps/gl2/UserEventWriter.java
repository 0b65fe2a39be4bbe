/*
 * Completion callback for one sent batch. On a response it loads cached events into the store's
 * queue, filtered by account only for zzd-kind accounts, and moves them to the dispatcher's HIGH
 * queue. On an error it first tries once to rebuild a database whose earlier write failed, then
 * inserts the batch's events as rows in a single transaction.
 */
package com.google.android.libraries.maps.gl2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.libraries.maps.ey.zze;
import com.google.android.libraries.maps.ey.zzf;
import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.ml.zzgy;

/** Callback for a sent EventBatch; stores its events in the event cache or reloads cached events. */
final class UserEventWriter implements zze {
  private final CacheEventDispatcher dispatcher;
  private final EventBatch batch;

  public UserEventWriter(CacheEventDispatcher dispatcher, EventBatch batch) {
    this.dispatcher = dispatcher;
    this.batch = batch;
  }

  @Override
  public final void zza(
      zzf request, Object response) {
    zzgy.zzb logResponse = (zzgy.zzb) response;
    com.google.android.libraries.maps.eg.zza account = batch.account();

    // Accounts of the zzd kind reload only their own cached events.
    if (com.google.android.libraries.maps.eg.zza.zzd(account)) {
      CacheEventDispatcher dispatcher = this.dispatcher;
      EventStore state = dispatcher.state;
      state.flushEvents(new EventRangeQuery(state, account));
      // drainInto empties every tag queue of the store and re-adds each event under the same tag
      // in the HIGH priority queue.
      dispatcher.drainInto(dispatcher.state.queue, zzp.HIGH);
      return;
    }

    CacheEventDispatcher dispatcher = this.dispatcher;
    EventStore state = dispatcher.state;
    state.flushEvents(new TimeRangeQuery(state.database));

    dispatcher.drainInto(dispatcher.state.queue, zzp.HIGH);
  }

  @Override
  public final void zza(
      zzf request, com.google.android.libraries.maps.ey.zzo error) {
    CacheEventDispatcher dispatcher = this.dispatcher;
    EventBatch batch = this.batch;
    EventStore state = dispatcher.state;
    com.google.android.libraries.maps.eg.zza account = batch.account();
    zzcv<com.google.android.libraries.maps.gi.zzb> events = batch.events();
    zzal.UI_THREAD.zza(false);

    // If an earlier write failed, reset the database once.
    if (state.database.zzc) {
      zzc eventDatabase = state.database;
      // getAndSet lets only the first caller attempt the reset, even across threads; later callers
      // skip it while the flag stays set.
      if (!eventDatabase.zzd.getAndSet(true)) {
        try {
          SQLiteDatabase db = eventDatabase.zza_6.zza();
          db.beginTransaction();
          try {
            zzc.zzb(db);
            db.setTransactionSuccessful();
            // The failure flag clears only after the reset commits; if the reset throws, the flag
            // stays set and the insert below is skipped.
            eventDatabase.zzc = false;
          } finally {
            db.endTransaction();
          }
        } catch (Exception e) {
          com.google.android.libraries.maps.fu.zzo.zza();
        }
      }
    }

    // Store the batch's events in the cache.
    if (!state.database.zzc) {
      zzc eventDatabase = state.database;
      if (!eventDatabase.zzc) {
        try {
          SQLiteDatabase db = eventDatabase.zza_6.zza();
          db.beginTransaction();
          try {
            int size = events.size();
            for (int i = 0; i < size; i++) {
              com.google.android.libraries.maps.gi.zzb event = events.get(i);
              // Subtracts the event's age on the zze clock from the zzb reading: with zzb
              // 1,000,000, zze 50,000 and event time 45,000, the stored timestamp is 995,000.
              long timestamp =
                  eventDatabase.zzb.zzb() - (eventDatabase.zzb.zze() - event.zzb());
              String accountId = zzc.zza(account);
              ContentValues values = new ContentValues();
              values.put("user_account_id", accountId);
              values.put("ue3", event.zze().b_());
              values.put("timestamp", Long.valueOf(timestamp));
              db.insert("userevent3_table", null, values);
            }
            db.setTransactionSuccessful();
          } finally {
            db.endTransaction();
          }
        } catch (Exception e) {
          // An exception leaves the transaction unmarked, so none of the batch's rows are kept;
          // the flag makes the next error callback try the reset first.
          eventDatabase.zzc = true;
          com.google.android.libraries.maps.fu.zzo.zza();
        }
      }
      com.google.android.libraries.maps.in.zzk logger = com.google.android.libraries.maps.in.zzc.zza;
      events.size();
      if (!com.google.android.libraries.maps.eg.zza.zze(account)) {
        throw new UnsupportedOperationException();
      }
      logger.zzb();
    }
  }
}
