/*
 * Set counterpart of the counted bases: size is final and returns computeSize, which each concrete
 * subclass implements.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import markers.MutableSetMarker;

public abstract class CountedSetBase<E> extends AbstractSet<E> implements Set<E>, MutableSetMarker {
  @Override
  public final int size() {
    return computeSize();
  }

  public abstract int computeSize();
}
