/*
 * Empty class with only a public no-argument constructor.
 */
package com.google.android.libraries.maps.an;

final class zzk {
  public zzk() {
  }
}
