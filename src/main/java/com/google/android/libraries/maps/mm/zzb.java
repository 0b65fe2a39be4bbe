package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.lv.zzba;

// Accepts only numbers that map to a known event type.
final class zzb implements zzba {

  public static final zzba zza_6 = new zzb();

  private zzb() {}

  @Override
  public final boolean zza(int number) {
    return zza.zza_2.zza_3.zza_4.zza(number) != null;
  }
}
