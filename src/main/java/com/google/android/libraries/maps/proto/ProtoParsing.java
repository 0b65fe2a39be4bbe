/*
 * Parses a byte array with the given zzcn, and returns null instead of failing when the array is
 * null or parsing throws zzbf.
 */
package com.google.android.libraries.maps.proto;

import com.google.android.libraries.maps.lv.zzbf;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.lv.zzcn;

public final class ProtoParsing {
    public static <T extends zzcd> T parseOrNull(byte[] bytes, zzcn<T> protoType) {
        if (bytes == null) {
            return null;
        }
        try {
            return protoType.zza(bytes);
        } catch (zzbf e) {
            return null;
        }
    }
}
