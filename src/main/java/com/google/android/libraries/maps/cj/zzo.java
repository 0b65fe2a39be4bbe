package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.le.zzr;
import com.google.android.libraries.maps.le.zzs;
import com.google.android.libraries.maps.le.zzu;
import com.google.android.libraries.maps.le.zzw;

/**
 * Finds the spec for a given base layer. A spec stored under the id given by the settings is
 * preferred when it targets the same base layer and has a spec set.
 */
public final class zzo {

  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzp> zza;
  private final zzbn zzb;

  public final zzr zza(zzu baseLayer) {
    // A missing profile falls back to the default zzw.zzh, so the loop below always has a list to
    // scan.
    zzw profile = this.zza.zza().zze().zzb;
    if (profile == null) {
      profile = zzw.zzh;
    }
    zzr temp = null;

    for (zzs ts : profile.zzg) {
      // A layer number that is not recognised counts as GMM_VECTOR_BASE, both here and in the
      // override check below.
      zzu tlTemp = zzu.zza(ts.zzb);
      if (tlTemp == null) {
        tlTemp = zzu.GMM_VECTOR_BASE;
      }
      if (tlTemp != baseLayer) {
        continue;
      }

      // The first matching entry wins, and an unset spec gives zzr.zzk. If no entry matches, spec
      // stays null.
      zzr sp = ts.zzc;
      zzr found = sp == null ?
          zzr.zzk :
          sp;

      temp = found;
      break;
    }
    zzr spec = temp;

    // Keep the base spec unless the settings give a non-empty value and the flag is set.
    if (this.zzb.zzl().equals("")) {
      return spec;
    }
    if (!this.zzb.zzm()) {
      return spec;
    }
    String styleId = this.zzb.zzn();
    if (styleId == null) {
      return spec;
    }

    // The override is looked up by id in a separate map, not in the profile list scanned above.
    zzs profileIb = this.zza
        .zza().zzg().zzb
        .get(styleId);
    // No entry for the id: keep the base spec.
    if (profileIb == null) {
      return spec;
    }
    zzu tlTemp2 = zzu.zza(profileIb.zzb);
    if (tlTemp2 == null) {
      tlTemp2 = zzu.GMM_VECTOR_BASE;
    }
    // The entry is for a different base layer: keep the base spec.
    if (!tlTemp2.equals(baseLayer)) {
      return spec;
    }
    // The entry has no spec set: keep the base spec.
    if ((profileIb.zza_5 & 2) == 0) {
      return spec;
    }

    zzr sp1 = profileIb.zzc;
    return sp1 == null ?
        zzr.zzk :
        sp1;
  }

  public zzo(com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzp> provider,
      zzbn tileRequest) {
    this.zza = provider;
    this.zzb = tileRequest;
  }
}
