/*
 * Decodes tile bitmaps for a TileRequest and hands the array to BitmapCombiner.apply. For each key
 * that zzac.zza does not exclude, a non-null scratch bitmap at the same index is reused; otherwise
 * bytes are read from the ByteSource and decoded with BitmapFactory. An empty read or a failed
 * decode aborts the whole request with null.
 */
package com.google.android.libraries.maps.tiledecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.libraries.maps.bitmap.BitmapDecoder;
import com.google.android.libraries.maps.bitmap.TileRequest;
import com.google.android.libraries.maps.composite.BitmapCombiner;
import com.google.android.libraries.maps.data.ByteSource;
import com.google.android.libraries.maps.ij.zzac;

public final class BitmapLoader implements BitmapDecoder {
  private static final byte[] EMPTY_BYTES = new byte[0];
  private final ByteSource dataSource;

  @Override
  public final Bitmap decode(TileRequest request, Bitmap[] scratch) {
    Bitmap[] tiles = new Bitmap[request.keys.length];
    for (int k = 0; k < request.keys.length; k++) {
      // Keys for which zzac.zza holds leave their tiles slot null.
      if (!zzac.zza(request.keys[k])) {
        Bitmap bitmap = null;
        if (scratch != null) {
          bitmap = scratch[k];
        }
        if (bitmap != null) {
          tiles[k] = bitmap;
        } else {
          // Each missing tile calls read() again; what each call returns is up to the ByteSource.
          byte[] data = dataSource.read();

          if (data == null || data.length == 0) {
            return null;
          }

          bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
          if (bitmap == null) {
            return null;
          }

          tiles[k] = bitmap;
        }
      }
    }

    return BitmapCombiner.apply(tiles, request);
  }

  @Override
  public final boolean isAvailable() {
    return dataSource.isAvailable();
  }

  public BitmapLoader(ByteSource dataSource) {
    new BitmapCombiner();
    this.dataSource = dataSource;
  }

  @Override
  public final byte[] getBytes() {
    byte[] bytes = dataSource.read();
    // Never returns null: a null read becomes the shared zero-length array.
    return bytes != null ? bytes : EMPTY_BYTES;
  }
}
