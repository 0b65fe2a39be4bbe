/*
 * Immutable zzg holding a fragment, its tag and its search tags, with value equality, hashing and
 * a PushFragmentParams text form.
 */
package com.google.android.libraries.maps.an;

import app.misc.StringBuilderAppender;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;

import com.google.android.libraries.maps.il.zzcv;

final class zzb extends zzg {
  private final Fragment zza;
  private final zze zzb;
  private final zzcv<zzf> zzc;

  /**
   * Values are stored as given; equals and hashCode dereference all three, so they depend on the
   * non-null checks in zza's builder.
   */
  public zzb(Fragment fragment, zze fragmentTag,
      zzcv<zzf> fragmentSearchTags) {
    this.zza = fragment;
    this.zzb = fragmentTag;
    this.zzc = fragmentSearchTags;
  }

  @Override
  public final Fragment zza() {
    return this.zza;
  }

  @Override
  public final zze zzb() {
    return this.zzb;
  }

  @Override
  public final zzcv<zzf> zzc() {
    return this.zzc;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // Comparison goes through the zzg accessors, so any zzg implementation with equal parts
      // counts as equal.
      if (o instanceof zzg) {
        zzg that = (zzg) o;
        if (this.zza.equals(that.zza())
            && this.zzb.equals(that.zzb())
            && this.zzc.equals(that.zzc())) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, so the field order
    // affects the result.
    int h = 1;
    h *= 1000003;
    h ^= this.zza.hashCode();
    h *= 1000003;
    h ^= this.zzb.hashCode();
    h *= 1000003;
    h ^= this.zzc.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    String fragmentString = String.valueOf(this.zza);
    String tagString = String.valueOf(this.zzb);
    String searchTagsString = String.valueOf(this.zzc);
    // The 64 in the capacity hint is exactly the length of the four literal pieces around the
    // three strings.
    return StringBuilderAppender.appendAndBuild(
        o_2.f(
            fragmentString.length() + 64 + tagString.length() + searchTagsString.length(),
            "PushFragmentParams{fragment=", fragmentString, ", fragmentTag=", tagString),
        ", fragmentSearchTags=", searchTagsString, "}");
  }
}
