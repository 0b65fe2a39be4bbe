/*
 * Layer selector that reads a stack's secondary layers; AttributeRegistry picks it when its flag
 * is false.
 */
package com.google.android.libraries.maps.gl;

import com.google.android.libraries.maps.style.Layer;
import com.google.android.libraries.maps.style.LayerStack;

final class SecondaryLayerSelector extends LayerSelector {
  public SecondaryLayerSelector() {
  }

  @Override
  public final Layer[] selectLayers(LayerStack layerStack) {
    return layerStack.secondaryLayers;
  }
}
