/*
 * Search-results modifier for paint requests, applied by zzq.zza after regions and client info are
 * set. It reads search data from a zzbn source and acts only when that data has presence bits 1
 * and 2. In that case it attaches the source's search context when there is one. It then rewrites
 * the first auxiliary layer named "spotlight" or "streaming-result-map" with parameters that carry
 * the search data, a MAP_SEARCH_RESULTS style, state from the source and an optional mode. When
 * such a layer is found, it also sets a placement on the request. zza(list, request) accepts every
 * request.
 */
package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.lv.zzau;

import java.util.List;

public final class zzs implements zzp {
    private final zzbn zza_6;

    /**
     * Returns true for every list and request, whatever their contents.
     */
    @Override
    public final boolean zza(List<zzr> list, zzr tileRequest) {
        return true;
    }

    public zzs(zzbn searchSource) {
        this.zza_6 = searchSource;
    }

    @Override
    public final void zza(com.google.android.libraries.maps.ca.zzc coordContext, com.google.android.libraries.maps.le.zzr.zzb requestBuilder) {
        // A null result from the source leaves the request unchanged.
        com.google.android.libraries.maps.lg.zzb searchData = this.zza_6.zza();
        if (searchData != null) {
            int presence = searchData.zza_5;
            // Presence 0 or 2 returns here; presence 1 passes this check but skips the next block,
            // so only values with both bits, such as 3, change the request.
            if ((presence & 1) == 0) {
                return;
            }
            if ((presence & 2) != 0) {
                // The context is attached only when non-null, but the layer search below runs
                // either way.
                com.google.android.libraries.maps.jn.zza searchContext = this.zza_6.zzb();
                if (searchContext != null) {
                    requestBuilder.zza((com.google.android.libraries.maps.lb.zzb) ((com.google.android.libraries.maps.lb.zzb.zza) ((com.google.android.libraries.maps.lb.zzb.zza) com.google.android.libraries.maps.lb.zzb.zza.zzf())
                            .zza(com.google.android.libraries.maps.jn.zza.zzb_5, searchContext)).zze());
                }
                // Find the auxiliary layer that shows search results.
                int i = 0;
                // Linear scan of the layers already in the builder's message; the first match
                // wins, and i ends as -1 when none matches. With layers [MAP, AUX "traffic", AUX
                // "spotlight"], i becomes 2.
                while (true) {
                    if (i >= ((com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4).zzc.size()) {
                        i = -1;
                        break;
                    }
                    com.google.android.libraries.maps.le.zzk layer = requestBuilder.zza(i);
                    com.google.android.libraries.maps.le.zzk.zzb layerType = com.google.android.libraries.maps.le.zzk.zzb.zza(layer.zzb_5);
                    // A type number that does not decode counts as TYPE_MAP, so such a layer can
                    // never match.
                    if (layerType == null) {
                        layerType = com.google.android.libraries.maps.le.zzk.zzb.TYPE_MAP;
                    }
                    if (layerType == com.google.android.libraries.maps.le.zzk.zzb.TYPE_AUX) {
                        String str = layer.zzc;
                        if (str.equals("spotlight") || str.equals("streaming-result-map")) {
                            break;
                        }
                    }
                    i++;
                }
                // Without a matching layer, neither layer parameters nor a placement are added.
                if (i != -1) {
                    com.google.android.libraries.maps.le.zzk auxLayer = requestBuilder.zza(i);
                    // The existing layer is merged into its own builder, so fields other than the
                    // parameters keep their values.
                    zzau.zza rawLayerBuilder = (zzau.zza) auxLayer.dynamicMethod(zzau.zzf.NEW_BUILDER, (Object) null, (Object) null);
                    rawLayerBuilder.zza(auxLayer);
                    com.google.android.libraries.maps.le.zzk.zzc layerBuilder = (com.google.android.libraries.maps.le.zzk.zzc) rawLayerBuilder;
                    com.google.android.libraries.maps.lf.zzi.zzb paramsBuilder = (com.google.android.libraries.maps.lf.zzi.zzb) com.google.android.libraries.maps.lf.zzi.zzi_2.zzf();
                    if (paramsBuilder.zzc_3) {
                        paramsBuilder.zzb();
                        paramsBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.lf.zzi paramsWithData = (com.google.android.libraries.maps.lf.zzi) paramsBuilder.zzb_4;
                    // Bit 8 marks the search data as present in the new layer parameters.
                    paramsWithData.zzc = searchData;
                    paramsWithData.zza_5 |= 8;
                    zzau.zza styleBuilder = (com.google.android.libraries.maps.lf.zzb.zzb_2) com.google.android.libraries.maps.lf.zzb.zzd.zzf();
                    // Style kind (bit 1) and the default options (bit 2) are both set before the
                    // style is built and stored in the parameters under bit 1024.
                    com.google.android.libraries.maps.lf.zzb.zza styleKind = com.google.android.libraries.maps.lf.zzb.zza.MAP_SEARCH_RESULTS;
                    if (styleBuilder.zzc_3) {
                        styleBuilder.zzb();
                        styleBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.lf.zzb styleWithKind = (com.google.android.libraries.maps.lf.zzb) styleBuilder.zzb_4;
                    styleWithKind.zzb_5 = styleKind.getNumber();
                    styleWithKind.zza_5 |= 1;
                    com.google.android.libraries.maps.lf.zzb.zzc styleOptions = com.google.android.libraries.maps.lf.zzb.zzc.zza;
                    if (styleBuilder.zzc_3) {
                        styleBuilder.zzb();
                        styleBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.lf.zzb styleWithOptions = (com.google.android.libraries.maps.lf.zzb) styleBuilder.zzb_4;
                    styleOptions.getClass();
                    styleWithOptions.zzc_3 = styleOptions;
                    styleWithOptions.zza_5 |= 2;
                    if (paramsBuilder.zzc_3) {
                        paramsBuilder.zzb();
                        paramsBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.lf.zzi paramsWithStyle = (com.google.android.libraries.maps.lf.zzi) paramsBuilder.zzb_4;
                    com.google.android.libraries.maps.lf.zzb style = (com.google.android.libraries.maps.lf.zzb) styleBuilder.zze();
                    style.getClass();
                    paramsWithStyle.zzg = style;
                    paramsWithStyle.zza_5 |= 1024;
                    // The builder returned by zza(zzh()) is used from here on, both for the mode
                    // and for the final build.
                    zzau.zza stateBuilder = paramsBuilder.zza(this.zza_6.zzh());
                    com.google.android.libraries.maps.lf.zzi.zza mode = this.zza_6.zzg();
                    // Mode is written with bit 128 only when the source has one; otherwise the
                    // field stays unset.
                    if (mode != null) {
                        if (stateBuilder.zzc_3) {
                            stateBuilder.zzb();
                            stateBuilder.zzc_3 = false;
                        }
                        com.google.android.libraries.maps.lf.zzi paramsWithMode = (com.google.android.libraries.maps.lf.zzi) stateBuilder.zzb_4;
                        paramsWithMode.zze = mode.getNumber();
                        paramsWithMode.zza_5 |= 128;
                    }
                    if (layerBuilder.zzc_3) {
                        layerBuilder.zzb();
                        layerBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.le.zzk layerWithParams = (com.google.android.libraries.maps.le.zzk) layerBuilder.zzb_4;
                    com.google.android.libraries.maps.lf.zzi params = (com.google.android.libraries.maps.lf.zzi) stateBuilder.zze();
                    params.getClass();
                    layerWithParams.zzg = params;
                    layerWithParams.zza_5 |= 32;
                    // The rewritten layer replaces the one at the same index, so the order of
                    // layers is unchanged.
                    requestBuilder.zza(i, layerBuilder);
                    zzau.zza placementBuilder = (com.google.android.libraries.maps.le.zzf.zzb) com.google.android.libraries.maps.le.zzf.zzd.zzf();
                    if (placementBuilder.zzc_3) {
                        placementBuilder.zzb();
                        placementBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.le.zzf placementWithFlag = (com.google.android.libraries.maps.le.zzf) placementBuilder.zzb_4;
                    // The placement sets its flag to true (bit 4) and the eighth-zoom rate (bit
                    // 8), then is stored on the request under presence bit 8.
                    placementWithFlag.zza_5 |= 4;
                    placementWithFlag.zzb = true;
                    com.google.android.libraries.maps.le.zzf.zza placementRate = com.google.android.libraries.maps.le.zzf.zza.PARTIAL_ZOOM_PLACEMENT_RATE_EIGHTH_ZOOM;
                    if (placementBuilder.zzc_3) {
                        placementBuilder.zzb();
                        placementBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.le.zzf placementWithRate = (com.google.android.libraries.maps.le.zzf) placementBuilder.zzb_4;
                    placementWithRate.zzc = placementRate.getNumber();
                    placementWithRate.zza_5 |= 8;
                    if (requestBuilder.zzc_3) {
                        requestBuilder.zzb();
                        requestBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.le.zzr requestWithPlacement = (com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4;
                    com.google.android.libraries.maps.le.zzf placement = (com.google.android.libraries.maps.le.zzf) placementBuilder.zze();
                    placement.getClass();
                    requestWithPlacement.zze = placement;
                    requestWithPlacement.zza_5 |= 8;
                }
            }
        }
    }
}
