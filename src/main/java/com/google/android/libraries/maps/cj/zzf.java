/*
 * Implements zzp so that a request joins a batch only if zzab.zza accepts its zzb.zzd against that
 * of the first batch element. Given a level id, it adds an entry with key "lv" and the level id's
 * zza.zza() string to the first TYPE_AUX element whose name equals zzak.zzj.zzE. A null level id,
 * or no such element, leaves the request unchanged.
 */
package com.google.android.libraries.maps.cj;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.lv.zzau;

import java.util.List;

/**
 * A {@link zzp} that adds an "lv" value to the matching aux element of the request.
 */
public final class zzf implements zzp {

    @Override
    public final boolean zza(List<zzr> batch, zzr request) {
        // An empty batch takes any request, so this modifier never rejects the first request of a
        // batch.
        if (batch.isEmpty()) {
            return true;
        }
        // Each candidate is compared with the first element only, not with every element already
        // in the batch.
        return zzab.zza(batch.get(0).zzb.zzd, request.zzb.zzd);
    }

    @Override
    public final void zza(com.google.android.libraries.maps.ca.zzc levelId,
            com.google.android.libraries.maps.le.zzr.zzb requestBuilder) {
        if (levelId == null) {
            return;
        }
        final String lv = levelId.zza.zza();
        // Looks for the element and uses its index in-place.
        int index = -1;
        for (int i = 0; i < ((com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4).zzc.size(); i++) {
            com.google.android.libraries.maps.le.zzk.zzb stylerType =
                com.google.android.libraries.maps.le.zzk.zzb.zza(requestBuilder.zza(i).zzb_5);
            // An unmapped type code is counted as TYPE_MAP, which can't pass the TYPE_AUX test.
            if (stylerType == null) {
                stylerType = com.google.android.libraries.maps.le.zzk.zzb.TYPE_MAP;
            }
            if (stylerType == com.google.android.libraries.maps.le.zzk.zzb.TYPE_AUX
                && requestBuilder.zza(i).zzc.equals(zzak.zzj.zzE)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }

        com.google.android.libraries.maps.le.zzk feature = requestBuilder.zza(index);
        zzau.zza builder = (zzau.zza) feature.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
        builder.zza(feature);
        com.google.android.libraries.maps.le.zzk.zzc featureBuilder =
                (com.google.android.libraries.maps.le.zzk.zzc) builder;
        com.google.android.libraries.maps.le.zzk.zza.zza_2 stylerBuilder =
                (com.google.android.libraries.maps.le.zzk.zza.zza_2) com.google.android.libraries.maps.le.zzk.zza.zzd.zzf();
        if (stylerBuilder.zzc_3) {
            stylerBuilder.zzb();
            stylerBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.le.zzk.zza keyEntry =
                (com.google.android.libraries.maps.le.zzk.zza) stylerBuilder.zzb_4;
        keyEntry.zza_5 |= 1;
        keyEntry.zzb = "lv";
        if (stylerBuilder.zzc_3) {
            stylerBuilder.zzb();
            stylerBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.le.zzk.zza valueEntry =
                (com.google.android.libraries.maps.le.zzk.zza) stylerBuilder.zzb_4;
        // Throws NullPointerException if the level id's string is null, after the key has been
        // written.
        lv.getClass();
        valueEntry.zza_5 |= 2;
        valueEntry.zzc = lv;

        // The rebuilt element replaces the old one at the same index, keeping the list order.
        requestBuilder.zza(index, (com.google.android.libraries.maps.le.zzk) featureBuilder.zza(stylerBuilder).zze());
    }
}
