/*
 * A traffic tile layer built on zzj that refreshes on a timer. zzm starts a Timer that runs a zzr
 * task at once and then every zza milliseconds, and zzn cancels and clears both again. zza(zzbn,
 * zzi) builds a sibling zzs that shares this instance's collaborators and interval but has a fresh
 * model from zzg. Tile updates reach the superclass only while the viewport's zzk().zzj is below
 * 30. A NO_MAP type is swapped for ROADMAP before delegating.
 */
package com.google.android.libraries.maps.da;

import com.google.android.apps.gmm.map.api.model.zzai;
import com.google.android.libraries.maps.cf.zzad;
import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.ed.zzag;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

public final class zzs extends zzj {
  /**
   * Refresh period in milliseconds, handed straight to Timer.schedule as the repeat interval.
   */
  private final long zza;
  private Timer zzG;
  private TimerTask zzH;
  /**
   * Fixed at 30 by the constructor; tile updates are dropped at or above this value.
   */
  private final float zzI;

  // Runs the refresh task at once and then every zza milliseconds.
  @Override
  public final void zzm() {
    zzG = new Timer("Traffic auto-refresh timer");
    zzH = new zzr(this);
    zzG.schedule(zzH, 0L, zza);
  }

  /**
   * Cancels the task before the timer, and nulls both so that repeat calls, or a call before zzm,
   * do nothing.
   */
  @Override
  public final void zzn() {
    if (zzH != null) {
      zzH.cancel();
      zzH = null;
    }
    if (zzG != null) {
      zzG.cancel();
      zzG = null;
    }
  }

  public zzs(zzag renderer, com.google.android.libraries.maps.bm.zzu viewport,
      zzk tracker, com.google.android.libraries.maps.de.zzg model,
      com.google.android.libraries.maps.cd.zzi supplier, int maxDepth, int tileSize, boolean isContributingLabels,
      zzd interactor, com.google.android.libraries.maps.fs.zzd eventSink,
      com.google.android.libraries.maps.dd.zzb memoryCache, com.google.android.libraries.maps.cl.zzi glHandle,
      Executor executor, com.google.android.libraries.maps.bg.zzl density,
      long refreshIntervalMs, zzbn layer) {
    // The coordinate argument comes from the model's zzd.zzc() through zzai.zza, and tileSize
    // fills both size slots.
    super(renderer, viewport, zzai.zza(model.zzd.zzc()), layer, tracker, model, supplier, null, maxDepth, true, tileSize,
        tileSize, false, isContributingLabels, interactor, eventSink, memoryCache, glHandle, executor, null, null,
        density, null, null);
    this.zza = refreshIntervalMs;
    this.zzI = 30.0f;
  }

  @Override
  public final zzj zza(zzbn request, com.google.android.libraries.maps.cl.zzi callback) {
    com.google.android.libraries.maps.de.zzg model = zzg.zza(request, callback);
    // Passes zza through as the refresh interval so the copy ticks at the same rate; the callback
    // goes into the glHandle slot and the request into the layer slot.
    return new zzs(zzw_2, zzE, zzf_2, model, zzq, zzi, zzb_4,
        zzn, zzu_2, zzv_2, zzz,
        callback, zzy, zzC, zza, request);
  }

  @Override
  public final synchronized void zza(com.google.android.libraries.maps.bm.zzu viewport,
      Set<com.google.android.libraries.maps.dh.zza> newTiles) {
    // A value of 29.5 forwards the tiles to the superclass, while 30.0 or more leaves them
    // unhandled.
    if (viewport.zzk().zzj < zzI) {
      super.zza(viewport, newTiles);
    }
  }

  // A missing map type is treated as ROADMAP.
  @Override
  public final void zza(com.google.android.libraries.maps.do_.zze layer, boolean isOverlay,
      zzad source) {
    super.zza(layer == com.google.android.libraries.maps.do_.zze.NO_MAP
        ? com.google.android.libraries.maps.do_.zze.ROADMAP : layer, isOverlay, source);
  }
}
