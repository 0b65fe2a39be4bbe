/*
 * Represents a 2D offset whose coordinates are meant to lie in [-1, 1], for example a camera
 * look-ahead. clamp enforces that range and is applied by CameraPosition2's constructor. The
 * fraction getters map the range onto [0, 1], and interpolate blends two points. Because the
 * constructor is private, instances come only from ORIGIN, clamp and interpolate.
 */
package com.google.android.libraries.maps.camera;

import androidx.appcompat.widget.c_2;
import androidx.datastore.preferences.protobuf.d1_2;

import com.google.android.libraries.maps.base.ToStringBuilder;

import java.io.Serializable;
import java.util.Arrays;

public final class NormalizedPoint implements Serializable {
    public static final NormalizedPoint ORIGIN = new NormalizedPoint(0.0f, 0.0f);
    public final float normalizedX;
    public final float normalizedY;

    public final float getXFraction() {
        // Maps -1 to 0, 0 to 0.5 and 1 to 1.
        return (this.normalizedX + 1.0f) / 2.0f;
    }

    public final float getYFraction() {
        return (this.normalizedY + 1.0f) / 2.0f;
    }

    // Clamps both coordinates to [-1, 1], mapping NaN to 0.
    public static NormalizedPoint clamp(NormalizedPoint normalizedPoint) {
        float x = Float.isNaN(normalizedPoint.normalizedX) ? 0.0f : d1_2.d(normalizedPoint.normalizedX, -1.0f, 1.0f);
        float y = Float.isNaN(normalizedPoint.normalizedY) ? 0.0f : d1_2.d(normalizedPoint.normalizedY, -1.0f, 1.0f);
        // Returns the same instance when neither coordinate changed bit for bit, which avoids an
        // allocation for points already in range. A NaN coordinate becomes 0 and so always forces
        // a new point.
        if (Float.floatToIntBits(x) == Float.floatToIntBits(normalizedPoint.normalizedX) && Float.floatToIntBits(y) == Float.floatToIntBits(normalizedPoint.normalizedY)) {
            return normalizedPoint;
        }
        return new NormalizedPoint(x, y);
    }

    /**
     * Each coordinate is combined through c_2.a from the target value, this value and the
     * fraction. The result does not pass through clamp.
     */
    public final NormalizedPoint interpolate(NormalizedPoint target, float fraction) {
        return new NormalizedPoint(c_2.a(target.normalizedX, this.normalizedX, fraction, this.normalizedX), c_2.a(target.normalizedY, this.normalizedY, fraction, this.normalizedY));
    }

    private NormalizedPoint(float normalizedX, float normalizedY) {
        this.normalizedX = normalizedX;
        this.normalizedY = normalizedY;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NormalizedPoint) {
            NormalizedPoint other = (NormalizedPoint) obj;
            // Compares by bit pattern, so NaN equals NaN and 0.0 differs from -0.0, consistent
            // with hashCode.
            if (Float.floatToIntBits(this.normalizedX) == Float.floatToIntBits(other.normalizedX) && Float.floatToIntBits(this.normalizedY) == Float.floatToIntBits(other.normalizedY)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.normalizedX), Float.valueOf(this.normalizedY)});
    }

    @Override // java.lang.Object
    public final String toString() {
        return ToStringBuilder.forObject(this).add("x", this.normalizedX).add("y", this.normalizedY).toString();
    }
}
