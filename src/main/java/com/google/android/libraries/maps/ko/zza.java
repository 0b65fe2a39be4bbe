package com.google.android.libraries.maps.ko;

import android.os.StrictMode;
import android.util.Log;
import android.util.LruCache;

import com.google.android.gms.common.util.IOUtils;
import com.google.android.libraries.maps.jx.zzn;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.jx.zzp;
import com.google.android.libraries.maps.jx.zzt;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Provides a disk-based cache using a local directory.
 * Files evicted from the in-memory LRU cache will be removed from the disk.
 * The max size of the disk cache will be set to the max size of the in-memory cache.
 */
public final class zza {
    /**
     * Creates a disk-based cache using a local directory.
     *
     * @param cacheDirPath The path for the disk-based cache.
     * @param maxEntries The maximum # of files to keep in the cache.
     * @param maxAgeMillis The maximum age in milliseconds for each cache entry.
     * @param fileFilterForLoading If non-null, will be a FileFilter used to find existing cached
     *     files to be loaded into this cache at the end of construction, with LRU ordering
     *     based on the filesystem's lastModified() time.
     * @return On success, returns a new cache. On failure (of the cache directory creation),
     *     returns null.
     */
    public static zza zza(
            String cacheDirPath,
            int maxEntries,
            long maxAgeMillis,
            FileFilter fileFilterForLoading) {
        // The path must be non-null; creating a File from it and calling mkdirs() happen under a
        // relaxed thread policy that is restored in the finally block.
        zzo.zzb(cacheDirPath, "cacheDirPath");
        StrictMode.ThreadPolicy oldPolicy = zzt.zzc();
        try {
            File cacheDirFile = new File(cacheDirPath);
            // The result of mkdirs() is ignored because it returns false when the directory
            // already exists; the exists/isDirectory check below decides success instead.
            cacheDirFile.mkdirs();
            if (cacheDirFile.exists() && cacheDirFile.isDirectory()) {
                zza diskCache = new zza(
                        cacheDirFile,
                        new zzb(maxEntries),
                        maxAgeMillis,
                        com.google.android.libraries.maps.jx.zza.zza,
                        zzt.zza,
                        zzc.zza,
                        zze.zza);
                // Loading existing files happens only after construction, so the LRU bound from
                // maxEntries already applies while files are ingested.
                if (fileFilterForLoading != null) {
                    diskCache.zza(fileFilterForLoading);
                }
                return diskCache;
            } else {
                // When the path exists as a regular file or cannot be created, no cache is built
                // and callers get null.
                if (zzn.zza(zza_6, Log.ERROR)) {
                    String value = String.valueOf(cacheDirPath);
                    Log.e(zza_6, value.length() != 0 ? "Could not initialize cache directory ".concat(
                            value) : new String("Could not initialize cache directory "));
                }
                return null;
            }
        } finally {
            zzt.zza(oldPolicy);
        }
    }

    public synchronized void zza(String filename, byte[] fileBytes) {
        zzo.zzb(filename, "filename");
        zzo.zzb(fileBytes, "fileBytes");
        if (zzn.zza(zza_6, Log.DEBUG)) {
            Log.d(zza_6, String.format("put(%s,#%s)", filename, fileBytes.length));
        }
        StrictMode.ThreadPolicy oldPolicy = zzt.zzc();
        FileOutputStream fileOutputStream = null;
        try {
            // The cache key is the bare filename inside the cache directory, so writing the same
            // name again overwrites the old file.
            File f = zzc.zza(zzb, filename);
            fileOutputStream = new FileOutputStream(f);
            fileOutputStream.write(fileBytes);
            // The entry records the file's lastModified time after the write, so the age used for
            // expiry starts at this put. Replacing an existing key passes a non-null new value, so
            // the old file is not deleted.
            zzd_3.put(filename, zza_2.zza(f));
        } catch (IOException e) {
            if (zzn.zza(zza_6, Log.ERROR)) {
                String value = String.valueOf(filename);
                Log.e(zza_6, value.length() != 0 ? "Error writing to disk for ".concat(
                        value) : new String("Error writing to disk for "), e);
            }
            // Drop the entry from the cache; this also deletes its file.
            zzd_3.remove(filename);
        } finally {
            // The stream is closed quietly on every path; the thread policy is restored last.
            zze.zza(fileOutputStream);
            zzt.zza(oldPolicy);
        }
    }

