/*
 * Abstract mutable collection whose final size delegates to computeSize, so subclasses supply
 * their count there rather than overriding size.
 */
package app.collections;

import java.util.AbstractCollection;
import java.util.Collection;

import markers.MutableCollectionMarker;

public abstract class CountedCollectionBase<E> extends AbstractCollection<E> implements Collection<E>, MutableCollectionMarker {
  @Override
  public final int size() {
    return computeSize();
  }

  public abstract int computeSize();
}
