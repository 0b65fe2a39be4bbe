/*
 * Declares a package-private class with no state and only a public no-argument constructor.
 */
package com.google.android.libraries.maps.cache3;

final class CacheHelper {
  public CacheHelper() {}
}
