package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.lv.zzba;

// Accepts only numbers that map to a known image format.
final class zzg implements zzba {

  public static final zzba zza_6 = new zzg();

  private zzg() {}

  @Override
  public final boolean zza(int number) {
    return zzc.zza.zza_2.zza(number) != null;
  }
}
