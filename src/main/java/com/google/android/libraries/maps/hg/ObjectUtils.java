/*
 * Null-tolerant equality: identical references, including two nulls, match, and otherwise the
 * first argument's equals decides.
 */
package com.google.android.libraries.maps.hg;

public final class ObjectUtils {

  public static boolean equal(Object first, Object second) {
    return first == second || first != null && first.equals(second);
  }
}
