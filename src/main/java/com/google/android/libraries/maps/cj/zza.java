/*
 * Implements zzp so that every request is accepted into any batch. When built with a style id, it
 * rewrites the request's aux part by copying it, appending one styler and storing the copy back.
 * The styler gets type STYLER_CUSTOM_MAP_API and one entry with key "styles" and the id as its
 * value. Each message is edited through its builder, with zzb_4 as the instance under construction
 * and zze() producing the finished message.
 */
package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.le.zzal;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;

import java.util.List;

/**
 * A {@link zzp} that appends a STYLER_CUSTOM_MAP_API styler carrying the style id to the request's aux part.
 * Does nothing when there is no style id.
 */
public final class zza implements zzp {
    /**
     * Read once from the source request at construction, so every later call uses that value.
     */
    private final String zza_6;

    public zza(zzbn tileRequest) {
        zza_6 = tileRequest.zzk();
    }

    @Override
    public final boolean zza(List<zzr> batch, zzr request) {
        // Accepting every pairing means this modifier never causes a batch to split.
        return true;
    }

    @Override
    public final void zza(com.google.android.libraries.maps.ca.zzc levelId,
            com.google.android.libraries.maps.le.zzr.zzb requestBuilder) {
        if (zza_6 == null) {
            return;
        }

        // Starts from the request's current aux part, or the default one.
        com.google.android.libraries.maps.le.zzv stylerAux =
                ((com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4).zzd;
        if (stylerAux == null) {
            stylerAux = com.google.android.libraries.maps.le.zzv.zzf;
        }

        // A new builder is merged with the current aux part, so stylers already in it are kept and
        // the new one is appended after them.
        zzau.zza builder = (zzau.zza) stylerAux.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
        builder.zza(stylerAux);
        zzau.zza stylerAuxBuilder = (com.google.android.libraries.maps.le.zzv.zza) builder;

        // Builds the styler with a "styles" value set to the style id.
        zzau.zza feature = (zzal.zzb) zzal.zzd.zzf();
        zzal.zzc stylerType = zzal.zzc.STYLER_CUSTOM_MAP_API;
        // Before each write into a builder's zzb_4, the code calls zzb() and clears zzc_3 if zzc_3
        // is set; every builder in this method follows that order.
        if (feature.zzc_3) {
            feature.zzb();
            feature.zzc_3 = false;
        }
        zzal styler = (zzal) feature.zzb_4;
        styler.zzb = stylerType.getNumber();
        styler.zza_5 |= 1;
        zzau.zza valueBuilder = (zzal.zza.zza_2) zzal.zza.zzd.zzf();
        if (valueBuilder.zzc_3) {
            valueBuilder.zzb();
            valueBuilder.zzc_3 = false;
        }
        zzal.zza keyEntry = (zzal.zza) valueBuilder.zzb_4;
        keyEntry.zza_5 |= 1;
        keyEntry.zzb = "styles";
        String styleId = zza_6;
        if (valueBuilder.zzc_3) {
            valueBuilder.zzb();
            valueBuilder.zzc_3 = false;
        }
        zzal.zza valueEntry = (zzal.zza) valueBuilder.zzb_4;
        // zza_6 was checked for null on entry, so this getClass() check passes.
        styleId.getClass();
        valueEntry.zza_5 |= 2;
        valueEntry.zzc = styleId;
        if (feature.zzc_3) {
            feature.zzb();
            feature.zzc_3 = false;
        }
        zzal stylerWithValues = (zzal) feature.zzb_4;
        zzal.zza builtValue = (zzal.zza) valueBuilder.zze();
        builtValue.getClass();
        zzbg<zzal.zza> values = stylerWithValues.zzc_3;
        // When the list's zza() is false, the list is replaced by zzau.zza(values) before the add;
        // the same step guards the stylers list below.
        if (!values.zza()) {
            stylerWithValues.zzc_3 = zzau.zza(values);
        }
        stylerWithValues.zzc_3.add(builtValue);

        // Appends the styler to the aux part and stores the aux part in the request.
        if (stylerAuxBuilder.zzc_3) {
            stylerAuxBuilder.zzb();
            stylerAuxBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.le.zzv auxInstance =
                (com.google.android.libraries.maps.le.zzv) stylerAuxBuilder.zzb_4;
        // The styler is built only after its value entry has been added, so the built styler
        // carries the "styles" entry.
        zzal builtStyler = (zzal) feature.zze();
        builtStyler.getClass();
        zzbg<zzal> stylers = auxInstance.zzd;
        if (!stylers.zza()) {
            auxInstance.zzd = zzau.zza(stylers);
        }
        auxInstance.zzd.add(builtStyler);
        com.google.android.libraries.maps.le.zzv builtAux =
                (com.google.android.libraries.maps.le.zzv) stylerAuxBuilder.zze();
        if (requestBuilder.zzc_3) {
            requestBuilder.zzb();
            requestBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.le.zzr request =
                (com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4;
        builtAux.getClass();
        request.zzd = builtAux;
        // Bit 2 of zza_5 is set together with the new aux part.
        request.zza_5 |= 2;
    }
}
