/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package com.google.android.libraries.maps.hg;

final class ConfigEntry {

  public ConfigEntry() {
  }
}
