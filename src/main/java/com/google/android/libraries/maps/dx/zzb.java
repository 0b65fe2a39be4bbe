/*
 * An empty package-private class whose only constructor takes no arguments.
 */
package com.google.android.libraries.maps.dx;

final class zzb {
  public zzb() {
  }
}
