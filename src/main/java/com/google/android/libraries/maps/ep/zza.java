/*
 * Picks a country code from the first source that passes zzac.zza: the zzg.zzr preference, the
 * network country (not read on CDMA phones), the SIM country, then the default locale. zzb() and
 * zzc() each pass a different preference key to zzb.zzc, set the zzd flag and hand null to
 * zzc.zzb.
 */
package com.google.android.libraries.maps.ep;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.android.libraries.maps.prefs.zze;
import com.google.android.libraries.maps.prefs.zzg;
import com.google.android.libraries.maps.ij.zzac;
import com.google.android.libraries.maps.jj.zzat;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Resolves the country code from the stored preference, the telephony service or the default
 * locale, in that order.
 */
public final class zza implements com.google.android.libraries.maps.eo.zza {

  private final Context zza;

  private final zze zzb;

  private final zzat<Void> zzc = new zzat<>();

  private final AtomicBoolean zzd = new AtomicBoolean();

  public zza(Context context, zze prefs) {
    this.zza = context;
    this.zzb = prefs;
  }

  @Override
  public final String zza() {
    String countryCode = zzb.zza(zzg.zzr, null);
    if (!zzac.zza(countryCode)) {
      return countryCode;
    }
    TelephonyManager tm = (TelephonyManager) zza.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
      // The network country is not used on CDMA phones.
      countryCode = tm.getNetworkCountryIso();
    }
    // On CDMA phones countryCode still holds the preference value that failed the check above, so
    // this SIM fallback always runs there.
    if (zzac.zza(countryCode)) {
      countryCode = tm.getSimCountryIso();
    }
    if (zzac.zza(countryCode)) {
      // The locale may report an empty country, so the returned value can still fail the zzac.zza
      // check.
      countryCode = Locale.getDefault().getCountry();
    }
    return countryCode;
  }

  @Override
  public final void zzb() {
    zzb.zzc(zzg.zzb);
    zzd.set(true);
    zzc.zzb((Void) null);
  }

  @Override
  public final void zzc() {
    zzb.zzc(zzg.zzc);
    zzd.set(true);
    zzc.zzb((Void) null);
  }
}
