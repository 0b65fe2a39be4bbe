package app.collections;

import java.util.AbstractList;
import java.util.List;

import markers.MutableListMarker;

public abstract class CountedListBase<E> extends AbstractList<E> implements List<E>, MutableListMarker {
  @Override
  public final E remove(int index) {
    return removeAt(index);
  }

  /**
   * size is final. Subclasses supply the count through computeSize, elements through getItem and
   * removal through removeAt.
   */
  @Override
  public final int size() {
    return computeSize();
  }

  public abstract E getItem(int index);

  public abstract E removeAt(int index);

  public abstract int computeSize();
}
