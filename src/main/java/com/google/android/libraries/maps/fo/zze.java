/*
 * Wraps a private SharedPreferences file named by au.zza.zzc and offers typed reads and writes
 * keyed by zzg entries or raw strings. Most reads first ask zzg.zza whether the key is accepted.
 * They fall back to the caller's default, or null, when it is not, when the key is missing or when
 * the stored value has another type. Writes go through apply, and a listener field passes change
 * notifications on to the zzc holder.
 */
package com.google.android.libraries.maps.fo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.libraries.maps.ij.zzac;
import com.google.android.libraries.maps.jj.zzat;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class zze {
    private static final String zzf;
    private static final String zze = com.google.android.libraries.maps.au.zza.zzc;
    private volatile com.google.android.libraries.maps.gb.zze zzg_2;
    public final Context zzb;
    /**
     * Receives the keys reported by the change listener in zzd.
     */
    public final com.google.android.libraries.maps.ho.zzd<String> zzc = new com.google.android.libraries.maps.ho.zzd<>();
    public final SharedPreferences.OnSharedPreferenceChangeListener zzd;
    /**
     * Opened in the constructor with mode 0, which is Context.MODE_PRIVATE.
     */
    public final SharedPreferences zza_6;

    public final boolean zza(zzg key) {
        return zzg.zza(key.zzO) && this.zza_6.contains(key.zzO);
    }

    /**
     * Reads the key as a string and decodes it with default Base64 flags; a missing key or text
     * that is not valid Base64 gives null.
     */
    public final byte[] zzc(String str) {
        String string = zza(str, null);
        if (string == null) {
            return null;
        }
        try {
            return Base64.decode(string, 0);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    public final boolean zzb(zzg key) {
        return zzd(key.zzO);
    }

    public final int zza(zzg key, int i) {
        return zza(key.zzO, i);
    }

    public final long zza(zzg key, long j) {
        return zza(key.zzO, j);
    }

    /**
     * The fresh HashSet is passed as the default and compared by identity, so getting that same
     * instance back means the key is absent and null is returned.
     */
    public final Set<String> zzb(String str) {
        if (zzg.zza(str)) {
            try {
                HashSet hashSet = new HashSet();
                Set<String> stringSet = this.zza_6.getStringSet(str, hashSet);
                if (stringSet != hashSet) {
                    return stringSet;
                }
                return null;
            } catch (ClassCastException unused) {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the cached object on first use: a gb.zzb when the boolean stored under zzg.zzd's
     * string form is true, otherwise a gb.zza given the context. This read does not go through
     * zzg.zza.
     */
    @Deprecated
    public final com.google.android.libraries.maps.gb.zze zza() {
        if (this.zzg_2 == null) {
            this.zzg_2 = this.zza_6.getBoolean(zzg.zzd.toString(), false)
                    ? new com.google.android.libraries.maps.gb.zzb()
                    : new com.google.android.libraries.maps.gb.zza(this.zzb);
        }
        return this.zzg_2;
    }

    public final String zza(zzg key, String str) {
        return zza(key.zzO, str);
    }

    /**
     * Stores the int 1 under the key, but only when zzg.zza accepts it.
     */
    public final void zzc(zzg key) {
        String str = key.zzO;
        if (zzg.zza(str)) {
            this.zza_6.edit().putInt(str, 1).apply();
        }
    }

    public static String zza(String str) {
        return str;
    }

    /**
     * Returns null instead of letting valueOf throw, both when zzac.zza rejects the name and when
     * cls has no constant with exactly that name.
     */
    public static <T extends Enum<T>> T zza(Class<T> cls, String str) {
        if (zzac.zza(str)) {
            return null;
        }
        try {
            return Enum.valueOf(cls, str);
        } catch (ClassCastException | IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Null input gives an empty set; duplicate names collapse because an EnumSet holds each
     * constant once.
     */
    public static <T extends Enum<T>> EnumSet<T> zza(Set<String> set, Class<T> cls) {
        EnumSet<T> noneOf = EnumSet.noneOf(cls);
        if (set != null) {
            for (String str : set) {
                T t = zza(cls, str);
                if (t != null) {
                    noneOf.add(t);
                }
            }
        }
        return noneOf;
    }

    private final boolean zzd(String str) {
        try {
            if (zzg.zza(str)) {
                return this.zza_6.getBoolean(str, false);
            }
            return false;
        } catch (ClassCastException unused) {
            return false;
        }
    }

    /**
     * A value stored as another type makes getInt throw ClassCastException, which is answered with
     * the default.
     */
    private final int zza(String str, int i) {
        if (zzg.zza(str)) {
            try {
                return this.zza_6.getInt(str, i);
            } catch (ClassCastException unused) {
                return i;
            }
        }
        return i;
    }

    private final long zza(String str, long j) {
        if (zzg.zza(str)) {
            try {
                return this.zza_6.getLong(str, j);
            } catch (ClassCastException unused) {
                return j;
            }
        }
        return j;
    }

    private final String zza(String str, String defaultValue) {
        if (zzg.zza(str)) {
            try {
                // A fresh instance lets a missing key be told apart from any stored value.
                String sentinel = new String();
                String string = this.zza_6.getString(str, sentinel);
                if (string != sentinel) {
                    return string;
                }
                return defaultValue;
            } catch (ClassCastException unused) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    static {
        String valueOf = String.valueOf(zze);
        // Prefixes the preferences file name with in0-.
        zzf = valueOf.length() != 0 ? "in0-".concat(valueOf) : new String("in0-");
    }

    public zze(Context context) {
        new zzat<>();
        new AtomicBoolean();
        this.zzd = new zzd(this);
        this.zza_6 = context.getSharedPreferences(zze, 0);
        this.zzb = context;
    }

    public final void zzb(zzg key, String str) {
        String name = key.zzO;
        if (zzg.zza(name)) {
            this.zza_6.edit().putString(name, str).apply();
        }
    }
}
