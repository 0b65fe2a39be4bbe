/*
 * Builds one batched paint request from a non-empty list of tile requests and maps the server's
 * answer back onto those requests. The constructor fixes the batch's tile type from the first
 * request, looks up that type's template, and captures the locale and version strings. zza()
 * copies the template, adds one region per request in list order, fills client info, then lets
 * each modifier edit the builder. zza(response) pairs regions with requests by index, so the
 * response must list regions in the same order and count as the requests were sent.
 */
package com.google.android.libraries.maps.cj;

import androidx.collection.c_2;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.util.zzl;
import com.google.android.libraries.maps.ij.zzad;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.le.zzag;
import com.google.android.libraries.maps.lv.zzau;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Request side and response side share the template, locale and version captured at construction,
 * so both sides describe the same client.
 */
public final class zzq implements zzm {
    private final zzcv<zzr> zza_6;

    private final zzcv<zzp> zzc;

    private final zzak zzf_2;

    private final String zzd;

    private final String zze;

    private final com.google.android.libraries.maps.le.zzr zzb_4;

    public zzq(List<zzr> list, zzcv<zzp> modifiers, zzo templates, com.google.android.libraries.maps.eo.zza versionSource) {
        zzae.zza(!list.isEmpty(), "No tile requests specified when creating a batch request");
        // An empty list fails here, so zza_6 has at least one entry and get(0) below is always
        // valid.
        this.zza_6 = zzcv.zza(list);
        this.zzc = modifiers;
        // The tile type of the whole batch comes from the first request only; the types of later
        // requests are not consulted anywhere in this class.
        this.zzf_2 = list.get(0).zza;
        // The template may be null for an unsupported type; construction still succeeds, and the
        // failure surfaces later as IllegalArgumentException from zza() or zza(response).
        this.zzb_4 = templates.zza(this.zzf_2.zzC);
        // Locale and version are read once, so a later change of the default locale does not reach
        // requests built by this instance.
        this.zzd = zzl.zza(Locale.getDefault());
        this.zze = versionSource.zza();
    }

    /**
     * Returns the stored list itself, in the order used for region indices.
     */
    @Override
    public final List<zzr> zzb() {
        return this.zza_6;
    }

