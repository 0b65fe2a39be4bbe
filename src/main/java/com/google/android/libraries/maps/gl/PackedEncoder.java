/*
 * Base for encoders that fill a two-int scratch array, reused on every call, and write it out.
 */
package com.google.android.libraries.maps.gl;

import com.google.android.libraries.maps.style.LayerStack;

public abstract class PackedEncoder {
  public final int[] packed = new int[2];

  public abstract void encode(VertexAttributeWriter writer, int i, LayerStack layerStack);
}
