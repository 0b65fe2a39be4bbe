/*
 * Extends the zzj tile manager with a level index. Setting an index stores it under zzJ, hands it
 * to the zzm loader and calls zzw_2.zzh(). Each tile collection adds the loader's keys before
 * delegating, then flags every tile that has a level id as contributing or not. When a lookup
 * yields no usable tile, it retries with a base-type request built once from the fetcher's current
 * request and dropped on a route or source change. The zzb filter is registered with the registry
 * in zzc and removed in zzd.
 */
package com.google.android.libraries.maps.da;

import com.google.android.apps.gmm.map.api.model.zzai;
import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bj.zzaf;
import com.google.android.libraries.maps.by.zzm;
import com.google.android.libraries.maps.by.zzo;
import com.google.android.libraries.maps.cf.zzad;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.cf.zzbx;
import com.google.android.libraries.maps.ij.zzag;
import com.google.android.libraries.maps.lc.zzas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Executor;

public final class zzc extends zzj implements zzo {
   /**
    * Set only through zza(strategy); while it is null, index updates and key requests are ignored.
    */
   private zzm zzH;
   public com.google.android.libraries.maps.by.zzk zza;
   /**
    * Cached base-type request, volatile, cleared on a route change and rebuilt lazily during tile
    * lookup.
    */
   private volatile com.google.android.libraries.maps.dd.zzf zzI = null;
   private final Object zzJ = new Object();
   private final Collection<zzbl> zzK = new ArrayList<>();
   private final zzag<zzas> zzL = new zzb(this);
   private final zzaf zzG;

   public zzc(com.google.android.libraries.maps.ed.zzag renderQueue, com.google.android.libraries.maps.bm.zzu camera, zzk recentRequests,
         com.google.android.libraries.maps.de.zzg fetcher, com.google.android.libraries.maps.cd.zzi selector, int maxDepth, int tileSize,
         zzd lifecycle, com.google.android.libraries.maps.fs.zzd tracer, com.google.android.libraries.maps.dd.zzb fetchOptions,
         com.google.android.libraries.maps.cl.zzi context, Executor executor, zzbx options,
         com.google.android.libraries.maps.bg.zzl stats, zzbn request, zzaf registry) {
      // The tile type is fixed to zzak.zzj, the selector is wrapped together with options in a
      // zze, and tileSize fills both size arguments.
      super(renderQueue, camera, zzai.zza(zzak.zzj), request, recentRequests, fetcher, new zze(selector, options), null, maxDepth, true,
            tileSize, tileSize, false, true, lifecycle, tracer, fetchOptions, context, executor, null, null, stats, null, null);
      this.zzG = registry;
   }

   @Override
   public final zzj zza(zzbn request, com.google.android.libraries.maps.cl.zzi context) {
      com.google.android.libraries.maps.de.zzg fetcher = zzg.zza(request, context);
      // Copies this manager for a new request and context, unwrapping the zze back into its
      // selector and options.
      zze selector = (zze) this.zzq;
      return new zzc(this.zzw_2, this.zzE, this.zzf_2, fetcher, selector.zza, this.zzi, this.zzb_4, this.zzu_2, this.zzv_2,
            this.zzz, context, this.zzy, selector.zzb, this.zzC, request, this.zzG);
   }

   // Falls back to the base tile type when no usable tile is available.
   @Override
   public final com.google.android.libraries.maps.dh.zza zza(zzbl key, long time) {
      com.google.android.libraries.maps.dh.zza tile = super.zza(key, time);
      if (tile == null || !tile.zzd()) {
         // Built only once per route; if the fetcher has no current request, zzI stays null and
         // null is passed on to zzg.zza.
         if (zzI == null) {
            com.google.android.libraries.maps.dd.zzf current = zzg.zze_2;
            if (current != null) {
               zzI = com.google.android.libraries.maps.dd.zzf.zza(zzai.zza(zzak.zza), current.zzb(), current.zzd(),
                     current.zzc(), current.zze());
            }
         }
         tile = zzg.zza(key, zzI, time);
      }
      return tile;
   }

   @Override
   public final void zza(com.google.android.libraries.maps.by.zzk index) {
      if (this.zzH == null) {
         return;
      }
      // The index is written under zzJ and into the loader under its own zzc lock; loader.zza is
      // then set to true, and zzw_2.zzh() runs after both locks are released.
      synchronized (zzJ) {
         zza = index;
         zzm loader = this.zzH;
         synchronized (loader.zzc) {
            loader.zzb = index;
         }
         loader.zza = true;
      }
      zzw_2.zzh();
   }

   @Override
   public final void zza(com.google.android.libraries.maps.cd.zzg strategy) {
      // A strategy that is not a zzm makes this cast throw ClassCastException before the base
      // class sees it.
      zzH = (zzm) strategy;
      super.zza(strategy);
   }

   @Override
   public final void zza(com.google.android.libraries.maps.do_.zze route, boolean flag, zzad tileSource) {
      // Identity comparison: passing the same route and source objects again changes nothing and
      // keeps zzI.
      if (zzg.zzf_2 == route && zzg.zzg == tileSource) {
         return;
      }
      super.zza(route, flag, tileSource);
      // Cleared after the base update, so the next fallback builds from the new request.
      zzI = null;
   }

   @Override
   public final void zza(Set<zzbl> set) {
      zzm loader = this.zzH;
      if (loader == null) {
         return;
      }
      loader.zzb(set);
   }

   @Override
   public final boolean zza(Collection<zzbl> collection, int depth, zzv point, long time,
         Set<com.google.android.libraries.maps.dh.zza> set) {
      // Loader keys go into the collection before super.zza, so the base class handles them along
      // with the caller's keys.
      zzK.clear();
      zzm loader = this.zzH;
      if (loader != null) {
         loader.zza(zzK);
      }
      collection.addAll(zzK);
      boolean result = super.zza(collection, depth, point, time, set);
      synchronized (this.zzJ) {
         if (zza == null) {
            return result;
         }
      }
      com.google.android.libraries.maps.ca.zzd level;
      synchronized (this.zzJ) {
         com.google.android.libraries.maps.by.zzk index = zza;
         level = index.zza(index.zza);
      }
      // Marks each tile by whether it belongs to the currently selected level.
      for (com.google.android.libraries.maps.dh.zza tile : set) {
         com.google.android.libraries.maps.ca.zzc levelId = tile.zze().zzd;
         // Tiles lacking a level id are left untouched; when there is no current level, every
         // other tile is marked non-contributing.
         if (levelId != null) {
            boolean contributing = level == null ? false : level.zze_2.zza.equals(levelId.zza);
            ((com.google.android.libraries.maps.df.zzr) tile).zza(contributing);
         }
      }
      return result;
   }

   @Override
   public final void zzc() {
      super.zzc();
      // Filter registration follows the base start; zzd removes the filter after the base stop.
      zzG.zza(zzL);
   }

   @Override
   public final void zzd() {
      super.zzd();
      zzG.zzb(zzL);
   }
}
