/*
 * Implements zzp so that every request is accepted into any batch, and edits one element of the
 * request's element list using a value from the source request. It takes the string from
 * zzc().zza() and finds the first element of type TYPE_AUX named "highlight_rap". It then replaces
 * that element, at the same index, with a copy that carries an extra entry whose key is "id" and
 * whose value is that string. If the source gives no value or no such element exists, the request
 * stays as it is.
 */
package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.lv.zzau;

import java.util.List;

/**
 * A {@link zzp} that adds an "id" value to the "highlight_rap" aux element of the request.
 */
public final class zzc implements zzp {
    private final zzbn zza_6;

    public zzc(zzbn tileRequest) {
        this.zza_6 = tileRequest;
    }

    @Override
    public final boolean zza(List<zzr> batch, zzr request) {
        return true;
    }

    /**
     * Sets the "id" of the "highlight_rap" element to the value taken from the source request.
     */
    @Override
    public final void zza(com.google.android.libraries.maps.ca.zzc levelId,
            com.google.android.libraries.maps.le.zzr.zzb requestBuilder) {
        // The source request is queried on each call, not at construction.
        com.google.android.apps.gmm.map.api.model.zzf coord = zza_6.zzc();
        if (coord == null) {
            return;
        }
        final String raId = coord.zza();
        // Looks for the element and uses its index in-place.
        int index = -1;
        for (int i = 0; i < ((com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4).zzc.size(); i++) {
            com.google.android.libraries.maps.le.zzk.zzb stylerType =
                com.google.android.libraries.maps.le.zzk.zzb.zza(requestBuilder.zza(i).zzb_5);
            // A type code that zza() can't map comes back as null and is counted as TYPE_MAP, so
            // it never matches.
            if (stylerType == null) {
                stylerType = com.google.android.libraries.maps.le.zzk.zzb.TYPE_MAP;
            }
            // With elements [TYPE_MAP "base", TYPE_AUX "highlight_rap", TYPE_AUX "highlight_rap"],
            // the loop stops at index 1, so only the first match is changed.
            if (stylerType == com.google.android.libraries.maps.le.zzk.zzb.TYPE_AUX
                && requestBuilder.zza(i).zzc
                    .equals("highlight_rap")) {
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
        keyEntry.zzb = "id";
        if (stylerBuilder.zzc_3) {
            stylerBuilder.zzb();
            stylerBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.le.zzk.zza valueEntry =
                (com.google.android.libraries.maps.le.zzk.zza) stylerBuilder.zzb_4;
        // Throws NullPointerException if zza() returned null, after the key has already been
        // written into the entry builder.
        raId.getClass();
        valueEntry.zza_5 |= 2;
        valueEntry.zzc = raId;

        // Setting at the found index keeps the list length and the positions of the other
        // elements.
        requestBuilder.zza(index, (com.google.android.libraries.maps.le.zzk) featureBuilder.zza(stylerBuilder).zze());
    }
}
