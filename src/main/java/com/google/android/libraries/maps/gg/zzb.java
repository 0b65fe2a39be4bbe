/*
 * Converts event ids between strings and builder-made messages. A timestamp message holds
 * microseconds, a device field and a counter. It is written as four integers through zzae and
 * turned into a string by iw.zza; zza(String) reverses those steps. zzb(String) splits an id at
 * ":" into that encoded timestamp and an optional int sequence, and any part that fails to decode
 * makes the whole result null.
 */
package com.google.android.libraries.maps.gg;

import community.ComposeUtils;

import androidx.collection.o_2;

import com.google.android.libraries.maps.util.zzo;
import com.google.android.libraries.maps.ij.zzac;
import com.google.android.libraries.maps.lv.zzab;
import com.google.android.libraries.maps.lv.zzae;
import com.google.android.libraries.maps.lv.zzau;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class zzb {
    /**
     * Returns null for strings that zzac.zza accepts, and for any IllegalArgumentException or
     * IOException while decoding.
     */
    public static com.google.android.libraries.maps.jd.zzb.zzb_2 zza(String str) {
        if (zzac.zza(str)) {
            return null;
        }
        zzau.zza from = (com.google.android.libraries.maps.jd.zzb.zzb_2.zza) com.google.android.libraries.maps.jd.zzb.zzb_2.zze.zzf();
        try {
            byte[] bytes = com.google.android.libraries.maps.iw.zza.zzb.zza(str);
            zzab newInstance = zzab.zza(bytes, 0, bytes.length);
            // Java evaluates left to right, so the values are read in the order the encoder writes
            // them. The seconds are masked to unsigned 32 bits: 1500 seconds and 250 remaining
            // microseconds give 1,500,000,250.
            long timestampMicros = (newInstance.zzh() & 4294967295L) * 1000000L + newInstance.zzf();
            int deviceField = newInstance.zzf();
            int counter = newInstance.zzf();
            if (from.zzc_3) {
                from.zzb();
                from.zzc_3 = false;
            }
            com.google.android.libraries.maps.jd.zzb.zzb_2 timestampProto = (com.google.android.libraries.maps.jd.zzb.zzb_2) from.zzb_4;
            timestampProto.zza |= 1;
            timestampProto.zzb_5 = timestampMicros;
            // Undoes the encoder's subtraction of 10 from the top byte.
            deviceField = (deviceField & 16777215) | (((((deviceField & -16777216) >> 24) + 10) & 255) << 24);
            if (from.zzc_3) {
                from.zzb();
                from.zzc_3 = false;
            }
            timestampProto = (com.google.android.libraries.maps.jd.zzb.zzb_2) from.zzb_4;
            timestampProto.zza |= 2;
            timestampProto.zzc = deviceField;
            if (from.zzc_3) {
                from.zzb();
                from.zzc_3 = false;
            }
            timestampProto = (com.google.android.libraries.maps.jd.zzb.zzb_2) from.zzb_4;
            timestampProto.zza |= 4;
            timestampProto.zzd = counter;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
        return (com.google.android.libraries.maps.jd.zzb.zzb_2) from.zze();
    }

    public static String zza(com.google.android.libraries.maps.jd.zzb.zzb_2 timestampProto) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        zzae newInstance = zzae.zza(byteArrayOutputStream);
        try {
            // For 1,500,000,250 microseconds this writes 1500 seconds and a remainder of 250.
            int seconds = (int) (timestampProto.zzb_5 / 1000000);
            int microsRemainder = (int) (timestampProto.zzb_5 % 1000000);
            newInstance.zzg(seconds);
            newInstance.zzd(microsRemainder);
            // 167772160 is 10 << 24, so only the top byte of the device field is lowered by 10,
            // wrapping below zero.
            newInstance.zze(timestampProto.zzc - 167772160);
            newInstance.zze(timestampProto.zzd);
            newInstance.zzi();
        } catch (IOException e) {
            zzo.zzb("EventIdMessage couldn't be encoded %s", e);
        }
        com.google.android.libraries.maps.iw.zza copy = com.google.android.libraries.maps.iw.zza.zzb.zza();
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        return copy.zza(toByteArray, toByteArray.length);
    }

    public static String zza(String str, int i) {
        String valueOf = String.valueOf(i);
        // Passes str, a colon and the decimal form of i to ComposeUtils.joinStrings.
        return ComposeUtils.joinStrings(o_2.a(valueOf, o_2.a(str, 1)), str, ":", valueOf);
    }

    public static com.google.android.libraries.maps.jd.zzb.zza zzb(String str) {
        if (zzac.zza(str)) {
            return null;
        }
        // split drops trailing empty strings. So "T:" gives one part and no sequence, ":5" gives
        // an empty timestamp part and only the sequence 5, and "a:b:c" gives three parts and is
        // rejected.
        String[] split = str.split(":");
        if (split.length > 2) {
            return null;
        }
        zzau.zza from = (com.google.android.libraries.maps.jd.zzb.zza.zza_2) com.google.android.libraries.maps.jd.zzb.zza.zzd.zzf();
        if (!zzac.zza(split[0])) {
            com.google.android.libraries.maps.jd.zzb.zzb_2 decodeTimestamp = zza(split[0]);
            if (decodeTimestamp == null) {
                return null;
            }
            if (from.zzc_3) {
                from.zzb();
                from.zzc_3 = false;
            }
            com.google.android.libraries.maps.jd.zzb.zza eventIdBuilder = (com.google.android.libraries.maps.jd.zzb.zza) from.zzb_4;
            eventIdBuilder.zzb_5 = decodeTimestamp;
            eventIdBuilder.zza_5 |= 1;
        }
        if (split.length == 2 && !split[1].isEmpty()) {
            try {
                // The sequence must parse as an int; any other text makes the whole result null.
                long parseInt = (long) Integer.parseInt(split[1]);
                if (from.zzc_3) {
                    from.zzb();
                    from.zzc_3 = false;
                }
                com.google.android.libraries.maps.jd.zzb.zza sequenceBuilder = (com.google.android.libraries.maps.jd.zzb.zza) from.zzb_4;
                sequenceBuilder.zza_5 |= 2;
                sequenceBuilder.zzc = parseInt;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return (com.google.android.libraries.maps.jd.zzb.zza) from.zze();
    }
}
