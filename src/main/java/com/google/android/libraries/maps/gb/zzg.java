/*
 * Keeps an in-memory table of byte arrays, loaded once from the store's "Preferences" entry and
 * served by key.
 */
package com.google.android.libraries.maps.gb;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

public final class zzg {

   public final synchronized byte[] zza(String key) {
      try {
         this.zza();
         return (byte[])this.zzb.get(key);
      } catch (Exception e) {
         // A missing file reads as an absent key, and other exceptions are rethrown.
         if(e instanceof FileNotFoundException) {
            return null;
         } else {
            throw e;
         }
      }
   }

   /**
    * On first use with no stored data, writes 2000 zero bytes and starts an empty table; those
    * bytes later parse as zero entries.
    */
   private final synchronized void zza() {
      if(this.zzb == null) {
         byte[] data = this.zza.zza("Preferences");
         if(data != null) {
            this.zzb = zza(data);
         } else {
            this.zza.zza(new byte[2000], "Preferences");
            this.zzb = new Hashtable<>();
         }

      }
   }

   /**
    * The layout is an unsigned-short count, then for each entry a modified-UTF name, an
    * unsigned-short length and that many bytes. Truncated data ends the parse and keeps the
    * entries read so far.
    */
   private static Hashtable<String, byte[]> zza(byte[] data) {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
      Hashtable<String, byte[]> table = new Hashtable<>();

      try {
         int entries = in.readUnsignedShort();

         for(int x = 0; x < entries; ++x) {
            String name = in.readUTF();
            byte[] arr = new byte[in.readUnsignedShort()];
            in.readFully(arr);
            new String(arr);
            table.put(name, arr);
         }
      } catch (IOException e) {
      }

      return table;
   }

   public zzg(zze store) {
      this.zzb = null;
      this.zza = store;
   }

   private final zze zza;
   private Hashtable<String, byte[]> zzb;
}
