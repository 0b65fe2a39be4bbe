/*
 * Implements zzc by returning the MAPS_ANDROID_API platform constant and a version parsed from the
 * hard-coded string "3.1.0". create checks that the string has the form digits.digits.digits,
 * reads the three groups as ints and stores them in an fz.zza wrapped by zzaa.zzb. Both getters
 * return the values fixed at construction.
 */
package com.google.android.libraries.maps.version;

import com.google.android.libraries.maps.fz.zzc;
import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.ml.zzp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClientVersion
        implements zzc {
    /**
     * matches() requires the whole input to fit, so "3.1.0" matches while "3.1.0-beta" does not.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)");
    private final zzp.zza platform;
    private final zzaa<com.google.android.libraries.maps.fz.zzb> version;

    private ClientVersion(zzp.zza platform, int major, int minor, int patch) {
        this.platform = platform;
        version = zzaa.zzb(new com.google.android.libraries.maps.fz.zza(major, minor, patch));
    }

    public static zzc create() {
        zzp.zza platform = zzp.zza.MAPS_ANDROID_API;
        Matcher matcher = VERSION_PATTERN.matcher("3.1.0");
        // matches() must succeed before group() is called, because group throws
        // IllegalStateException when no match has been made. Here the groups give 3, 1 and 0.
        zzae.zzb(matcher.matches(), "Wrong format of CLIENT_VERSION: %s. Expected to be <Major>.<minor>.<point>", "3.1.0");
        int major = Integer.parseInt(matcher.group(1));
        int minor = Integer.parseInt(matcher.group(2));
        int patch = Integer.parseInt(matcher.group(3));
        return new ClientVersion(platform, major, minor, patch);
    }

    @Override // com.google.android.libraries.maps.fz.zzc
    public final zzp.zza zza() {
        return platform;
    }

    @Override // com.google.android.libraries.maps.fz.zzc
    public final zzaa<com.google.android.libraries.maps.fz.zzb> zzb() {
        return version;
    }
}
