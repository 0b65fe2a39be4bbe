/*
 * Returns the first element of an argument array cast to a requested type, or null when the array
 * or the element is missing or of another type.
 */
package com.google.android.libraries.maps.bs;

public class zzm {
  public Object[] zza;

  public final <T> T zza(Class<T> klass) {
    if (zza == null) {
      return null;
    }
    if (zza.length > 0) {
      Object value = zza[0];
      if (!klass.isInstance(value)) {
        return null;
      }
      return klass.cast(value);
    }
    return null;
  }
}
