/*
 * Float and int math helpers: angle wrapping, base-2 log, clamped interpolation, power-of-two
 * growth, greatest common divisor and byte packing.
 */
package com.google.android.libraries.maps.util;

import androidx.appcompat.widget.c_2;
import androidx.datastore.preferences.protobuf.d1_2;

public final class MathUtil {
    public static final int ZERO = 0;

    private static final float INV_LN2 = (float)(1.0D / Math.log(2.0D));

    /**
     * Only one 360 shift is applied, so only inputs in [-540, 540) land in [-180, 180). For
     * example, 190 becomes -170.
     */
    public static float wrapDegrees(float angleDegrees)
    {
        if (angleDegrees >= 180.0F)
            angleDegrees -= 360.0F;
        else if (angleDegrees < -180.0F)
            angleDegrees += 360.0F;
        return angleDegrees;
    }

    /**
     * Multiplies ln x by the precomputed 1/ln 2, so log2(8) = 2.079 × 1.4427 ≈ 3.
     */
    public static float log2(float paramFloat)
    {
        return (float)Math.log(paramFloat) * INV_LN2;
    }

    public static float interpolateClamped(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
    {
        return c_2.a(paramFloat2, paramFloat1, (d1_2.d(0.0F, paramFloat3, paramFloat4) - paramFloat3) / (paramFloat4 - paramFloat3), paramFloat1);
    }

    /**
     * Doubles paramInt2 until it reaches paramInt1. The result is a power of two only if the start
     * is one: (100, 16) gives 128, but (100, 3) gives 192.
     */
    public static int nextPowerOfTwo(int paramInt1, int paramInt2)
    {
        while (paramInt2 < paramInt1)
            paramInt2 <<= 1;
        return paramInt2;
    }

    /**
     * Euclid's algorithm. For (12, 18): 12 % 18 = 12 gives (18, 12), then 6 gives (12, 6), then 0,
     * so the result is 6.
     */
    public static int gcd(int paramInt1, int paramInt2)
    {
        if ((paramInt1 <= 0) || (paramInt2 <= 0))
            throw new IllegalArgumentException("Greatest common divisor should be computed on numbers greater than zero.");
        while (paramInt2 != 0)
        {
            int i = paramInt1 % paramInt2;
            paramInt1 = paramInt2;
            paramInt2 = i;
        }
        return paramInt1;
    }

    public static int packBytes(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        // The first argument fills the lowest byte, so (1, 2, 3, 4) packs to 0x04030201.
        return (paramInt1 & 0xFF) << 0 | (paramInt2 & 0xFF) << 8 | (paramInt3 & 0xFF) << 16 | (paramInt4 & 0xFF) << 24;
    }

    public static boolean isPowerOfTwo(int paramInt)
    {
        // Clearing the lowest set bit leaves 0 only when one bit was set, so 8 & 7 = 0.
        return (paramInt & paramInt - 1) == 0;
    }

}
