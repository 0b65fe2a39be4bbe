/*
 * Static angle helpers for panorama cameras, covering microdegree conversion, degree wrapping and
 * signed differences, tilt clamping, base-2 logs, field-of-view rescaling between axes, and
 * eight-way bearing sectors.
 */
package com.google.android.libraries.maps.cache2;

import com.google.android.libraries.maps.model.StreetViewPanoramaCamera;

public final class CameraMath {
    public static final double LOG_2;
    private static final int FULL_CIRCLE_E6;

    public static double toDegrees(int microdegrees) {
        // Java's remainder keeps the sign, so -90000000 gives -90.0 and 450000000 gives 90.0.
        return microdegrees % FULL_CIRCLE_E6 * 1e-06D;
    }

    // Converts a field-of-view angle between the two axes when the requested axis is the shorter one.
    public static double stretchAngle(boolean primary, int a, int b, double angle) {
        if (primary == a >= b) {
            return angle;
        } else {
            double scale = primary ? (double)a / (double)b : (double)b / (double)a;
            // Scales the tangent of the half-angle by the aspect ratio, e.g. angle 90, a=4, b=3,
            // primary false gives 2·atan(0.75) ≈ 73.74.
            return Math.atan(Math.tan(angle * 0.5D * 0.01745329238474369D) * scale) * 57.295780181884766D * 2.0D;
        }
    }

    public static float wrapDegrees(float angle) {
        // Result lies in [0, 360), e.g. -30 becomes 330.
        return angle - (float)Math.floor(angle / 360.0F) * 360.0F;
    }

    public static float angleDifference(float target, float location) {
        float diff = wrapDegrees(target - location);
        // Result lies in [-180, 180), e.g. target 10, location 350 gives 20.
        return diff < 180.0F ? diff : diff - 360.0F;
    }

    public static float clampTilt(float tilt) {
        if (Float.isNaN(tilt)) {
            throw new ArithmeticException("Tilt value is NaN.");
        } else {
            return clamp(tilt, -90.0F, 90.0F);
        }
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    public static int toE6(double angleDegrees) {
        return (int)Math.round(angleDegrees * 1000000.0D);
    }

    public static boolean isValidCamera(StreetViewPanoramaCamera camera) {
        return camera != null && !Float.isNaN(camera.zoom) && !Float.isNaN(camera.tilt) && !Float.isNaN(camera.bearing);
    }

    public static float log2(float value) {
        return (float)(Math.log(value) / LOG_2);
    }

    public static int bearingToIndex(float bearing) {
        // The offset centres each 45-degree sector on a compass point; the mask wraps, so 350 maps
        // to 0 and -30 to 7.
        return (int)Math.floor((double)((bearing + 22.5F) / 45.0F)) & 7;
    }

    private CameraMath() {
    }

    static {
        LOG_2 = Math.log(2.0D);
        FULL_CIRCLE_E6 = toE6(360.0D);
    }
}
