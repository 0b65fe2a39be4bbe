/*
 * Abstract choice of which layer array of a stack to read, with a bounds-checked single-layer
 * lookup built on it.
 */
package com.google.android.libraries.maps.gl;

import com.google.android.libraries.maps.style.Layer;
import com.google.android.libraries.maps.style.LayerStack;

public abstract class LayerSelector {
  public LayerSelector() {
  }

  public abstract Layer[] selectLayers(LayerStack layerStack);

  public final Layer selectLayer(LayerStack layerStack, int i) {
    Layer[] selectLayers = selectLayers(layerStack);
    // An index at or past the end yields Layer.EMPTY; a negative index still throws.
    return selectLayers.length > i ? selectLayers[i] : Layer.EMPTY;
  }
}
