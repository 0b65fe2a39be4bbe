/*
 * Package-private class with no state and only an empty public constructor.
 */
package com.google.android.libraries.maps.em;

final class zzc {

  public zzc() {

  }
}
