package com.google.android.libraries.maps.kn;

import android.util.Log;

import com.google.android.libraries.maps.jx.zzn;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.telemetry.zzm;

import java.io.FileFilter;
import java.util.concurrent.TimeUnit;

/**
 * A disk cache of the data needed to display a StreetView: the config metadata and the tiles.
 *
 * <p>
 * Three disk caches are used, each expiring entries after 2 hours:
 * </p>
 *
 * <ul>
 * <li>one with limit 10 for the config metadata</li>
 * <li>one with limit 10 for tiles whose key reports {@code zza()}</li>
 * <li>one with limit 80 for all other tiles</li>
 * </ul>
 */
public final class zzb {
  private static final String zza_6 = "zzb";

  /**
   * Every entry in all three caches expires two hours after it is written.
   */
  private static final long zzb = TimeUnit.HOURS.toMillis(2);

  private static final FileFilter zzc =
      new zze();
  private static final FileFilter zzd =
      new zzd();
  private static final FileFilter zze =
      new zzg();

  private final com.google.android.libraries.maps.ko.zza zzf_2;
  private final com.google.android.libraries.maps.ko.zza zzg;
  private final com.google.android.libraries.maps.ko.zza zzh;

  /**
   * Creates a cache for StreetView config metadata and tiles.
   *
   * @param cacheDirPath the directory that holds the cache files.
   */
  public static zzb zza(String cacheDirPath) {
    zzo.zzb(cacheDirPath, "cacheDirPath");
    // All three caches share one directory; each file filter picks out only that cache's files.
    com.google.android.libraries.maps.ko.zza configCache =
        com.google.android.libraries.maps.ko.zza.zza(cacheDirPath, 10, zzb, zzc);
    com.google.android.libraries.maps.ko.zza metaCache =
        com.google.android.libraries.maps.ko.zza.zza(cacheDirPath, 10, zzb, zzd);
    com.google.android.libraries.maps.ko.zza tileCache =
        com.google.android.libraries.maps.ko.zza.zza(cacheDirPath, 80, zzb, zze);
    return new zzb(configCache, metaCache, tileCache);
  }

  /**
   * Builds keys like "config_abc" for pano "abc", so config entries never collide with tile keys,
   * which start with "tile".
   */
  private static String zzc(String panoId) {
    zzo.zzb(panoId, "panoId");
    return String.format("%s_%s", "config", panoId);
  }

  /**
   * Gets the metadata for a {@code panoId}.
   *
   * @param panoId The id of the pano of the metadata.
   * @return panorama metadata of the config entry or null if it is absent or corrupt.
   */
  public final synchronized zzm.zza zzb(String panoId) {
    zzo.zzb(panoId, "panoId");
    // With no config cache, lookups miss rather than fail.
    if (zzf_2 == null) {
      return null;
    }

    String key = zzc(panoId);
    byte[] configResponse = zzf_2.zza(key);
    if (configResponse == null) {
      return null;
    }

    try {
      // Parses the stored bytes back into metadata with the message's own parser; bad bytes throw
      // zzbf.
      return (zzm.zza) ((zzcn) zzm.zza.zzg_2.dynamicMethod(zzau.zzf.GET_PARSER, null, null))
          .zza(configResponse);
    } catch (zzbf e) {
      if (zzn.zza(zza_6, 6)) {
        String valueOf = String.valueOf(panoId);
        Log.e(zza_6, valueOf.length() != 0 ? "Corrupt cache file for ".concat(valueOf)
            : new String("Corrupt cache file for "), e);
      }
      // A corrupt entry is dropped so it is fetched again.
      zzf_2.zzb(key);
      return null;
    }
  }

  private static String zzb(com.google.android.libraries.maps.kl.zze tileKey) {
    zzo.zzb(tileKey, "StreetViewPanoramaTileKey");
    // Each of the four key fields goes into the name, so tiles differing in any one of them get
    // separate entries.
    return String.format("%s_%s_%s_%s_%s", "tile", tileKey.zzc, tileKey.zzf,
        tileKey.zzd, tileKey.zze);
  }

  /**
   * Stores the bytes of a tile in the disk cache for its kind of tile.
   */
  public final synchronized void zza(com.google.android.libraries.maps.kl.zze tileKey, byte[] image) {
    zzo.zzb(tileKey, "key");
    zzo.zzb(image, "tileBytes");
    com.google.android.libraries.maps.ko.zza cache;
    // The tile kind picks the cache; reads use the same choice, so a tile is only found in the
    // cache it was written to.
    if (tileKey.zza()) {
      cache = zzg;
    } else {
      cache = zzh;
    }
    // A missing cache drops the write silently, matching reads that return null.
    if (cache == null) {
      return;
    }
    cache.zza(zzb(tileKey), image);
  }

  /**
   * Associates the metadata with the {@code panoId} in the cache.
   *
   * @param metadata location info for the panorama.
   */
  public final synchronized void zza(String panoId, zzm.zza metadata) {
    zzo.zzb(panoId, "panoId");
    zzo.zzb(metadata, "metadata");
    if (zzf_2 == null) {
      return;
    }

    String key = zzc(panoId);
    // The metadata is stored as its serialized bytes, the same form zzb(String) parses back.
    byte[] value = metadata.b_();
    zzf_2.zza(key, value);
  }

  /**
   * Gets the bytes of a tile from the cache.
   *
   * @param tileKey specifies the tile to search for within the cache.
   * @return the byte array in the cache or null if absent.
   */
  public final synchronized byte[] zza(com.google.android.libraries.maps.kl.zze tileKey) {
    zzo.zzb(tileKey, "key");
    com.google.android.libraries.maps.ko.zza cache;
    if (tileKey.zza()) {
      cache = zzg;
    } else {
      cache = zzh;
    }
    if (cache == null) {
      return null;
    }
    return cache.zza(zzb(tileKey));
  }

  /**
   * Constructs a new panorama disk cache from the given disk caches.
   *
   * @param configCache the configuration disk cache.
   * @param primaryTileCache the disk cache for tiles whose key reports {@code zza()}.
   * @param secondaryTileCache the disk cache for the other tiles.
   */
  private zzb(com.google.android.libraries.maps.ko.zza configCache,
      com.google.android.libraries.maps.ko.zza primaryTileCache,
      com.google.android.libraries.maps.ko.zza secondaryTileCache) {
    // Assigning the caches under the lock makes them visible to the synchronized methods on other
    // threads.
    synchronized (this) {
      this.zzf_2 = configCache;
      this.zzg = primaryTileCache;
      this.zzh = secondaryTileCache;
    }
  }
}
