/*
 * Converts between degrees and the integer grid: longitude scales linearly with wrapping, and
 * latitude uses the Mercator formula and its inverse.
 */
package com.google.android.libraries.maps.kc;

public final class zzc {
    public static int zza(double d) {
        // 1.708913188941079E8 and 5.8516723170686385e-09 are reciprocals, so zzb(int) undoes this;
        // a full 360° turn spans about 1073741824 units.
        return (int) Math.round(Math.toRadians(d) * 1.708913188941079E8d);
    }

    public static double zzb(int i) {
        double degrees = Math.toDegrees(i * 5.8516723170686385e-09);
        while (degrees > 180.0d) {
            degrees -= 360.0d;
        }
        while (degrees < -180.0d) {
            degrees += 360.0d;
        }
        return degrees;
    }

    public static int zza(int i) {
        int wrapped = i;
        // Wraps into [-536870912, 536870912), so 600000000 becomes -473741824.
        while (wrapped < -536870912) {
            wrapped += 1073741824;
        }
        while (wrapped >= 536870912) {
            wrapped -= 1073741824;
        }
        return wrapped;
    }

    public static int zzb(double d) {
        return (int) Math.round(Math.log(Math.tan((Math.toRadians(d) * 0.5d) + 0.7853981633974483d)) * 1.708913188941079E8d);
    }

    public static double zzc(int i) {
        return Math.toDegrees((Math.atan(Math.exp(i * 5.8516723170686385e-09)) - 0.7853981633974483d) * 2.0d);
    }
}
