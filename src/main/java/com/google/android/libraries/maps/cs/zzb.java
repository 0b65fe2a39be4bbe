/*
 * Image loader that decodes the stored bytes into a Bitmap with BitmapFactory each time the soft
 * cache in zzd needs the value again, asking for a purgeable, input-shareable bitmap.
 */
package com.google.android.libraries.maps.cs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class zzb extends zzc {
    private final byte[] zza;

    public zzb(byte[] data) {
        this.zza = data;
    }

    @Override
    public final Bitmap zza() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        byte[] bytes = this.zza;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
