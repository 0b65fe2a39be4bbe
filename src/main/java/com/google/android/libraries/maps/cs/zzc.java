/*
 * Narrows the soft-cached loader to Bitmap values for the image loaders.
 */
package com.google.android.libraries.maps.cs;

import android.graphics.Bitmap;

abstract class zzc extends zzd<Bitmap> {
    public zzc() {
    }
}
