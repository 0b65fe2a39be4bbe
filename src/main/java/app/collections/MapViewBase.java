/*
 * Abstract mutable map whose size and key, value and entry views all read from this object cast to
 * MapNode; each view call builds a fresh view object.
 */
package app.collections;

import builders.MapEntrySetView;
import builders.MapKeySetView;
import builders.MapNode;
import builders.MapValuesView;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import markers.MutableMapMarker;

// The views are backed by the MapNode subclass.
public abstract class MapViewBase<K, V> extends AbstractMap<K, V> implements Map<K, V>, MutableMapMarker {
  @Override
  public final int size() {
    // A subclass that is not a MapNode throws ClassCastException here and in each view method.
    return ((MapNode) this).size;
  }

  @Override
  public final Set<K> keySet() {
    return new MapKeySetView<>((MapNode) this);
  }

  @Override
  public final Collection<V> values() {
    return new MapValuesView<>((MapNode) this);
  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet() {
    return new MapEntrySetView<>((MapNode) this);
  }
}
