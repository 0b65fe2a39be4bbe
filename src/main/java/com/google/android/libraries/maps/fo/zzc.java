/*
 * Turns a comma-separated string into a list of integers. Each trimmed token is first matched
 * against the name field of the entries in the static zza list, and otherwise parsed as a decimal
 * integer.
 */
package com.google.android.libraries.maps.fo;

import com.google.android.libraries.maps.il.zzcv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class zzc {
    private static final List<zzb> zza = zzcv.zzg();

    public static String zza() {
        return "";
    }

    /**
     * A null input returns an empty list. Empty tokens are dropped, as are tokens that neither
     * match an entry nor parse, so with no matching entries " 3, ,x,7" gives [3, 7].
     */
    public static List<Integer> zza(String str) {
        ArrayList arrayList = new ArrayList();
        if (str != null) {
            String[] split = str.split(",");
            for (String part : split) {
                String trim = part.trim();
                if (trim.length() > 0) {
                    try {
                        // Named entries map to their id; other tokens are parsed as integers.
                        int i = 0;
                        Iterator<zzb> it = zza.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                zzb next = it.next();
                                if (trim.equals(next.zzb)) {
                                    i = next.zza;
                                    break;
                                }
                            } else {
                                // A failed parse throws before the add, so a bad token adds
                                // nothing.
                                i = Integer.parseInt(trim);
                                break;
                            }
                        }
                        arrayList.add(Integer.valueOf(i));
                    } catch (NumberFormatException unused) {
                    }
                }
            }
        }
        return arrayList;
    }
}
