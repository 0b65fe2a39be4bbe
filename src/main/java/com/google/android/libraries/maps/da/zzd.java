/*
 * Records lifecycle metrics into a gn.zza store, keyed partly by the gq.zza it was built with.
 * Each stage method fetches metric objects from the store, checks for this instance's entry in a
 * zzq map and calls the shared ft.zza hooks. The zze flag stays on until zza() clears it, and it
 * decides whether zzb, zzc, zzd and zzi record their stage. zzf switches the two timers zzk and
 * zzl from zza calls to zzd calls in zzg and zzh. zza(long) tracks a version sequence, and zzi
 * finishes once and freezes that tracking. All public methods synchronize on the instance.
 */
package com.google.android.libraries.maps.da;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.go.zzaa;
import com.google.android.libraries.maps.go.zzab;
import com.google.android.libraries.maps.go.zzag;
import com.google.android.libraries.maps.go.zzm;
import com.google.android.libraries.maps.go.zzo;
import com.google.android.libraries.maps.go.zzv;
import com.google.android.libraries.maps.go.zzx;
import com.google.android.libraries.maps.go.zzy;
import com.google.android.libraries.maps.go.zzz;
import com.google.android.libraries.maps.il.zzdd;

public final class zzd {
   /**
    * zza_6 and zzb_4 are set by zza(zzak) and zzb(zzak) respectively; zzc and zzd are set as well
    * when the type is zzak.zza.
    */
   private boolean zza_6 = false;
   private boolean zzb_4 = false;
   private boolean zzc = false;
   private boolean zzd = false;
   /**
    * Starts true and only zza() clears it; nothing here sets it back.
    */
   private boolean zze = true;
   private boolean zzf_2 = false;
   /**
    * First sequence value seen; 0 means none yet.
    */
   private long zzg = 0L;
   private boolean zzh = false;
   private boolean zzm_2 = false;
   private final com.google.android.libraries.maps.gn.zza zzj;
   private final com.google.android.libraries.maps.gq.zza zzi;
   private final zzz zzk;
   private final zzz zzl;

   public zzd(com.google.android.libraries.maps.gn.zza storage, com.google.android.libraries.maps.gq.zza keys) {
      this(storage, keys, (byte) 0);
   }

   private zzd(com.google.android.libraries.maps.gn.zza storage, com.google.android.libraries.maps.gq.zza keys, byte b) {
      this.zzj = storage;
      zzi = keys;
      // getClass() serves as a null check, throwing NullPointerException when the map has no entry
      // for these keys.
      zzab firstKey = com.google.android.libraries.maps.go.zzq.zzf.get(keys);
      firstKey.getClass();
      zzk = (zzz) storage.zza(firstKey);
      zzab secondKey = com.google.android.libraries.maps.go.zzq.zzg.get(keys);
      secondKey.getClass();
      zzl = (zzz) storage.zza(secondKey);
      zzz initTimer = (zzz) storage.zza(zzag.zza_6);
   }

