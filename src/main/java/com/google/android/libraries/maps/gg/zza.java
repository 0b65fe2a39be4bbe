/*
 * Serializable event id held as its encoded string: the timestamp encoded by zzb.zza, followed by
 * ":" and a sequence number when one is present. Instances come from a parsed builder message,
 * directly, through the static parser, or through zza(long). That last method copies this id's
 * timestamp and attaches a new sequence.
 */
package com.google.android.libraries.maps.gg;

import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.lv.zzau;

import java.io.Serializable;

public final class zza implements Serializable {
    public final String zza_6;

    /**
     * Re-parses this id's own string, so it throws NullPointerException when that string does not
     * parse; a missing timestamp falls back to the default zze. For an id "T:3", zza(9) gives an
     * id whose string is the re-encoded timestamp followed by ":9".
     */
    public final zza zza(long sequence) {
        zzau.zza from = (com.google.android.libraries.maps.jd.zzb.zza.zza_2) com.google.android.libraries.maps.jd.zzb.zza.zzd.zzf();
        com.google.android.libraries.maps.jd.zzb.zza parseEventId = zzb.zzb(this.zza_6);
        parseEventId.getClass();
        com.google.android.libraries.maps.jd.zzb.zzb_2 timestampProto = parseEventId.zzb_5;
        if (timestampProto == null) {
            timestampProto = com.google.android.libraries.maps.jd.zzb.zzb_2.zze;
        }
        if (from.zzc_3) {
            from.zzb();
            from.zzc_3 = false;
        }
        com.google.android.libraries.maps.jd.zzb.zza eventIdBuilder = (com.google.android.libraries.maps.jd.zzb.zza) from.zzb_4;
        timestampProto.getClass();
        eventIdBuilder.zzb_5 = timestampProto;
        eventIdBuilder.zza_5 |= 1;
        if (from.zzc_3) {
            from.zzb();
            from.zzc_3 = false;
        }
        eventIdBuilder = (com.google.android.libraries.maps.jd.zzb.zza) from.zzb_4;
        eventIdBuilder.zza_5 |= 2;
        eventIdBuilder.zzc = sequence;
        return new zza((com.google.android.libraries.maps.jd.zzb.zza) from.zze());
    }

    /**
     * A null string yields the value held in ij.zzb.zza; otherwise the result of zzb.zzb is
     * wrapped by zzaa.zzc and mapped through the constructor.
     */
    public static zzaa<zza> zza(String str) {
        if (str == null) {
            return (zzaa<zza>) (zzaa) com.google.android.libraries.maps.ij.zzb.zza;
        }
        return zzaa.zzc(zzb.zzb(str)).zza(zza::new);
    }

    public zza(com.google.android.libraries.maps.jd.zzb.zza eventIdBuilder) {
        eventIdBuilder.getClass();
        com.google.android.libraries.maps.jd.zzb.zzb_2 timestampProto = eventIdBuilder.zzb_5;
        if (timestampProto == null) {
            timestampProto = com.google.android.libraries.maps.jd.zzb.zzb_2.zze;
        }
        String encodeTimestamp = zzb.zza(timestampProto);
        // A set sequence number is appended after a colon.
        boolean hasSequence = (eventIdBuilder.zza_5 & 2) != 0;
        if (hasSequence) {
            String valueOf = String.valueOf(encodeTimestamp);
            long sequence = eventIdBuilder.zzc;
            // The extra 21 characters cover the colon plus the longest long text, the 20
            // characters of -9223372036854775808.
            StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 21);
            stringBuilder.append(valueOf);
            stringBuilder.append(":");
            stringBuilder.append(sequence);
            encodeTimestamp = stringBuilder.toString();
        }
        this.zza_6 = encodeTimestamp;
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        // Only an exact class match with an equal string counts as equal.
        if (obj == null || zza.class != obj.getClass()) {
            return false;
        }
        zza eventId = (zza) obj;
        if (!this.zza_6.equals(eventId.zza_6)) {
            equal = false;
        }
        return equal;
    }

    public final int hashCode() {
        String str = this.zza_6;
        return str != null ? str.hashCode() : 0;
    }
}
