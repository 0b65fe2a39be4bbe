/*
 * Activity base that holds fragment pushes in a queue and replays them after creation. A created
 * flag is set in onCreate and cleared in onDestroy. The private push method adds parameters built
 * by zza to the queue when that flag is off or the fragment manager's R() returns true.
 * onPostCreate snapshots and clears the queue, pushes each entry again, and reports any entries
 * left over.
 */
package com.google.android.libraries.maps.an;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;

import com.google.android.libraries.maps.util.zzo;
import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.il.zzcv;

import activity.BaseActivity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;

/**
 * Base activity that queues fragments pushed before it is ready and replays them in
 * {@link #onPostCreate}.
 */
public abstract class zzh extends BaseActivity
    implements com.google.android.libraries.maps.mp.zza {

  /**
   * FIFO queue of deferred push parameters, drained in onPostCreate.
   */
  private Queue<zzg> zzb;

  /**
   * True if the activity is currently in the created state, i.e. in between onCreate() and
   * onDestroy().
   */
  private boolean zza_6;

  public zzh() {
    com.google.android.libraries.maps.ib.zza timer = com.google.android.libraries.maps.ib.zza.zza;
    long elapsedRealtime = SystemClock.elapsedRealtime();
    // The main thread is looked up once and cached in a shared static.
    if (com.google.android.libraries.maps.ie.zza.zza == null) {
      com.google.android.libraries.maps.ie.zza.zza = Looper.getMainLooper().getThread();
    }
    // Record the first construction time when running on the main thread.
    if (Thread.currentThread() == com.google.android.libraries.maps.ie.zza.zza && timer.zzb > 0L
        && elapsedRealtime <= SystemClock.elapsedRealtime()) {
      Long ignored = timer.zze.zza;
      if (timer.zzc == 0L) {
        timer.zzc = elapsedRealtime;
        timer.zzd.zza = true;
      }
    }
    this.zza_6 = false;
    new zzi();
    this.zzb = new ArrayDeque<>();
  }

  @Override
  public final File[] getExternalCacheDirs() {
    File[] externalCacheDirs;
    // Any exception from the platform call is reported through zzo.zza() and replaced with an
    // empty array, so callers get no exception from this method.
    try {
      externalCacheDirs = super.getExternalCacheDirs();
    } catch (Exception e) {
      zzo.zza();
      externalCacheDirs = new File[]{};
    }
    return externalCacheDirs;
  }

  @Override
  public final File[] getExternalFilesDirs(String type) {
    File[] externalFileDirs;
    try {
      externalFileDirs = super.getExternalFilesDirs(type);
    } catch (Exception e) {
      zzo.zza();
      externalFileDirs = new File[]{};
    }
    return externalFileDirs;
  }

  /**
   * Marks the activity as created.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.zza_6 = true;
  }

  /**
   * Replays the fragments that were queued before the activity was ready.
   */
  @Override
  public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    zzal.UI_THREAD.zza(true);
    // Post all stored pending fragments.
    if (!this.zzb.isEmpty()) {
      // Replaying can add entries back to zzb, so the loop runs over a snapshot and the live queue
      // is cleared first; iterating the live deque while it grows would fail, and already replayed
      // entries would run again.
      zzcv<zzg> copy =
          zzcv.zza(this.zzb);
      this.zzb.clear();
      for (zzg params : copy) {
        zza(params.zza(), params.zzb(),
            params.zzc().toArray(new zzf[0]));
      }
      // Anything queued again during replay stays in the queue and is only reported, along with
      // its size.
      if (!this.zzb.isEmpty()) {
        zzo.zzb("PushFragmentParamsQueue should be empty, but had size: %s",
            this.zzb.size());
      }
    }
  }

  public abstract com.google.android.libraries.maps.ak.zza zza();

  @Override
  public final void onDestroy() {
    super.onDestroy();
    this.zza_6 = false;
  }

  @Override
  public final void onPause() {
    throw new NoSuchMethodError();
  }

  private final void zza(Fragment fragment, zze fragmentTag,
      zzf... fragmentSearchTags) {
    zzal.UI_THREAD.zza(true);
    FragmentManager fragmentManager = getSupportFragmentManager();
    if (this.zza_6 && !fragmentManager.R()) {
      FragmentManager transactionFragmentManager = getSupportFragmentManager();
      transactionFragmentManager.I();
      s_2 host = transactionFragmentManager.v;
      if (host != null) {
        host.b.getClassLoader();
      }
      new ArrayList<>();
      throw null;
    }
    // The zza builder throws NullPointerException for a null fragment or tag, so bad arguments
    // fail here rather than during replay.
    zzg fragmentParams =
        new zza()
            .zza(fragment)
            .zza(fragmentTag)
            .zza(zzcv.zza(fragmentSearchTags))
            .zza();
    this.zzb.add(fragmentParams);
  }
}
