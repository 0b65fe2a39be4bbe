/*
 * Decodes typed values from a store's bytes with DataInputStream, choosing the type by code: 0 is
 * boolean, 1 is int, 2 is long and 3 is a modified-UTF string. A missing key, or bytes too short
 * for the type, gives null; an unknown code throws a RuntimeException.
 */
package com.google.android.libraries.maps.gb;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class zzf {
   public final Object zza(String key, int type) {
      byte[] buffer = this.zza.zzb(key);
      DataInputStream is = buffer == null?null:new DataInputStream(new ByteArrayInputStream(buffer));
      if(is == null) {
         return null;
      } else {
         try {
            switch(type) {
            case 0:
               return Boolean.valueOf(is.readBoolean());
            case 1:
               return Integer.valueOf(is.readInt());
            case 2:
               return Long.valueOf(is.readLong());
            case 3:
               return is.readUTF();
            default:
               throw new RuntimeException("Bad class: " + type + " for " + key);
            }
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Uses type code 3, so the stored bytes must start with a two-byte length followed by modified
    * UTF-8.
    */
   public final String zza(String key) {
      return (String)this.zza(key, 3);
   }

   public zzf(zze store) {
      this.zza = store;
   }

   private final zze zza;
}