    /**
     * Removes an entry from this cache.
     *
     * @param filename The name of the file from the cache directory.
     */
    public synchronized void zzb(String filename) {
        zzo.zzb(filename, "filename");
        if (zzn.zza(zza_6, Log.DEBUG)) {
            Log.d(zza_6, String.format("remove(%s)", filename));
        }
        StrictMode.ThreadPolicy oldPolicy = zzt.zzc();
        try {
            // Removal triggers entryRemoved, which deletes the file; removing an absent name does
            // nothing and logs false.
            zza_2 prev = zzd_3.remove(filename);
            if (zzn.zza(zza_6, Log.DEBUG)) {
                Log.d(zza_6, String.format("remove(%s) => ?%s", filename, prev != null));
            }
        } finally {
            zzt.zza(oldPolicy);
        }
    }

    /**
     * Returns the file bytes, or null on a miss, an expired entry, null contents or a read error.
     * Every failure also drops the entry and deletes its file.
     */
    public synchronized byte[] zza(String filename) {
        zzo.zzb(filename, "filename");
        if (zzn.zza(zza_6, Log.VERBOSE)) {
            Log.v(zza_6, String.format("get(%s)", filename));
        }
        StrictMode.ThreadPolicy oldPolicy = zzt.zzc();
        try {
            zza_2 e = zzd_3.get(filename);
            if (e == null) {
                if (zzn.zza(zza_6, Log.VERBOSE)) {
                    String value = String.valueOf(filename);
                    Log.v(zza_6, value.length() != 0 ? "No cache entry for ".concat(
                            value) : new String("No cache entry for "));
                }
                return null;
            }
            // Expire the in-memory cache entry if the disk file is too old.
            long now = System.currentTimeMillis();
            // Age is measured from the lastModified time captured when the entry was created, not
            // from the last read. For example, with maxAge 60000 an entry written at t=0 is
            // dropped by a get at t=60001.
            if (now - e.zzc > zzc_3) {
                if (zzn.zza(zza_6, Log.DEBUG)) {
                    String value = String.valueOf(filename);
                    Log.d(zza_6, value.length() != 0 ? "Cache entry expired for ".concat(
                            value) : new String("Cache entry expired for "));
                }
                // Remove the entry from in-memory map; this also deletes its file.
                zzd_3.remove(filename);
                return null;
            }
            // Otherwise, read the file contents.
            byte[] bytes = zze.zza(e.zza);
            if (bytes == null) {
                if (zzn.zza(zza_6, Log.ERROR)) {
                    String value = String.valueOf(filename);
                    Log.e(zza_6, value.length() != 0 ? "Empty disk file contents for ".concat(
                            value) : new String("Empty disk file contents for "));
                }
                // Remove the entry from in-memory map; this also deletes its file.
                zzd_3.remove(filename);
                return null;
            }
            if (zzn.zza(zza_6, Log.DEBUG)) {
                Log.d(zza_6, String.format("get(%s) => #%s", filename, bytes.length));
            }
            return bytes;
        } catch (IOException e) {
            if (zzn.zza(zza_6, Log.ERROR)) {
                String value = String.valueOf(filename);
                Log.e(zza_6, value.length() != 0 ? "Error reading from disk for ".concat(
                        value) : new String("Error reading from disk for "), e);
            }
            // Remove the entry from in-memory map in case we read a partial/corrupted file.
            zzd_3.remove(filename);
            return null;
        } finally {
            zzt.zza(oldPolicy);
        }
    }

    private synchronized void zza(FileFilter fileFilter) {
        zzo.zzb(fileFilter, "filter");
        if (zzn.zza(zza_6, Log.INFO)) {
            Log.i(zza_6, String.format("loadFromDisk(%s)", fileFilter));
        }
        StrictMode.ThreadPolicy oldPolicy = zzt.zzc();
        try {
            // listFiles returns null if the directory cannot be listed; that case and an empty
            // result both leave the cache empty.
            File[] cachedFiles = zzb.listFiles(fileFilter);
            if (cachedFiles == null || cachedFiles.length == 0) {
                return;
            }
            if (zzn.zza(zza_6, Log.INFO)) {
                Log.i(zza_6, String.format("Found %s cached files to ingest.", cachedFiles.length));
            }
            zza_2[] entries = new zza_2[cachedFiles.length];
            for (int i = 0; i < cachedFiles.length; ++i) {
                entries[i] = zza_2.zza(cachedFiles[i]);
            }
            // Sorting oldest first means the newest files are put last, so they end up most
            // recently used. If more files exist than maxEntries, the oldest are evicted and their
            // files deleted.
            Arrays.sort(entries, zzd.zza);
            // Add them into the map in order.
            for (zza_2 entry : entries) {
                // Keys come from the file's own name, matching the keys used by put and get.
                zzd_3.put(entry.zzb, entry);
            }
            if (zzn.zza(zza_6, Log.INFO)) {
                Log.i(zza_6, String.format(
                        "Final cache %s => %s/%s", cachedFiles.length, zzd_3.size(), zzd_3.maxSize()));
            }
        } finally {
            zzt.zza(oldPolicy);
        }
    }

