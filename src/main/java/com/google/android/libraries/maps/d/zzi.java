/*
 * Offers two static helpers: one closes a Closeable, passing runtime exceptions through and
 * dropping checked ones, and one empties a directory tree depth first, rethrowing any failure
 * unchecked through sneakyThrow.
 */
package com.google.android.libraries.maps.d;

import androidx.collection.c_2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class zzi {
   /**
    * Shared US-ASCII charset; the UTF-8 lookup in the static block keeps no reference.
    */
   public static final Charset zza = Charset.forName("US-ASCII");

   static {
      Charset.forName("UTF-8");
   }

   public static void zza(Closeable closeable) {
      try {
         closeable.close();
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         // Checked exceptions from close() are ignored.
      }
   }

   // Deletes the contents of the directory, recursing into subdirectories.
   public static void zza(File directory) {
      try {
         File[] files = directory.listFiles();
         // listFiles returns null when the path is not a directory or cannot be read, which is
         // reported as an IOException.
         if (files == null) {
            String name = String.valueOf(directory);
            throw new IOException(c_2.c(name.length() + 26, "not a readable directory: ", name));
         }
         for (File file : files) {
            if (file.isDirectory()) {
               // Subdirectories are emptied first because File.delete fails on a non-empty
               // directory; the directory passed in is itself kept.
               zza(file);
            }
            if (!file.delete()) {
               String name = String.valueOf(file);
               throw new IOException(c_2.c(name.length() + 23, "failed to delete file: ", name));
            }
         }
      } catch (Throwable thrown) {
         // The IOException leaves unchecked even though the method declares no throws clause.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
