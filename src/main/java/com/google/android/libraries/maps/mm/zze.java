package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.lv.zzbe;

// Maps a number to its image format, falling back to PNG for unknown numbers.
final class zze implements zzbe {

  public zze() {
  }

  @Override
  public final Object zza(Object from) {
    zzc.zza.zza_2 result = zzc.zza.zza_2.zza(((Integer) from).intValue());
    return result == null ? zzc.zza.zza_2.PNG : result;
  }
}
