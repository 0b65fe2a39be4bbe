package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.lv.zzba;

// Accepts only numbers that map to a known status code.
final class zzd implements zzba {

  public static final zzba zza_6 = new zzd();

  private zzd() {}

  @Override
  public final boolean zza(int number) {
    return zza.zzb.zza_2.zza(number) != null;
  }
}
