package app.collections;

import kotlin.jvm.internal.Intrinsics;
import app.scroll.TaskClock;

import java.util.Collection;

public class CollectionsKt2 extends TaskClock {
  // Falls back to 10 when the iterable does not expose its size.
  public static final int sizeOf(Iterable<?> $this$sizeOf) {
    Intrinsics.checkNotNullParameter($this$sizeOf, "<this>");
    // Iterables that are not Collections are never iterated here, so one-shot sources are not
    // consumed.
    return $this$sizeOf instanceof Collection ? ((Collection<?>) $this$sizeOf).size() : 10;
  }
}
