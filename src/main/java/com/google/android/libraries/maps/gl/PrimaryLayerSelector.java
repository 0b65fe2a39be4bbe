/*
 * Layer selector that reads a stack's primary layers; AttributeRegistry picks it when its flag is
 * true.
 */
package com.google.android.libraries.maps.gl;

import com.google.android.libraries.maps.style.Layer;
import com.google.android.libraries.maps.style.LayerStack;

final class PrimaryLayerSelector extends LayerSelector {
  public PrimaryLayerSelector() {
  }

  @Override
  public final Layer[] selectLayers(LayerStack layerStack) {
    return layerStack.primaryLayers;
  }
}