    private final File zzb;
    /**
     * Holds at most maxEntries entries; every removal or eviction deletes the backing file.
     */
    private final zzb zzd_3;
    /**
     * Maximum entry age in milliseconds, compared against System.currentTimeMillis().
     */
    private final long zzc_3;

    private zza(
            File cacheDirFile,
            zzb cache,
            long maxAge,
            com.google.android.libraries.maps.jx.zza clock,
            zzt strictModeUtil,
            zzc fileFactory,
            zze ioUtilsHelper) {
        this.zzb = zzo.zzb(cacheDirFile, "cacheDirFile");
        this.zzd_3 = zzo.zzb(cache, "lruCache");
        this.zzc_3 = maxAge;
        // The remaining collaborators are only checked; their static helpers are used directly.
        zzo.zzb(clock, "clock");
        zzo.zzb(strictModeUtil, "strictModeUtil");
        zzo.zzb(fileFactory, "fileFactory");
        zzo.zzb(ioUtilsHelper, "ioUtilsHelper");
    }

    private static final String zza_6 = "zza";

    /**
     * LRU cache that deletes files when they're evicted or removed.
     */
    public static final class zzb extends LruCache<String, zza_2> {
        public zzb(int maxSize) {
            super(maxSize);
        }

        @Override
        public void entryRemoved(
                boolean evicted, String key, zza_2 oldValue, zza_2 newValue) {
            // Deletes the file only when an entry leaves the map, whether by eviction or by
            // remove(). A replacement through put has a non-null newValue and keeps the file,
            // since the new entry points to the same path.
            if (oldValue != null && newValue == null) {
                oldValue.zza.delete();
            }
        }
    }

    /**
     * Wrapper around an on-disk cache entry.
     * We do not store the whole file contents in memory -- the contents must be loaded when needed.
     */
    public static final class zza_2 {
        public final File zza;
        public final String zzb;
        public final long zzc;

        private zza_2(File file, String name, long lastModified) {
            this.zza = zzo.zzb(file, "file");
            this.zzb = zzo.zzb(name, "filename");
            this.zzc = lastModified;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof zza_2)) {
                return false;
            }
            zza_2 other = (zza_2) o;
            return zzp.zza(zza, other.zza)
                    && zzp.zza(zzb, other.zzb)
                    && zzp.zza(zzc, other.zzc);
        }

        @Override
        public int hashCode() {
            // The hash uses only the file. Equal entries share their file, so this stays
            // consistent with equals.
            Object[] objects = {zza};
            return Arrays.hashCode(objects);
        }

        @Override
        public String toString() {
            return String.format("DiskCacheEntry[%s@%s]", zzb, zzc);
        }

        public static zza_2 zza(File file) {
            zzo.zzb(file, "file");
            // The name and timestamp are captured once here; later changes to the file on disk are
            // not reflected in the entry.
            return new zza_2(file, file.getName(), file.lastModified());
        }
    }

    /**
     * Creates the files and output streams of the cache.
     */
    public static final class zzc {
        public static final zzc zza = new zzc();
        private zzc() {}

        public static File zza(File parent, String filename) {
            return new File(parent, filename);
        }

        public static FileOutputStream zza(File f) throws FileNotFoundException {
            return new FileOutputStream(f);
        }
    }

    /**
     * Comparator for LRU cache entries (oldest first, then by name).
     * This comparator imposes orderings that are inconsistent with equals.
     */
    public static final class zzd implements Comparator {
        public static final zzd zza = new zzd();

        @Override
        public int compare(Object o1, Object o2) {
            zza_2 e1 = (zza_2) o1;
            zza_2 e2 = (zza_2) o2;
            // Null entries sort first; ties on timestamp are broken by name, giving a total order
            // for non-null entries.
            if (e1 == null && e2 == null) {
                return 0;
            }
            if (e1 == null) {
                return -1;
            }
            if (e2 == null) {
                return 1;
            }
            long l1 = e1.zzc;
            long l2 = e2.zzc;
            if (l1 < l2) {
                return -1;
            }
            if (l1 > l2) {
                return 1;
            }
            return e1.zzb.compareTo(e2.zzb);
        }
    }

    /**
     * Helper over com.google.android.gms.common.util.IOUtils.
     */
    public static final class zze {
        public static final zze zza = new zze();

        private zze() {}

        public static void zza(Closeable closeable) {
            IOUtils.closeQuietly(closeable);
        }

        public static byte[] zza(File file) throws IOException {
            return IOUtils.toByteArray(file);
        }
    }
}
