/*
 * Presents an object array as an IterableSource, iterating through the Kotlin array iterator.
 */
package app.collections;

import kotlin.jvm.internal.ArrayIteratorKt;

import java.util.Iterator;

import sequences.IterableSource;

public final class ArrayWrapper implements IterableSource<Object> {
  /**
   * Stored by reference, not copied.
   */
  public final Object[] elements;

  public ArrayWrapper(Object[] elements) {
    this.elements = elements;
  }

  @Override
  public Iterator<Object> iterator() {
    return ArrayIteratorKt.iterator(elements);
  }
}
