/*
 * Builds tile requests by combining six dependencies fixed at construction with per-tile
 * arguments. Every request is built by a single static call, zzr.zza, with nothing else done here.
 */
package com.google.android.libraries.maps.tiles;

import android.content.res.Resources;

import com.google.android.libraries.maps.cf.zzab;
import com.google.android.libraries.maps.cf.zzbi;
import com.google.android.libraries.maps.cf.zzbr;
import com.google.android.libraries.maps.cf.zzt;
import com.google.android.libraries.maps.df.zzr;
import com.google.android.libraries.maps.ed.zzag;
import com.google.android.libraries.maps.ij.zzar;

/** Creates tile requests from a shared set of dependencies. */
public final class TileRequestFactory {

  private final com.google.android.libraries.maps.ek.zzf dataSource;
  private final com.google.android.libraries.maps.gn.zza cacheStorage;

  public final Resources resources;
  public final com.google.android.libraries.maps.bg.zzk settings;
  private final zzt config;
  public final zzar<Boolean> enabled;

  public TileRequestFactory(
      com.google.android.libraries.maps.ek.zzf dataSource,
      com.google.android.libraries.maps.gn.zza cacheStorage,
      com.google.android.libraries.maps.bg.zzk settings,
      Resources resources,
      zzt config,
      zzar<Boolean> enabled) {
    this.dataSource = dataSource;
    this.cacheStorage = cacheStorage;
    this.settings = settings;
    this.resources = resources;
    this.config = config;
    this.enabled = enabled;
  }

  /**
   * Passes the five per-tile arguments and all six stored dependencies to zzr.zza, in that call's
   * own order, and returns what it builds.
   */
  public final com.google.android.libraries.maps.dh.zza createRequest(
      zzbr tile,
      zzbi zoomTable,
      com.google.android.libraries.maps.du.zzb tileLoadListener,
      zzag tileRenderQueue,
      zzab priority) {
    return zzr.zza(
        tile,
        zoomTable,
        tileLoadListener,
        tileRenderQueue,
        dataSource,
        cacheStorage,
        settings,
        resources,
        config,
        priority,
        enabled);
  }
}
