/*
 * Holds a fixed record of a clickable point of interest and turns it into a one-line debug string.
 * The constructor passes the name and position to the superclass and stores everything else in
 * final fields. It first passes the POI reference, the raw reference and the logged-feature
 * reference through the fw.zzb.zza factory. toString reads every field back, including two
 * inherited ones. It unwraps the logged-feature reference with a parser and a default instance,
 * and prints only that message's fprint and establishment type id.
 */
package com.google.android.libraries.maps.bq;

import com.google.android.apps.gmm.map.api.model.zzm;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.cf.zzaq;
import com.google.android.libraries.maps.lc.zzag;
import com.google.android.libraries.maps.lc.zzr;
import com.google.android.libraries.maps.search.zzg;
import com.google.android.libraries.maps.li.zzs;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcn;

/** Data about a clickable POI. */
public final class zzb extends zzf {

  private final zzm zzo;

  private final com.google.android.libraries.maps.cf.zzd zzd;

  private final zzaq zze;

  private final com.google.android.libraries.maps.fw.zzb<zzr> zzf_2;

  private final com.google.android.libraries.maps.fw.zzb<zzag> zzc;

  private final com.google.android.libraries.maps.li.zze zzg_2;

  private final Long zzh;

  private final com.google.android.libraries.maps.ca.zze zzi;

  private final com.google.android.apps.gmm.map.api.model.zzf zzj;

  private final com.google.android.libraries.maps.fw.zzb<zzg> zzk;

  private final boolean zzl;

  private final boolean zzm;

  private final boolean zzn;

  /**
   * All fifteen values are fixed here, since every field is final and nothing in the class
   * reassigns them.
   */
  public zzb(String name, zzv position, zzm location, zzag poiRef,
      com.google.android.libraries.maps.cf.zzd renderer, zzaq styleSet, zzr rawPoiRef,
      com.google.android.libraries.maps.li.zze category, Long placeId,
      com.google.android.libraries.maps.ca.zze clickTarget,
      com.google.android.apps.gmm.map.api.model.zzf featureType,
      zzg loggedFeatureRef, boolean isSelected, boolean isHighlighted,
      boolean isVisible) {
    super(name, position);
    this.zzo = location;
    this.zzd = renderer;
    this.zze = styleSet;
    // The three reference arguments all go through the same factory, so these fields hold the
    // factory's results rather than the arguments themselves, and toString prints those results.
    this.zzf_2 = com.google.android.libraries.maps.fw.zzb.zza(rawPoiRef);
    this.zzc = com.google.android.libraries.maps.fw.zzb.zza(poiRef);
    this.zzg_2 = category;
    this.zzh = placeId;
    this.zzi = clickTarget;
    this.zzj = featureType;
    this.zzk = com.google.android.libraries.maps.fw.zzb.zza(loggedFeatureRef);
    this.zzl = isSelected;
    this.zzm = isHighlighted;
    this.zzn = isVisible;
  }

  @Override
  public String toString() {
    final String name = this.zza;
    final String poiId = String.valueOf(zzb_4);
    final String location = String.valueOf(this.zzo);
    final String poi = String.valueOf(zzc);
    final String renderer = String.valueOf(this.zzd);
    final String styleSet = String.valueOf(this.zze);
    final String rawPoi = String.valueOf(zzf_2);
    final String category = String.valueOf(this.zzg_2);
    final String placeId = String.valueOf(this.zzh);
    final String clickTarget = String.valueOf(this.zzi);
    final String featureType = String.valueOf(this.zzj);
    final zzg defaultLoggedFeature = zzg.zzc;
    // Unwraps the stored logged-feature form using the default instance's parser, fetched through
    // dynamicMethod with GET_PARSER, with the default instance as the third argument. A null
    // result means there is nothing to print.
    final zzg loggedFeatureProto = com.google.android.libraries.maps.fw.zzb.zza(zzk,
        (zzcn) defaultLoggedFeature.dynamicMethod(zzau.zzf.GET_PARSER, null, null),
        defaultLoggedFeature);
    final String loggedFeature;
    // With no message, this part is empty and the output shows two adjacent separators, as in
    // "..., featureType, , true, ...".
    if (loggedFeatureProto == null) {
      loggedFeature = "";
    } else {
      // A missing inner entry falls back to the shared default zzs.zzq, so reading zzb and zzp
      // below never dereferences null.
      final zzs entry = loggedFeatureProto.zzb == null ? zzs.zzq : loggedFeatureProto.zzb;
      loggedFeature = "logged_feature: { fprint: " + entry.zzb
          + ",establishment_type_id: " + entry.zzp
          + " }";
    }
    final boolean isSelected = this.zzl;
    final boolean isHighlighted = this.zzm;
    final boolean isVisible = this.zzn;
    // The initial capacity adds the string parts plus 10. It leaves out the prefix, the separators
    // and the three booleans, so the builder can still grow while appending.
    StringBuilder sb = new StringBuilder(
        10 + name.length() + poiId.length() + location.length() + poi.length()
            + renderer.length() + styleSet.length() + rawPoi.length() + category.length()
            + placeId.length() + clickTarget.length() + featureType.length()
            + loggedFeature.length());
    // Fields appear in the constructor's parameter order, except that the inherited zzb_4 fills
    // the second slot and the three booleans come last.
    sb.append("ClickablePoi").append('(');
    sb.append(name).append(", ").append(poiId);
    sb.append(", ").append(location).append(", ").append(poi);
    sb.append(", ").append(renderer).append(", ").append(styleSet);
    sb.append(", ").append(rawPoi).append(", ").append(category);
    sb.append(", ").append(placeId).append(", ").append(clickTarget);
    sb.append(", ").append(featureType).append(", ").append(loggedFeature);
    sb.append(", ").append(isSelected).append(", ").append(isHighlighted);
    sb.append(", ").append(isVisible).append(')');
    return sb.toString();
  }
}
