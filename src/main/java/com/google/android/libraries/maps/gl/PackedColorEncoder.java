/*
 * Turns the alpha of up to four selected layers into 16-bit values and packs them byte by byte
 * into two ints, which go to a vertex attribute writer.
 */
package com.google.android.libraries.maps.gl;

import com.google.android.libraries.maps.style.Layer;
import com.google.android.libraries.maps.style.LayerStack;

public final class PackedColorEncoder extends PackedEncoder {
  private final AttributeRegistry source;

  public PackedColorEncoder(AttributeRegistry attributeRegistry) {
    this.source = attributeRegistry;
  }

  // Packs four 16-bit values: high bytes go to packed[0], low bytes to packed[1].
  @Override
  public final void encode(VertexAttributeWriter writer, int i, LayerStack layerStack) {
    // packed persists between calls, so it is cleared before the shifts begin.
    this.packed[0] = 0;
    this.packed[1] = 0;
    for (int i2 = 0; i2 < 4; i2++) {
      // Each shift moves earlier slots up one byte, so slot 0 ends in bits 24 to 31 and can make
      // the int negative.
      this.packed[0] = this.packed[0] << 8;
      this.packed[1] = this.packed[1] << 8;
      int i3 = 0;
      if (i2 < i) {
        AttributeRegistry attributeRegistry = this.source;
        Layer selectLayer = attributeRegistry.layerSelector.selectLayer(layerStack, i2);
        // Slots at or past i stay 0. An alpha of 255 gives 65535, which splits into 255 for the
        // high byte and 255 for the low byte.
        i3 = (int) Math.min(65535.0d, Math.floor(selectLayer.alpha / 255.0f * 65535.0f));
      }
      int[] iArr = this.packed;
      iArr[0] = (i3 / 256) | iArr[0];
      int[] iArr2 = this.packed;
      iArr2[1] = (i3 % 256) | iArr2[1];
    }
    int[] iArr3 = this.packed;
    for (int value : iArr3) {
      writer.add(value);
    }
  }
}
