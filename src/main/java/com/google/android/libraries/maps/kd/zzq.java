/*
 * Orders zzm markers by ascending zzo() of their zzda, using Float.compare semantics.
 */
package com.google.android.libraries.maps.kd;

import java.util.Comparator;

final class zzq
  implements Comparator<zzm>
{
  public zzq()
  {
  }

  @Override
  public final int compare(zzm first, zzm second)
  {
    return Float.compare(first.zza.zzo(), second.zza.zzo());
  }
}
