/*
 * Serves as the zzag filter that zzc registers with its registry. It casts each object to a zzas
 * message, reads the zzv.zzM extension, converts it to a list of entries and turns each entry into
 * an id. The owner's zza index is read fresh for each id and scanned entry by entry, and one
 * matching id rejects the whole message.
 */
package com.google.android.libraries.maps.da;

import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.ij.zzag;
import com.google.android.libraries.maps.lc.zzas;
import com.google.android.libraries.maps.lc.zzv;
import com.google.android.libraries.maps.lv.zzam;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzem;

import helper.UrlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class zzb implements zzag {
   private final zzc zza;

   public zzb(zzc owner) {
      zza = owner;
   }

   // Accepts a message only if it carries the extension and none of its ids
   // matches an entry of the owner's current index.
   @Override
   public final boolean zza(Object o) {
      zzc owner = zza;
      zzas message = (zzas) o;
      zzau.zzg extension = zzv.zzM;
      message.zza(extension);
      zzam fields = message.zzs_2;
      zzau.zzd descriptor = extension.zzd;
      // Presence can only be tested on a singular field, so a repeated extension descriptor throws
      // here.
      if (descriptor.zzd) {
         throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
      }
      if (fields.zza.get(descriptor) == null) {
         return false;
      }
      // Messages that zzl.zzm flags are rejected as well, even when they carry the extension.
      if (com.google.android.libraries.maps.bl.zzl.zzm(message)) {
         return false;
      }
      message.zza(extension);
      Object value = message.zzs_2.zza(extension.zzd);
      // An unset value falls back to the extension default zzb; a repeated enum value is rebuilt
      // element by element, and a singular one is converted through extension.zza.
      if (value == null) {
         value = extension.zzb;
      } else {
         zzau.zzd valueDescriptor = extension.zzd;
         if (valueDescriptor.zzd) {
            if (valueDescriptor.zzc.zzi == zzem.ENUM) {
               ArrayList list = new ArrayList<>();
               Iterator items = ((List) value).iterator();
               while (items.hasNext()) {
                  UrlUtils.addNext(items, extension, list);
               }
               value = list;
            }
         } else {
            value = extension.zza(value);
         }
      }
      Iterator<com.google.android.libraries.maps.kz.zzd> iterator = ((com.google.android.libraries.maps.kz.zze) value).zza
            .iterator();
      while (iterator.hasNext()) {
         com.google.android.apps.gmm.map.api.model.zze id = com.google.android.apps.gmm.map.api.model.zze.zza(iterator.next().zzb);
         com.google.android.libraries.maps.by.zzk index = owner.zza;
         // With no index or a null id, this id is skipped, so a message whose ids are all skipped
         // is accepted.
         if (index != null && id != null) {
            Iterator<com.google.android.libraries.maps.ca.zza> entries = index.zzc.iterator();
            while (true) {
               int matched;
               // Entries that resolve to null or to a different id continue the scan; the first
               // match returns false, and running out of entries breaks out to the next id.
               if (entries.hasNext()) {
                  com.google.android.libraries.maps.ca.zzd entry = index.zza(entries.next().zza);
                  if (entry == null || !zzab.zza(id, entry.zze_2.zza)) {
                     continue;
                  }
                  matched = 1;
               } else {
                  matched = 0;
               }
               if (matched != 0) {
                  return false;
               }
               break;
            }
         }
      }
      // Reached when no id matched, including when the list is empty.
      return true;
   }
}
