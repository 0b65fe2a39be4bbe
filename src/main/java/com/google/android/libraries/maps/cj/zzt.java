/*
 * Result for one painted region: the region message, its decoded status, and the version, locale
 * and zzi list the request was sent with. zza(tileType) returns the region's payload bytes. For
 * "image/" content that carries the zzl extension, it first writes a header with zzaj.zza from the
 * extension's entry names and the current year, and puts that header in front of the payload.
 */
package com.google.android.libraries.maps.cj;

import helpers.ListHelpers;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.cf.zzaj;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzdv;
import com.google.android.libraries.maps.le.zzl;
import com.google.android.libraries.maps.lv.zzam;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzem;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class zzt {
    public final com.google.android.libraries.maps.le.zzx zza_6;

    public final com.google.android.libraries.maps.le.zzx.zza zzb;

    public final String zzc;

    public final String zzd;

    public final zzcv<Integer> zze;

    /**
     * Fields are stored as given; zzq passes the captured version, locale and the template's zzi
     * list.
     */
    public zzt(com.google.android.libraries.maps.le.zzx region, com.google.android.libraries.maps.le.zzx.zza status, String versionId, String locale, zzcv<Integer> featureFlags) {
        this.zza_6 = region;
        this.zzb = status;
        this.zzc = versionId;
        this.zzd = locale;
        this.zze = featureFlags;
    }

    public final byte[] zza(zzak tileType) {
        // Only content types beginning with "image/" can get a header; every other type returns
        // the payload unchanged.
        if (this.zza_6.zzh.startsWith("image/")) {
            zzau.zze extras = this.zza_6.zzg;
            if (extras == null) {
                // A missing extras message is replaced by the default instance, so the presence
                // check below works the same way in both cases.
                extras = com.google.android.libraries.maps.me.zza.zza_5;
            }
            zzau.zzg extension = zzl.zzc;
            extras.zza(extension);
            zzam extensionSet = extras.zzs_2;
            zzau.zzd descriptor = extension.zzd;
            // hasField-style checks apply only to singular fields; a repeated descriptor throws
            // IllegalArgumentException instead of returning the payload.
            if (descriptor.zzd) {
                throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
            }
            // With the extension absent, control skips to the plain payload at the end.
            if (extensionSet.zza.get(descriptor) != null) {
                zzau.zze extras2 = this.zza_6.zzg;
                if (extras2 == null) {
                    extras2 = com.google.android.libraries.maps.me.zza.zza_5;
                }
                extras2.zza(extension);
                Object value = extras2.zzs_2.zza(extension.zzd);
                // A null lookup yields the extension's default value; otherwise repeated enum
                // lists are converted element by element, and singular values go through
                // extension.zza.
                if (value == null) {
                    value = extension.zzb;
                } else {
                    zzau.zzd fieldDescriptor = extension.zzd;
                    if (fieldDescriptor.zzd) {
                        if (fieldDescriptor.zzc.zzi == zzem.ENUM) {
                            ArrayList arrayList = new ArrayList();
                            Iterator iterator = ((List) value).iterator();
                            while (iterator.hasNext()) {
                                ListHelpers.addConvertedNext(iterator, extension, arrayList);
                            }
                            value = arrayList;
                        }
                    } else {
                        value = extension.zza(value);
                    }
                }
                // Each entry of the extension's list adds its zza string to the names builder in
                // list order.
                List list = ((zzl) value).zza_5;
                int size = list.size();
                zzdv names = new zzdv<>();
                for (int i2 = 0; i2 < size; i2++) {
                    names.zzb(((com.google.android.libraries.maps.le.zzj) list.get(i2)).zza);
                }
                // Calendar field 1 is YEAR, taken from the current time in the default time zone.
                int year = Calendar.getInstance().get(1);
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // For tile type zzb_4 the names go in the second array with the first empty;
                    // for every other type they go in the first array with the second empty.
                    if (tileType == zzak.zzb_4) {
                        zzaj.zza(new String[0], (String[]) names.zza().toArray(new String[0]), year, new DataOutputStream(byteArrayOutputStream));
                    } else {
                        zzaj.zza((String[]) names.zza().toArray(new String[0]), new String[0], year, new DataOutputStream(byteArrayOutputStream));
                    }
                    // The result is header bytes followed by the payload: a 20-byte header and a
                    // 100-byte payload give a 120-byte array, with the payload starting at offset
                    // 20.
                    byte[] bArr = new byte[(byteArrayOutputStream.size() + this.zza_6.zzc.zzb())];
                    System.arraycopy(byteArrayOutputStream.toByteArray(), 0, bArr, 0, byteArrayOutputStream.size());
                    System.arraycopy(this.zza_6.zzc.zzc(), 0, bArr, byteArrayOutputStream.size(), this.zza_6.zzc.zzb());
                    return bArr;
                } catch (IOException e) {
                    // Falls back to the unmodified payload below.
                }
            }
        }
        // Returns the payload bytes when the content is not an image, the extension is absent, or
        // writing the header failed.
        return this.zza_6.zzc.zzc();
    }
}
