/*
 * Builder that collects a fragment, its tag and its search tags, then produces a zzb; each setter
 * rejects null and returns itself for chaining.
 */
package com.google.android.libraries.maps.an;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.maps.il.zzcv;

final class zza extends zzj {
  private Fragment zza;
  private zze zzb;
  private zzcv<zzf> zzc;

  @Override
  public final zzj zza(Fragment fragment) {
    // Null is rejected at the setter rather than at build time, so the exception points at the
    // faulty call.
    if (fragment == null) {
      throw new NullPointerException("Null fragment");
    } else {
      this.zza = fragment;
      return this;
    }
  }

  @Override
  public final zzj zza(zze fragmentTag) {
    if (fragmentTag == null) {
      throw new NullPointerException("Null fragmentTag");
    } else {
      this.zzb = fragmentTag;
      return this;
    }
  }

  @Override
  public final zzj zza(zzcv<zzf> fragmentSearchTags) {
    if (fragmentSearchTags == null) {
      throw new NullPointerException("Null fragmentSearchTags");
    } else {
      this.zzc = fragmentSearchTags;
      return this;
    }
  }

  @Override
  public final zzg zza() {
    // Names of unset properties are appended with a leading space, so an empty string means all
    // three were supplied.
    String missing = "";
    if (this.zza == null) {
      missing = String.valueOf(missing).concat(" fragment");
    }

    if (this.zzb == null) {
      missing = String.valueOf(missing).concat(" fragmentTag");
    }

    if (this.zzc == null) {
      missing = String.valueOf(missing).concat(" fragmentSearchTags");
    }

    if (missing.isEmpty()) {
      return new zzb(this.zza, this.zzb, this.zzc);
    } else {
      // For example, setting only the fragment yields "Missing required properties: fragmentTag
      // fragmentSearchTags".
      throw new IllegalStateException(missing.length() != 0 ? "Missing required properties:".concat(
          missing) : new String("Missing required properties:"));
    }
  }

  public zza() {
  }
}
