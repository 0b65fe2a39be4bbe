/*
 * Implements zzcg and a set of extra hooks with empty bodies, so every call does nothing, except
 * that zzb returns null and e_ always returns true.
 */
package com.google.android.libraries.maps.da;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.cf.zzad;
import com.google.android.libraries.maps.ct.zzav;
import com.google.android.libraries.maps.ct.zzcg;
import com.google.android.libraries.maps.ct.zzcj;

public class zza implements zzcg {
   @Override
   public void zza(zzav source) {
   }

   public zzak zzb() {
      return null;
   }

   @Override
   public void zza(zzcj event) {
   }

   @Override
   public void zzb(zzav source) {
   }

   public void zza(com.google.android.libraries.maps.do_.zze route, boolean flag, zzad tileSource) {
   }

   @Override
   public final boolean e_() {
      return true;
   }

   public void zzc() {
   }

   public void zzd() {
   }

   public void zze() {
   }
}
