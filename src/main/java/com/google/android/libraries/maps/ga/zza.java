/*
 * Loads and stores one serialized message under a fixed name in the app's cache or files
 * directory, keeping an Adler32 checksum with the data. Writes always produce the current format,
 * the name plus ".cs", which holds an 8-byte big-endian checksum followed by the payload; after a
 * successful write the legacy plain file and its separate ".adler32" checksum file are deleted.
 * Reads prefer the ".cs" file and fall back to the legacy pair, returning a zzd with the value, a
 * verified flag and a status. Reads and writes are synchronized on the instance, file paths are
 * computed lazily and cached, and an atomic counter drops a write once a later write has started.
 */
package com.google.android.libraries.maps.ga;

import android.content.Context;
import android.util.Log;

import com.google.android.libraries.maps.lv.zzaj;
import com.google.android.libraries.maps.lv.zzbf;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.lv.zzcn;

import i5.AuthenticationRepositoryImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Adler32;

public final class zza<T extends zzcd> {
  private final AtomicInteger zzh = new AtomicInteger();
  private final Context zza;
  private final zzc zzb_4;
  private final String zzc_3;
  private final zzcn<T> zzg;
  private File zze;
  private File zzf;
  private File zzd_3;

  public zza(zzcn<T> serializer, Context context, zzc location, String name) {
    this.zza = context;
    this.zzb_4 = location;
    this.zzc_3 = name;
    this.zzg = serializer;
  }

  /**
   * Reads the first 8 bytes as a long; ByteBuffer defaults to big-endian, matching how the writer
   * stores the checksum. Callers pass an array of exactly 8 bytes.
   */
  private static long zza(byte[] bytes) {
    ByteBuffer checkbuf = ByteBuffer.allocate(8);
    checkbuf.put(bytes, 0, 8);
    ((Buffer) checkbuf).flip();
    return checkbuf.getLong();
  }

  /**
   * Reads the legacy layout, with data and checksum in separate files; the checksum is checked
   * only when its file exists.
   */
  private static zzd<ByteBuffer> zza(File dataFile, File checksumFile) {
    byte[] dataBytes;
    try {
      dataBytes = zza(dataFile);
    } catch (IOException e) {
      return zzd.zza(zzb.FAILED_IO_ERROR);
    }

    // if the checksum file exists, then validate the checksum
    if (checksumFile.exists()) {
      byte[] checkBytes;
      try {
        checkBytes = zza(checksumFile);
      } catch (IOException e) {
        return zzd.zza(zzb.FAILED_ERROR_READING_CHECKSUM);
      }

      // a checksum that is not exactly 8 bytes long cannot be parsed
      if (checkBytes.length != 8) {
        return zzd.zza(zzb.FAILED_ERROR_READING_CHECKSUM);
      }

      long expectedCheck = zza(checkBytes);
      Adler32 adl = new Adler32();
      adl.update(dataBytes, 0, dataBytes.length);

      if (adl.getValue() != expectedCheck) {
        adl.getValue();
        return zzd.zza(zzb.FAILED_BAD_CHECKSUM);
      }
    }

    ByteBuffer bytes = ByteBuffer.wrap(dataBytes);
    // A missing checksum file still counts as success, but the result is reported as unverified
    // with SUCCESS_NO_CHECKSUM.
    boolean verified = checksumFile.exists();
    zzb status = verified ? zzb.SUCCESS_WITH_CHECKSUM_V1 : zzb.SUCCESS_NO_CHECKSUM;
    return new zzd<ByteBuffer>(bytes, verified, status);
  }

  /**
   * Reads the ".cs" layout: a 10-byte file holding a 2-byte payload has the checksum in bytes 0 to
   * 7 and the payload in bytes 8 and 9.
   */
  private static zzd<ByteBuffer> zzb(File file) {
    byte[] dataBytes;

    zzb uncheckedStatus = zzb.FAILED_BAD_CHECKSUM;

    try {
      dataBytes = zza(file);
    } catch (IOException e) {
      return zzd.zza(zzb.FAILED_IO_ERROR);
    }

    // file needs to hold at least the checksum
    if (dataBytes.length >= 8) {
      // the first 8 bytes hold the big-endian checksum
      long mask = 255;
      long expectedCheck = 0;
      for (int i = 0; i < 8; i++) {
        // The mask stops sign extension, so byte 0xFF adds 255 rather than -1; trailing bytes 01
        // 02 after six zero bytes give 258.
        expectedCheck = expectedCheck << 8 | ((long) dataBytes[0 + i]) & mask;
      }

      Adler32 adl = new Adler32();
      adl.update(dataBytes, 8, dataBytes.length - 8);

      if (adl.getValue() == expectedCheck) {
        // The wrapped buffer starts at position 8, so the parser later receives offset
        // arrayOffset()+position() = 8 and length length-8.
        ByteBuffer bytes = ByteBuffer.wrap(dataBytes, 8, dataBytes.length - 8);
        return new zzd<ByteBuffer>(bytes, true, zzb.SUCCESS_WITH_CHECKSUM);
      }
      adl.getValue();
    }
    // Files shorter than 8 bytes, or whose checksum does not match, are both reported as
    // FAILED_BAD_CHECKSUM.
    return zzd.zza(uncheckedStatus);
  }

  /**
   * CACHE_FILE selects the cache directory; any other location selects the files directory.
   */
  private static File zza(Context context, zzc location) {
    if (location == zzc.CACHE_FILE) {
      return context.getCacheDir();
    }

    return context.getFilesDir();
  }

  private final File zzc() {
    if (zze == null) {
      Objects.requireNonNull(zza);
      Objects.requireNonNull(zzb_4);
      File baseDir = zza(zza, zzb_4);
      this.zze = new File(baseDir, this.zzc_3);
    }

    return this.zze;
  }

