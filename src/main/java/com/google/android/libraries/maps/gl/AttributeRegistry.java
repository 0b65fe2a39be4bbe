/*
 * Assigns dense integer indices to style attributes, keyed by each attribute's list of longs, and
 * keeps the attributes in a list ordered by index. A layer selector chosen at construction decides
 * whether layer lookups read a stack's primary or its secondary layers. indexOf hands out new
 * indices in call order, while register can place an attribute at any index and pads gaps with
 * nulls.
 */
package com.google.android.libraries.maps.gl;

import com.google.android.libraries.maps.style.Layer;
import com.google.android.libraries.maps.style.LayerStack;
import com.google.android.libraries.maps.style.StyleAttribute;
import com.google.android.libraries.maps.util.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AttributeRegistry {
  public static final int[] EMPTY_INDICES = new int[0];
  public final Set<StyleAttribute> attributeSet;
  public int capacity;
  public final float[] center;
  public final LayerSelector layerSelector;
  /**
   * Lookups use list equality, so a key list must not change after it is stored.
   */
  private final Map<List<Long>, Integer> indexByKey;
  private int nextIndex;
  public final float scaleFactor;
  public final List<StyleAttribute> attributes;
  public final int maxAttributes;

  public AttributeRegistry(float f, int i) {
    this(f, i, false);
  }

  // Next power of two that holds five entries per registered attribute.
  public final int getBufferSize() {
    // register alone does not advance nextIndex, so the list size stands in when only register has
    // been used. For example, three attributes need 15 slots and give 16, while no attributes give
    // 0 slots and return 1.
    int size = (this.nextIndex == 0 ? this.attributes.size() : this.nextIndex) * 5;
    int i = MathUtil.ZERO;
    int i2 = 1;
    while (i2 < size) {
      i2 <<= 1;
    }
    return i2;
  }

  public AttributeRegistry(float f, int i, boolean z) {
    this.indexByKey = new HashMap();
    this.attributes = new ArrayList();
    this.nextIndex = 0;
    this.attributeSet = new HashSet();
    this.center = new float[3];
    this.scaleFactor = f;
    this.capacity = i;
    this.maxAttributes = 32;
    this.layerSelector = z ? new PrimaryLayerSelector() : new SecondaryLayerSelector();
  }

  public final int getLayerCount(LayerStack layerStack) {
    return this.layerSelector.selectLayers(layerStack).length;
  }

  public final int indexOf(StyleAttribute attribute) {
    List key = attribute.getKey();
    Integer num = (Integer) this.indexByKey.get(key);
    // The first time a key is seen, it takes the next index and its attribute is stored there;
    // later calls return the stored index.
    if (num == null) {
      num = Integer.valueOf(this.nextIndex);
      this.nextIndex = this.nextIndex + 1;
      register(num.intValue(), attribute);
    }
    return num.intValue();
  }

  public final Layer getLayer(LayerStack layerStack, int i) {
    return this.layerSelector.selectLayer(layerStack, i);
  }

  public final void register(int i, StyleAttribute attribute) {
    this.indexByKey.put(attribute.getKey(), Integer.valueOf(i));
    // Pads with nulls so that set can reach index i, which may lie past the current end.
    while (i >= this.attributes.size()) {
      this.attributes.add(null);
    }
    this.attributes.set(i, attribute);
  }
}
