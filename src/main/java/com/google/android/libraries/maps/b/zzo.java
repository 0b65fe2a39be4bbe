/*
 * Decodes an HTTP-style response body into a Bitmap in the pixel format given at construction and
 * hands it to a listener. zza(response) decodes while holding the class-wide zzp lock. An
 * undecodable body or an OutOfMemoryError becomes an error result instead of a Bitmap. zza(Object)
 * later passes the Bitmap to the listener held in zzn. zzc() clears that field under the zzm lock,
 * so once zzc() has run no listener is called.
 */
package com.google.android.libraries.maps.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.libraries.maps.a.zzaa;
import com.google.android.libraries.maps.a.zzab;
import com.google.android.libraries.maps.a.zzag;
import com.google.android.libraries.maps.a.zzt;
import com.google.android.libraries.maps.a.zzu;
import com.google.android.libraries.maps.a.zzy;

public class zzo extends zzt {
    // Shared by all instances, so only one bitmap is decoded at a time.
    private static final Object zzp;
    /**
     * Pixel format requested from BitmapFactory; the decoder treats it as a preference and may
     * pick another.
     */
    private final Bitmap.Config zzo;
    /**
     * Per-instance lock that guards only zzn, so delivery and zzc() always see a consistent
     * listener.
     */
    private final Object zzm;
    private zzaa<Bitmap> zzn;

    static {
        zzp = new Object();
    }

    @Override // com.google.android.libraries.maps.a.zzt
    public final zzy<Bitmap> zza(com.google.android.libraries.maps.a.zzo response) {
        zzy<Bitmap> result;
        synchronized (zzp) {
            try {
                byte[] data = response.zzb;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = this.zzo;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // decodeByteArray returns null for bytes it cannot decode, so that case becomes an
                // error wrapping the whole response rather than a null Bitmap.
                if (bitmap == null) {
                    result = zzy.zza(new com.google.android.libraries.maps.a.zzq(response));
                } else {
                    result = zzy.zza(bitmap, zzl.zza(response));
                }
            } catch (OutOfMemoryError e) {
                zzag.zzc("Caught OOM for %d byte image, url=%s", response.zzb.length, zzc);
                return zzy.zza(new com.google.android.libraries.maps.a.zzq(e));
            }
        }
        return result;
    }

    private zzo(String url, zzaa<Bitmap> listener, Bitmap.Config config, zzab errorListener) {
        super(0, url, errorListener);
        this.zzm = new Object();
        this.zzj = new com.google.android.libraries.maps.a.zzg(1000, 2, 2.0f);
        this.zzn = listener;
        this.zzo = config;
    }

    @Override // com.google.android.libraries.maps.a.zzt
    public final void zza(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        zzaa<Bitmap> listener;
        synchronized (this.zzm) {
            // Only the read is locked; the listener is called outside zzm, so a slow callback
            // cannot block zzc().
            listener = this.zzn;
        }
        if (listener != null) {
            listener.zza(bitmap);
        }
    }

    @Override // com.google.android.libraries.maps.a.zzt
    public final void zzc() {
        super.zzc();
        synchronized (this.zzm) {
            this.zzn = null;
        }
    }

    @Override // com.google.android.libraries.maps.a.zzt
    public final zzu zzh() {
        return zzu.LOW;
    }

    @Deprecated
    public zzo(String url, zzaa<Bitmap> listener, Bitmap.Config config, zzab errorListener, byte b) {
        this(url, listener, config, errorListener);
    }
}
