package com.google.android.libraries.maps.gl2;

import com.google.android.libraries.maps.ex.zze;
import com.google.android.libraries.maps.ij.zzac;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.ml.zzbs;
import com.google.android.libraries.maps.ml.zzgx;
import com.google.android.libraries.maps.ml.zzgy;

import java.util.concurrent.Executor;

/** Enqueues user events with a given priority and writes out event batches, caching them on failure. */
public final class CacheEventDispatcher extends EventQueueBase {
  private final com.google.android.libraries.maps.fm.zzq sink;
  private final Executor executor;
  public final EventStore state;
  private final com.google.android.libraries.maps.hj.zza clock;
  private final com.google.android.libraries.maps.nf.zza<zzbs> flags;

  public CacheEventDispatcher(
      com.google.android.libraries.maps.bd.zza account,
      com.google.android.libraries.maps.fm.zzq sink,
      Executor executor,
      EventStore state,
      com.google.android.libraries.maps.hj.zza clock,
      com.google.android.libraries.maps.nf.zza<zzbs> flags) {
    super(account);
    this.sink = sink;
    this.executor = executor;
    this.state = state;
    this.clock = clock;
    this.flags = flags;
  }

  /** Dispatches an event. Always enqueued in cache. */
  @Override
  public final void dispatch(
      com.google.android.libraries.maps.eg.zza account,
      com.google.android.libraries.maps.gi.zzb event,
      zzp priority) {
    boolean passive = flags.zza().zzv;
    enqueue(account, event, priority);
  }

  /** Indicates cache event dispatcher is always enabled */
  @Override
  public final boolean isEnabled() {
    return true;
  }

  /** Builds a log request from an event batch and hands it to the sink. */
  @Override
  public final void handle(EventBatch batch) {
    com.google.android.libraries.maps.eg.zza eventAccount = batch.account();
    // The two ids are compared only for accounts of the zzd kind.
    String currentObfuscatedId =
        zzac.zzb(com.google.android.libraries.maps.eg.zza.zza(getAccount()));
    String eventObfuscatedId = zzac.zzb(com.google.android.libraries.maps.eg.zza.zza(eventAccount));
    // Skip batches of a zzd-kind account whose id differs from the current account's.
    if (com.google.android.libraries.maps.eg.zza.zzd(eventAccount)
        && !currentObfuscatedId.equals(eventObfuscatedId)) {
      return;
    }

    // Copy event details into event batch proto
    zzau.zza logBatch = (zzgy.zza.zza_2) zzgy.zza.zze.zzf();
    zzcv<com.google.android.libraries.maps.gi.zzb> events = batch.events();
    int size = events.size();
    for (int i = 0; i < size; i++) {
      zzgx userEvent = events.get(i).zze();
      // Copy the built message before changing it.
      if (logBatch.zzc_3) {
        logBatch.zzb();
        logBatch.zzc_3 = false;
      }
      zzgy.zza batchMessage = (zzgy.zza) logBatch.zzb_4;
      userEvent.getClass();
      zzbg<zzgx> userEvents = batchMessage.zzb;
      // The list is replaced with a copy from zzau.zza when zza() is false, and only then.
      if (!userEvents.zza()) {
        batchMessage.zzb = zzau.zza(userEvents);
      }
      batchMessage.zzb.add(userEvent);
    }
    long timestamp = clock.zze();
    if (logBatch.zzc_3) {
      logBatch.zzb();
      logBatch.zzc_3 = false;
    }
    zzgy.zza timedMessage = (zzgy.zza) logBatch.zzb_4;
    // Bit 1 marks the timestamp as set, and bit 2 the current-account flag below.
    timedMessage.zza_5 |= 1;
    timedMessage.zzc = timestamp;
    // This is false for accounts of the zze or zzd kind, even when they equal the current account.
    boolean fromCurrentAccount = isCurrentAccount(eventAccount);
    if (logBatch.zzc_3) {
      logBatch.zzb();
      logBatch.zzc_3 = false;
    }
    zzgy.zza accountMessage = (zzgy.zza) logBatch.zzb_4;
    accountMessage.zza_5 |= 2;
    accountMessage.zzd = fromCurrentAccount;

    // Keep the batch's account only when it is neither of the special kinds
    sink.zza().zze_2 = isOtherAccount(eventAccount) ? batch.account() : null;

    // Set if event batch include events captured from current account
    if (flags.zza().zzi) {
      com.google.android.libraries.maps.fa.zzc sinkState = sink.zza();
      zzau.zza accountInfo =
          (com.google.android.libraries.maps.ex.zzc.zza)
              com.google.android.libraries.maps.ex.zzc.zzh.zzf();
      boolean currentAccount = isCurrentAccount(eventAccount);
      if (accountInfo.zzc_3) {
        accountInfo.zzb();
        accountInfo.zzc_3 = false;
      }
      com.google.android.libraries.maps.ex.zzc info =
          (com.google.android.libraries.maps.ex.zzc) accountInfo.zzb_4;
      info.zza |= 1;
      info.zzb = currentAccount;
      sinkState.zza_6 = (com.google.android.libraries.maps.ex.zzc) accountInfo.zzg();
    }

    // Record an attempt for high priority batches
    if (batch.priority() == zzp.HIGH) {
      zzau.zza batchAttempt = (zze.zza) zze.zze_2.zzf();
      int attempts = ((zze) batchAttempt.zzb_4).zzc;
      com.google.android.libraries.maps.fa.zzc sinkState = sink.zza();
      int nextAttempts = attempts + 1;
      if (batchAttempt.zzc_3) {
        batchAttempt.zzb();
        batchAttempt.zzc_3 = false;
      }
      zze attemptMessage = (zze) batchAttempt.zzb_4;
      // Bit 2 marks the attempt count as set.
      attemptMessage.zza |= 2;
      attemptMessage.zzc = nextAttempts;
      sinkState.zza((zze) batchAttempt.zzg());
    }
    // The writer gets this dispatcher and the batch, so its callbacks can reload the cache or
    // store these events.
    sink.zzc().zza(
        (zzgy.zza) logBatch.zzg(),
        new UserEventWriter(this, batch),
        executor);
  }

  /** Indicates if the account is neither of the kinds checked by zze and zzd. */
  private static boolean isOtherAccount(com.google.android.libraries.maps.eg.zza account) {
    return !com.google.android.libraries.maps.eg.zza.zze(account)
        && !com.google.android.libraries.maps.eg.zza.zzd(account);
  }

  /**
   * True only for an account of neither special kind that equals getAccount().
   */
  private final boolean isCurrentAccount(com.google.android.libraries.maps.eg.zza account) {
    return isOtherAccount(account) && account.equals(getAccount());
  }
}
