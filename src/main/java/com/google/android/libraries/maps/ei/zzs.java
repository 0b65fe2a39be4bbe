/*
 * Keeps a bounded, synchronized pool of reusable objects. zzc takes the most recently returned
 * object, or builds a new one through the abstract zza() when the pool is empty; zza(T) hands an
 * object back unless the pool already holds zzf entries. The flag zzg records whether the listener
 * has been told the pool holds objects. The first add sets it, and a trim that leaves the pool
 * empty notifies the listener again and clears it.
 */
package com.google.android.libraries.maps.ei;

import androidx.collection.o_2;

import com.google.android.libraries.maps.go.zzag;

import java.util.ArrayList;
import java.util.List;

public abstract class zzs<T> implements zzu {
   private final int zzf;
   private final zzf zzd;
   private final String zze;
   private final List<T> zzb;
   private final zzv zzh;
   public static volatile zzf zza;
   private boolean zzg;
   private zzd zzc;

   public zzs(zzf listenerIn, zzv typeIn) {
      // New pools default to a capacity of 256 and an empty name.
      this(256, listenerIn, typeIn, "");
   }

   private zzs(int capacityIn, zzf listenerIn, zzv typeIn, String nameIn) {
      this.zzb = new ArrayList();
      this.zzg = false;
      this.zzf = capacityIn;
      this.zzh = typeIn;
      if (listenerIn != null) {
         this.zzd = listenerIn;
      } else {
         // The shared static listener is used as a fallback, but the zzd entry below is built only
         // from listenerIn.
         this.zzd = zza;
      }

      // A type label "T" with name "tiles" gives "T: tiles"; an empty name leaves just "T".
      if (!nameIn.isEmpty()) {
         nameIn = typeIn.zzf + ": " + nameIn;
      } else {
         nameIn = typeIn.zzf;
      }

      this.zze = nameIn;
      com.google.android.libraries.maps.gn.zza intrFactory;
      if (listenerIn == null) {
         intrFactory = null;
      } else {
         intrFactory = listenerIn.zzb_4;
      }

      if (intrFactory != null) {
         this.zzc = (new zzc(intrFactory))
            .zza(typeIn.zzg, zzv.ALL_OBJECT_POOL.zzg, zzag.zzy, zzag.zzz);
      }

   }

   public zzs(int capacityIn, String nameIn) {
      this(capacityIn, null, zzv.OTHER, nameIn);
   }

   @Override
   public final String toString() {
      String name = this.zze;
      int count = this.zzb.size();
      int capacity = this.zzf;
      StringBuilder builder = new StringBuilder(o_2.a(name, 43));
      builder.append("ObjectPool[name: ");
      builder.append(name);
      builder.append("; ");
      builder.append(count);
      builder.append("/");
      builder.append(capacity);
      builder.append("]");
      return builder.toString();
   }

   public abstract T zza();

   @Override
   public final synchronized String zzb() {
      int size = this.zzb.size();
      StringBuilder builder = new StringBuilder(17);
      builder.append("size: ");
      builder.append(size);
      return builder.toString();
   }

   public final synchronized T zzc() {
      int size = this.zzb.size();
      zzd poolEntry = this.zzc;
      // The zzd entry is told on each take whether the pool had objects (zza) or was empty (zzb).
      if (poolEntry != null) {
         if (size != 0) {
            poolEntry.zza();
         } else {
            poolEntry.zzb();
         }
      }

      if (size == 0) {
         return this.zza();
      } else {
         List<T> objects = this.zzb;
         // Taking from the end makes the pool last-in, first-out and avoids shifting the
         // ArrayList.
         return objects.remove(objects.size() - 1);
      }
   }

   private final synchronized <T> int zza(List<T> poolToTrim, float ratio) {
      int size = poolToTrim.size();

      int remaining;
      // With ratio 0.5 and 5 pooled objects, 2 are kept and 3 are dropped from the end, so the
      // method returns 3.
      for(remaining = (int)(ratio * (float)size); poolToTrim.size() > remaining; poolToTrim.remove(poolToTrim.size() - 1)) {
      }

      if (this.zzg && this.zzb.isEmpty()) {
         zzf listener = this.zzd;
         if (listener != null) {
            listener.zza(this);
         }
         this.zzg = false;
      }

      return size - remaining;
   }

   @Override
   public final synchronized int zza(float ratio) {
      return this.zza(this.zzb, ratio);
   }

   public final synchronized boolean zza(T obj) {
      // A rejected object is not kept, so the caller still owns it.
      if (this.zzb.size() >= this.zzf) {
         return false;
      } else {
         this.zza(this.zzb, obj);
         return true;
      }
   }

   private final synchronized void zza(List<T> poolToAddTo, T obj) {
      // Only the first add after registration was cleared notifies the listener.
      if (!this.zzg) {
         zzf listener = this.zzd;
         if (listener != null) {
            listener.zza(this, this.zze);
            this.zzg = true;
         }
      }

      poolToAddTo.add(obj);
   }

   public final synchronized void zzd() {
      // A ratio of 0 drops every pooled object, which also triggers deregistration if the pool was
      // registered.
      this.zza(0.0F);
   }
}
