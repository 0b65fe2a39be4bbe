/*
 * Stores byte arrays as app-private files named "DATA_" plus the key, using the Context file APIs.
 * A write reports the stored size rounded up to whole 4096-byte pages, or the error code carried
 * by a zzd exception. A read returns null when the file is missing or cannot be read.
 */
package com.google.android.libraries.maps.gb;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

public final class zza extends zzc {

   /**
    * Failures surface as the code held in the exception's zza field instead of a thrown exception.
    */
   @Override
   public final int zza(byte[] data, String key) {
      try {
         return this.zzb(data, key);
      } catch (zzd e) {
         return e.zza;
      }
   }

   @Override
   public final byte[] zza(String key) {
      FileInputStream is = null;
      try {
         String file = zzc(key);
         is = this.zza_5.openFileInput(file);
         File f = this.zza_5.getFileStreamPath(file);
         // The byte count comes from the file's length on disk, cast to int.
         int numRead = (int)f.length();
         if(numRead < 0) {
            return null;
         }

         byte[] buffer = new byte[numRead];

         int offset = 0;
         while(numRead > 0) {
            int amt = is.read(buffer, offset, numRead);
            // Reaching end-of-file before the expected count throws an IOException, which the
            // catch below turns into null.
            if(amt == -1) {
               throw new IOException(String.format(Locale.US, "Read %d bytes from %s; expected %d more", new Object[]{Integer.valueOf(offset), key, Integer.valueOf(numRead)}));
            }

            numRead -= amt;
            offset += amt;
         }

         return buffer;
      } catch (FileNotFoundException e) {
         return null;
      } catch (IOException e) {
         return null;
      } finally {
         if(is != null) {
            try {
               is.close();
            } catch (IOException e) {
            }
         }

      }
   }

   /**
    * A null array is stored as an empty file, and mode 0 replaces any existing content.
    */
   private final int zzb(byte[] data, String key) throws zzd {
      if(data == null) {
         data = new byte[0];
      }

      try {
         FileOutputStream os = this.zza_5.openFileOutput(zzc(key), 0);

         int pages;
         try {
            os.write(data);
            // Integer division truncates toward zero: 4096 bytes give 0 and return 4096, 4097 give
            // 1 and return 8192, and an empty array gives (-1)/4096 = 0 and returns 4096.
            pages = (data.length - 1) / 4096;
         } catch (Throwable t) {
            if(os != null) {
               try {
                  os.close();
               } catch (Throwable suppressed) {
                  com.google.android.libraries.maps.jl.zza.zza(t, suppressed);
               }
            }
            // The original write failure is rethrown after closing, then mapped to zzd below.
            throw t;
         }
         os.close();
         return (pages + 1) * 4096;
      } catch (FileNotFoundException e) {
         throw new zzd(e.getMessage());
      } catch (IOException e) {
         throw new zzd(e.getMessage());
      }
   }

   public zza(Context context) {
      Collections.synchronizedSet(new HashSet<>());
      this.zza_5 = context;
   }

   private final Context zza_5;

   /**
    * Prefixes keys so they map onto distinct file names.
    */
   private static String zzc(String key) {
      String name = "DATA_" + key;
      return name;
   }
}
