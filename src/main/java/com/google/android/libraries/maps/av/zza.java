/*
 * Empty class whose instances hold no state.
 */
package com.google.android.libraries.maps.av;

final class zza {

  public zza() {}
}