  /**
   * The ".cs" file wins whenever it exists, even if legacy files are also present.
   */
  public final synchronized zzd<T> zzb() {
    zzd<ByteBuffer> readResult;

    if (zzd().exists()) {
      readResult = zzb(zzd());
    }

    // else if the legacy file exists, read it with the separate checksum file
    else if (zzc().exists()) {
      readResult = zza(zzc(), zze());
    }

    // this file does not exist at all
    else {
      readResult = zzd.zza(zzb.FAILED_NO_FILE);
    }

    // the file is missing or could not be read or verified
    ByteBuffer bytes = readResult.zza;
    // A null buffer marks a failed read, so its status is passed on unchanged.
    if (bytes == null) {
      return zzd.zza(readResult.zzc);
    }

    T msg;
    try {
      // Parses straight from the backing array, so the checksum prefix of a ".cs" read is skipped
      // without copying.
      msg = this.zzg.zzb(bytes.array(), bytes.arrayOffset() + bytes.position(), bytes.remaining(), zzaj.zza());
    } catch (zzbf e) {
      return zzd.zza(zzb.FAILED_PARSE_ERROR);
    }

    return new zzd<T>(msg, readResult.zzb, readResult.zzc);
  }

  public final synchronized boolean zza() {
    return (zzd().exists() || zzc().exists());
  }

  /**
   * Deletes the file together with its ".new" and ".bak" siblings; when the file itself is
   * missing, nothing is deleted and false is returned.
   */
  private static boolean zzc(File file) {
    if (!file.exists()) {
      return false;
    }

    File newFile = new File(file.getPath() + ".new");
    File copy = new File(file.getPath() + ".bak");
    file.delete();
    newFile.delete();
    copy.delete();

    return true;
  }

  /**
   * Each call takes a fresh counter value; if another call increments the counter before this
   * write gets the lock, this write is dropped.
   */
  public final boolean zza(T value) {
    return zza(value, zzh.incrementAndGet());
  }

  /**
   * A leftover ".bak" is renamed over the file before reading, and a ".new" is deleted when the
   * file also exists. The buffer is sized from available() and grows whenever more bytes are
   * reported after a read; a read returning zero or less ends the loop.
   */
  private static byte[] zza(File file) throws IOException {
    File newFile = new File(file.getPath() + ".new");
    File copy = new File(file.getPath() + ".bak");
    if (copy.exists()) {
      AuthenticationRepositoryImpl.rename(copy, file);
    }
    if (newFile.exists() && file.exists() && !newFile.delete()) {
      Log.e("AtomicFile", "Failed to delete outdated new file " + newFile);
    }
    FileInputStream stream = new FileInputStream((file));
    try {
      byte[] readBytes = new byte[stream.available()];
      int offset = 0;
      while (true) {
        int amt = stream.read(readBytes, offset, readBytes.length - offset);
        if (amt <= 0) {
          return readBytes;
        }
        offset += amt;
        // See if there's more data coming.
        int newAvailable = stream.available();
        if (newAvailable > (readBytes.length - offset)) {
          byte[] tmp = new byte[offset + newAvailable];
          System.arraycopy(readBytes, 0, tmp, 0, offset);
          readBytes = tmp;
        }
      }
    } finally {
      stream.close();
    }
  }

  private final synchronized boolean zza(zzcd value, int counterId) {
    AuthenticationRepositoryImpl os = null;
    FileOutputStream fos = null;
    // Only the most recently numbered write may persist; older ones return false.
    if (counterId != this.zzh.get()) {
      // This data is too old and won't be persisted
      return false;
    }

    try {
      byte[] valueBytes = value.b_();
      Adler32 readAdler32 = new Adler32();
      readAdler32.update(valueBytes, 0, valueBytes.length);

      os = new AuthenticationRepositoryImpl(zzd());
      fos = os.startWrite();
      long l = readAdler32.getValue();
      ByteBuffer buffer = ByteBuffer.allocate(8);
      // putLong writes at absolute index 0 without moving the position, and array() returns all 8
      // backing bytes whatever the position and limit are, so the full checksum is written.
      buffer.putLong(0, l);
      ((Buffer) buffer).flip();
      fos.write(buffer.array());
      fos.write(valueBytes);
      os.finishWrite(fos);
    } catch (SecurityException | IOException e) {
      if (os != null && fos != null) {
        os.failWrite(fos);
      }
      return false;
    }

    // Removing the legacy files means that neither the fallback read nor zza() can later find
    // older data.
    zzc(zzc());
    zzc(zze());

    return true;
  }

  /**
   * Caches the legacy checksum path, which is the name with ".adler32" appended.
   */
  private final File zze() {
    if (zzf == null) {
      Objects.requireNonNull(zza);
      Objects.requireNonNull(zzb_4);

      File baseDir = zza(zza, zzb_4);
      String str1 = String.valueOf(zzc_3);
      if (".adler32".length() != 0) {
        str1 = str1.concat(".adler32");
      } else str1 = new String(str1);
      zzf = new File(baseDir, str1);
    }

    return zzf;
  }

  /**
   * Caches the current-format path, which is the name with ".cs" appended.
   */
  private final File zzd() {
    if (zzd_3 == null) {
      Objects.requireNonNull(zza);
      Objects.requireNonNull(zzb_4);
      File baseDir = zza(zza, zzb_4);
      String str1 = String.valueOf(zzc_3);
      if (".cs".length() != 0) {
        str1 = str1.concat(".cs");
      } else str1 = new String(str1);
      zzd_3 = new File(baseDir, str1);
    }

    return zzd_3;
  }
}
