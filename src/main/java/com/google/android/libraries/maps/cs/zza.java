/*
 * Tracks one fetched resource: a state code, raw bytes, a content timestamp, a stale flag, an
 * optional bitmap array, a lazily decoding value loader, a separate long and pending callbacks. A
 * response handled by zza(response) is sorted by status and content type into state 1 (rejected or
 * unknown type), 3 (image), 4 (binary), 5 (HTML) or 6 (SVG), and image types also get a loader.
 * zze() decodes the bitmap on demand through that loader. Equality and hash depend only on the key
 * object. Callbacks added with zza(zzg) run once, when zzg() is called, and the list is then
 * emptied.
 */
package com.google.android.libraries.maps.cs;

import android.graphics.Bitmap;

import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.telemetry.zzl;

import java.util.ArrayList;
import java.util.Locale;

public final class zza {
    public boolean zzc;
    public Bitmap[] zza;
    public byte[] zzd;
    public long zzf;
    public zzd<?> zze;
    public int zzb;
    /**
     * Pending callbacks: null is ignored, and zzg() clears the list after running them, so each
     * registration fires at most once.
     */
    private final ArrayList<zzg> zzg;
    /**
     * Sole basis of equals and hashCode; the no-argument constructor passes a fresh Object, so
     * such an instance equals only itself.
     */
    private final Object zzj;
    private boolean zzh;
    private long zzi;

    public zza() {
        this(new Object());
    }

    public zza(Object key) {
        this.zzj = key;
        this.zzb = 0;
        this.zzg = new ArrayList<>();
        this.zza = null;
        // Stays -1 until zza(long) sets it.
        this.zzi = -1L;
    }

    public final synchronized void zza(int state) {
        this.zzb = state;
    }

    public final synchronized void zza(long timestamp) {
        this.zzi = timestamp;
    }

    /**
     * Wraps an already decoded bitmap as state 3 and clears the stale flag, so zze() returns this
     * bitmap without decoding.
     */
    public final synchronized void zza(Bitmap bitmap) {
        this.zzh = false;
        this.zzb = 3;
        this.zze = new zze(bitmap);
    }

    public final synchronized void zza(zzg callback) {
        if (callback != null) {
            this.zzg.add(callback);
        }
    }

    public final synchronized void zza(boolean stale) {
        this.zzh = stale;
    }

    public final synchronized void zza(Bitmap[] bitmaps) {
        this.zza = bitmaps;
    }

    // States 0, 1 and 2 count as not finished.
    public final synchronized boolean zza() {
        int i = this.zzb;
        if (i != 0) {
            return (i == 1 || i == 2) ? false : true;
        }
        return false;
    }

    /**
     * Returns true unless the state ends as 1. For example, a 304 returns false and keeps the
     * previous state, while a 200 without bit 0x10 sets state 1 and also returns false.
     */
    public final boolean zza(zzl.zzb.zzb_2 response) {
        int state;
        synchronized (this) {
            this.zzh = false;
            int statusCode = response.zzc;
            // Only a 200 response with flag 0x10 set is accepted; a 304 leaves the state unchanged.
            if (statusCode != 200 || (response.zza & 0x10) == 0) {
                if (statusCode != 304) {
                    this.zzb = 1;
                }
                return false;
            }
            // Lowercasing with Locale.US keeps the type match independent of the device locale.
            String lowerCase = response.zzf.toLowerCase(Locale.US);
            this.zzf = response.zzd;
            // The SVG test must come before the generic "image/" test, because "image/svg..." also
            // starts with "image/".
            if (lowerCase.startsWith("image/svg")) {
                byte[] bytes = response.zze.zzc();
                this.zzd = bytes;
                this.zzb = 6;
                this.zze = new zzf(bytes);
            } else if (lowerCase.startsWith("image/")) {
                byte[] bytes = response.zze.zzc();
                this.zzd = bytes;
                this.zzb = 3;
                this.zze = new zzb(bytes);
            } else if (lowerCase.equals("application/binary") || lowerCase.equals("application/octet-stream") || lowerCase.equals("application/zip") || lowerCase.equals("application/vnd.google.octet-stream-compressible")) {
                this.zzd = response.zze.zzc();
                this.zzb = 4;
            } else if (lowerCase.equals("text/html")) {
                this.zzd = response.zze.zzc();
                this.zzb = 5;
            } else {
                this.zzb = 1;
            }
            state = this.zzb;
        }
        // The state is read under the lock, so the result matches the state this call set.
        return state != 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof zza) && zzab.zza(this.zzj, ((zza) obj).zzj);
    }

    @Override
    public final int hashCode() {
        return this.zzj.hashCode();
    }

    public final synchronized int zzb() {
        return this.zzb;
    }

    public final synchronized boolean zzc() {
        return this.zzh;
    }

    public final synchronized void zzd() {
        this.zzb = 1;
        this.zzd = null;
        this.zze = null;
    }

    /**
     * Not synchronized. It returns null unless the state is 3 and a loader exists. If the loader
     * yields null, zzd() resets the state to 1 and drops the data, so later calls return null at
     * once.
     */
    public final Bitmap zze() {
        Bitmap bitmap;
        if (this.zzb != 3) {
            return null;
        }
        zzd<?> loader = this.zze;
        if (loader == null) {
            return null;
        }
        Object value = loader.zzb();
        if (value == null) {
            zzd();
            bitmap = null;
        } else {
            bitmap = (Bitmap) value;
        }
        return bitmap;
    }

    public final synchronized long zzf() {
        return this.zzi;
    }

    /**
     * Each callback receives this object; the list is cleared under the same lock afterwards.
     */
    public final synchronized void zzg() {
        for (int i = 0; i < this.zzg.size(); i++) {
            this.zzg.get(i).zza(this);
        }
        this.zzg.clear();
    }
}
