/*
 * Routes reads through a zzg table built over this store.
 */
package com.google.android.libraries.maps.gb;

public abstract class zzc implements zze {

   @Override
   public final byte[] zzb(String key) {
      return this.zza_6.zza(key);
   }

   public zzc() {
      this.zza_6 = new zzg(this);
   }

   private final zzg zza_6;
}
