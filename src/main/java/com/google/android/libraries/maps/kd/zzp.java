/*
 * Orders zzw overlays by ascending zzb() value, using Float.compare semantics.
 */
package com.google.android.libraries.maps.kd;

import java.util.Comparator;

final class zzp
  implements Comparator<zzw>
{
  public zzp()
  {
  }

  @Override
  public final int compare(zzw first, zzw second)
  {
    return Float.compare(first.zzb(), second.zzb());
  }
}