   /**
    * Maps ordinals 0 to 5 to metric keys, for example ordinal 2 to zzm.zzbh, and fetches that
    * metric; both paths return 0L.
    */
   private final long zza(zzo level) {
      zzak.zza.zzD.getNumber();
      int ordinal = level.ordinal();
      com.google.android.libraries.maps.gn.zza storage;
      zzy key;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  if (ordinal != 4) {
                     if (ordinal != 5) {
                        return 0L;
                     }
                     storage = this.zzj;
                     key = com.google.android.libraries.maps.go.zzf.zzc;
                  } else {
                     storage = this.zzj;
                     key = zzm.zzbd;
                  }
               } else {
                  storage = this.zzj;
                  key = zzm.zzbe;
               }
            } else {
               storage = this.zzj;
               key = zzm.zzbh;
            }
         } else {
            storage = this.zzj;
            key = zzm.zzbf;
         }
      } else {
         storage = this.zzj;
         key = zzm.zzbg;
      }
      com.google.android.libraries.maps.gm.zze metric = (com.google.android.libraries.maps.gm.zze) storage.zza((zzaa) key);
      return 0L;
   }

   public final synchronized void zzb() {
      com.google.android.libraries.maps.gn.zzb hooks = com.google.android.libraries.maps.ft.zza.zza;
      // While enabled, runs the two zzj storage calls, then the zzq.zza_6 hooks, then zzc on the
      // zzb.zza_6 metric.
      if (zze) {
         zzj();
         zza(com.google.android.libraries.maps.go.zzq.zza_6);
         ((zzz) zzj.zza(com.google.android.libraries.maps.go.zzb.zza_6)).zzc();
      }
   }

   public final synchronized void zza() {
      zze = false;
   }

   public final synchronized void zzb(zzak type) {
      if (type == zzak.zza) {
         zzd = true;
      }
      zzb_4 = true;
   }

   /**
    * Throws NullPointerException unless states has an entry for zzi, then calls hooks.zza(); the
    * zza(states) variant calls hooks.zzb() instead.
    */
   private final void zzb(zzdd<com.google.android.libraries.maps.gq.zza, zzx> states) {
      com.google.android.libraries.maps.gn.zzb hooks = com.google.android.libraries.maps.ft.zza.zza;
      states.get(zzi).getClass();
      hooks.zza();
   }

   // Records the first sequence value and reacts once when it changes.
   public final synchronized void zza(long sequence) {
      if (zzh) {
         return;
      }
      if (zzf_2) {
         return;
      }
      long last = zzg;
      // Worked case: zza(5) stores 5, a repeat of 5 does nothing, and zza(7) calls storage.zza(),
      // stores 7 and sets zzf_2 so later calls return early; a first value of 0 is stored but
      // still counts as none.
      if (last == 0L) {
         zzg = sequence;
         return;
      }
      if (last != sequence) {
         com.google.android.libraries.maps.gn.zza storage = this.zzj;
         new zzg();
         storage.zza();
         zzg = sequence;
         zzf_2 = true;
      }
   }

   public final synchronized void zza(zzak type) {
      if (type == zzak.zza) {
         zzc = true;
      }
      zza_6 = true;
   }

   private final void zza(zzdd<com.google.android.libraries.maps.gq.zza, zzx> states) {
      com.google.android.libraries.maps.gn.zzb hooks = com.google.android.libraries.maps.ft.zza.zza;
      states.get(zzi).getClass();
      hooks.zzb();
   }

   private final void zzj() {
      com.google.android.libraries.maps.gn.zza storage = this.zzj;
      new zzf();
      storage.zza();
      com.google.android.libraries.maps.gn.zza sameStorage = this.zzj;
      new zzi();
      sameStorage.zza();
   }

   public final synchronized void zzc() {
      if (zze) {
         zzj();
         zza(com.google.android.libraries.maps.go.zzq.zzb);
         com.google.android.libraries.maps.ft.zza.zzb();
      }
      com.google.android.libraries.maps.gn.zzb hooks = com.google.android.libraries.maps.ft.zza.zza;
   }

   public final synchronized void zzd() {
      if (zze) {
         zza(com.google.android.libraries.maps.go.zzq.zzc);
         com.google.android.libraries.maps.ft.zza.zzb();
         for (zzo level : zzo.values()) {
            zza(level);
            com.google.android.libraries.maps.gm.zzh metric = (com.google.android.libraries.maps.gm.zzh) zzj.zza(zzm.zzbk);
            int code = level.zza;
         }
      }
      // The per-level loop runs only while enabled, but this call runs regardless and needs an
      // entry for zzi.
      zza(com.google.android.libraries.maps.go.zzq.zzh);
   }

   public final synchronized void zze() {
      com.google.android.libraries.maps.gn.zzb hooks = com.google.android.libraries.maps.ft.zza.zza;
      com.google.android.libraries.maps.gn.zza storage = this.zzj;
      // Runs even when disabled: fetches the zzq.zzd metric, then calls hooks.zza() for the
      // zzq.zzb and zzq.zzc maps.
      zzv key = com.google.android.libraries.maps.go.zzq.zzd.get(zzi);
      key.getClass();
      com.google.android.libraries.maps.gm.zzf metric = (com.google.android.libraries.maps.gm.zzf) storage.zza((zzaa) key);
      zzb(com.google.android.libraries.maps.go.zzq.zzb);
      zzb(com.google.android.libraries.maps.go.zzq.zzc);
   }

   public final synchronized void zzf() {
      // After this, zzg and zzh call zzd on their timer instead of zza; both timers receive zzc
      // here first.
      zzm_2 = true;
      zzk.zzc();
      zzl.zzc();
   }

   public final synchronized void zzg() {
      if (zzm_2) {
         zzk.zzd();
         return;
      }
      zzk.zza();
   }

   public final synchronized void zzh() {
      com.google.android.libraries.maps.gn.zzb hooks = com.google.android.libraries.maps.ft.zza.zza;
      if (zzm_2) {
         zzl.zzd();
         return;
      }
      zzl.zza();
   }

   // Runs at most once.
   public final synchronized void zzi() {
      if (!zzh) {
         // When disabled, only hooks.zza() runs for zzq.zze; either way zzh is then set, which
         // also stops zza(long).
         if (zze) {
            zza(com.google.android.libraries.maps.go.zzq.zze);
            com.google.android.libraries.maps.ft.zza.zzb();
            for (zzo level : zzo.values()) {
               zza(level);
               com.google.android.libraries.maps.gm.zzh metric = (com.google.android.libraries.maps.gm.zzh) zzj.zza(zzm.zzbj);
               int code = level.zza;
            }
         } else {
            zzb(com.google.android.libraries.maps.go.zzq.zze);
         }
         zzh = true;
      }
   }
}