    @Override
    public final com.google.android.libraries.maps.le.zzr zza() {
        int i = 0;
        zzae.zza(!this.zza_6.isEmpty(), "No tile requests present in the batch. Can't create a PaintRequest.");
        com.google.android.libraries.maps.le.zzr template = this.zzb_4;
        if (template == null) {
            String valueOf = String.valueOf(this.zzf_2);
            throw new IllegalArgumentException(c_2.c(valueOf.length() + 53, "No paint request template found for given tile type: ", valueOf));
        }
        // Starts a new builder and merges the template into it, so the template instance is not
        // modified and each call starts from the same fields.
        zzau.zza rawBuilder = (zzau.zza) template.dynamicMethod(zzau.zzf.NEW_BUILDER, (Object) null, (Object) null);
        rawBuilder.zza(template);
        com.google.android.libraries.maps.le.zzr.zzb requestBuilder = (com.google.android.libraries.maps.le.zzr.zzb) rawBuilder;
        // When zzc_3 is set, zzb() runs and the flag is cleared before the message at zzb_4 is
        // written, so writes go to the builder's own instance; every later block of the same shape
        // repeats this guard.
        if (requestBuilder.zzc_3) {
            requestBuilder.zzb();
            requestBuilder.zzc_3 = false;
        }
        ((com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4).zzb_5 = zzau.zzk();
        zzcv<zzr> requests = this.zza_6;
        int size = requests.size();
        int requestIndex = 0;
        // Each request becomes one region whose coordinates and version are set from that request;
        // regions are appended in list order, which zza(response) relies on.
        while (requestIndex < size) {
            zzr tileRequest = requests.get(requestIndex);
            requestIndex++;
            zzau.zza regionBuilder = (zzag.zza) zzag.zzg.zzf();
            zzau.zza coordsBuilder = (com.google.android.libraries.maps.lq.zzb.zza) com.google.android.libraries.maps.lq.zzb.zze.zzf();
            int x = tileRequest.zzb.zza;
            if (coordsBuilder.zzc_3) {
                coordsBuilder.zzb();
                coordsBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.lq.zzb xTarget = (com.google.android.libraries.maps.lq.zzb) coordsBuilder.zzb_4;
            // Presence bits 1, 2 and 4 mark x, y and zoom as set; for x=3, y=5, zoom=4 the
            // coordinate message ends with bits 7 and those three values.
            xTarget.zza |= 1;
            xTarget.zzb_5 = x;
            int y = tileRequest.zzb.zzb;
            if (coordsBuilder.zzc_3) {
                coordsBuilder.zzb();
                coordsBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.lq.zzb yTarget = (com.google.android.libraries.maps.lq.zzb) coordsBuilder.zzb_4;
            yTarget.zza |= 2;
            yTarget.zzc = y;
            int zoom = tileRequest.zzb.zzc;
            if (coordsBuilder.zzc_3) {
                coordsBuilder.zzb();
                coordsBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.lq.zzb zoomTarget = (com.google.android.libraries.maps.lq.zzb) coordsBuilder.zzb_4;
            zoomTarget.zza |= 4;
            zoomTarget.zzd = zoom;
            com.google.android.libraries.maps.lq.zzb coords = (com.google.android.libraries.maps.lq.zzb) (zzau) coordsBuilder.zzg();
            if (regionBuilder.zzc_3) {
                regionBuilder.zzb();
                regionBuilder.zzc_3 = false;
            }
            zzag regionWithCoords = (zzag) regionBuilder.zzb_4;
            // A null version id fails at getClass() before the region is touched; bit 32 marks the
            // version as present.
            coords.getClass();
            regionWithCoords.zzb = coords;
            regionWithCoords.zza |= 1;
            String str = tileRequest.zzc;
            if (regionBuilder.zzc_3) {
                regionBuilder.zzb();
                regionBuilder.zzc_3 = false;
            }
            zzag regionWithVersion = (zzag) regionBuilder.zzb_4;
            str.getClass();
            regionWithVersion.zza |= 32;
            regionWithVersion.zzf = str;
            requestBuilder.zza((zzag) (zzau) regionBuilder.zzg());
        }
        // Client info is taken from what the template supplied, or from the default instance when
        // none was set, so the template's other client fields survive while locale (bit 1) and
        // version (bit 2) are overwritten.
        com.google.android.libraries.maps.le.zzv clientInfo = ((com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4).zzd;
        if (clientInfo == null) {
            clientInfo = com.google.android.libraries.maps.le.zzv.zzf;
        }
        zzau.zza rawClientBuilder = (zzau.zza) clientInfo.dynamicMethod(zzau.zzf.NEW_BUILDER, (Object) null, (Object) null);
        rawClientBuilder.zza(clientInfo);
        zzau.zza clientBuilder = (com.google.android.libraries.maps.le.zzv.zza) rawClientBuilder;
        String str2 = this.zzd;
        if (clientBuilder.zzc_3) {
            clientBuilder.zzb();
            clientBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.le.zzv clientWithLocale = (com.google.android.libraries.maps.le.zzv) clientBuilder.zzb_4;
        str2.getClass();
        clientWithLocale.zza |= 1;
        clientWithLocale.zzb = str2;
        String str3 = this.zze;
        if (clientBuilder.zzc_3) {
            clientBuilder.zzb();
            clientBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.le.zzv clientWithVersion = (com.google.android.libraries.maps.le.zzv) clientBuilder.zzb_4;
        str3.getClass();
        clientWithVersion.zza |= 2;
        clientWithVersion.zzc = str3;
        com.google.android.libraries.maps.le.zzv clientMessage = (com.google.android.libraries.maps.le.zzv) (zzau) clientBuilder.zzg();
        if (requestBuilder.zzc_3) {
            requestBuilder.zzb();
            requestBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.le.zzr requestWithClient = (com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4;
        clientMessage.getClass();
        requestWithClient.zzd = clientMessage;
        // Bit 2 of the request's presence mask marks client info as set.
        requestWithClient.zza_5 |= 2;
        // Only batches of type zzj pass a context, taken from the first request's coordinates;
        // every other type passes null to the modifiers.
        com.google.android.libraries.maps.ca.zzc coordContext = this.zzf_2 == zzak.zzj ? this.zza_6.get(0).zzb.zzd : null;
        zzcv<zzp> modifiers = this.zzc;
        int size2 = modifiers.size();
        // Modifiers run in list order after regions and client info are in place, so each sees the
        // full request and a later modifier can overwrite what an earlier one set.
        while (i < size2) {
            Object obj = modifiers.get(i);
            i++;
            ((zzp) obj).zza(coordContext, requestBuilder);
        }
        com.google.android.libraries.maps.le.zzr paintRequest = (com.google.android.libraries.maps.le.zzr) (zzau) requestBuilder.zzg();
        return paintRequest;
    }

    /**
     * Pairs each returned region with the request at the same index, wrapping it with its status,
     * the captured version and locale, and the template's zzi list.
     */
    @Override
    public final List<zzad<zzr, zzt>> zza(com.google.android.libraries.maps.le.zzy response) {
        int size = response.zza.size();
        int size2 = this.zza_6.size();
        // With 4 requests and 3 regions the check fails with "Expected: (4) Received: (3)";
        // nothing is paired in that case.
        zzae.zza(size == size2, "The received painted region list does not contain same number of painted regions as expected. Expected: (%s) Received: (%s)", this.zza_6.size(), response.zza.size());
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < response.zza.size(); i++) {
            com.google.android.libraries.maps.le.zzx region = response.zza.get(i);
            // A status number that does not decode to a known value is treated as STATUS_OK.
            com.google.android.libraries.maps.le.zzx.zza status = com.google.android.libraries.maps.le.zzx.zza.zza(region.zzb);
            if (status == null) {
                status = com.google.android.libraries.maps.le.zzx.zza.STATUS_OK;
            }
            if (status == com.google.android.libraries.maps.le.zzx.zza.STATUS_BAD_REQUEST || status == com.google.android.libraries.maps.le.zzx.zza.STATUS_SERVER_ERROR) {
                com.google.android.libraries.maps.le.zzx.zza.zza(region.zzb);
                this.zza_6.get(i);
            }
            // The template does not change between iterations, so a null template throws on the
            // first region and no partial list is returned.
            com.google.android.libraries.maps.le.zzr template = this.zzb_4;
            if (template != null) {
                arrayList.add(zzad.zza((zzr) this.zza_6.get(i), new zzt(region, status, this.zze, this.zzd, zzcv.zza(template.zzi))));
            } else {
                String valueOf = String.valueOf(this.zzf_2);
                throw new IllegalArgumentException(c_2.c(valueOf.length() + 56, "A paint request template not found for given tile type: ", valueOf));
            }
        }
        return arrayList;
    }
}
