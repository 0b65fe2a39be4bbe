/*
 * Holds an immutable map camera state: a target coordinate with its world point, a zoom, a tilt, a
 * bearing and a look-ahead offset. The constructor normalizes every value, so all instances keep
 * zoom in [2, 21], tilt in [0, 90] and bearing in [0, 360). Instances are usually made through
 * CameraPositionBuilder, which funnels into the same constructor. getProperty, together with the
 * builder's setProperty, gives generic access keyed by CameraProperty. The two direction vectors
 * are computed lazily from bearing and tilt and kept for later calls; this is valid because every
 * value they depend on is final.
 */
package com.google.android.libraries.maps.camera;

import com.google.android.apps.gmm.map.api.model.DirectionVector;
import com.google.android.apps.gmm.map.api.model.LatLng;
import com.google.android.apps.gmm.map.api.model.WorldPoint;
import com.google.android.libraries.maps.base.Checks;
import com.google.android.libraries.maps.base.ToStringBuilder;

import java.io.Serializable;
import java.util.Arrays;

public final class CameraPosition2 implements Serializable {
    /**
     * Bit flags, one per CameraProperty, built by shifting 1 by the property's index so that
     * several properties can be combined in one int.
     */
    public static final int BEARING_MASK;
    public static final CameraPosition2 DEFAULT;
    public static final int LOOK_AHEAD_MASK;
    public static final int PROPERTY_COUNT;
    public static final int TARGET_POINT_MASK;
    public static final int TILT_MASK;
    public static final int ZOOM_MASK;
    public final float bearing;
    /**
     * Lazily filled by getCachedDirection and getCachedFlatDirection, and null until the first
     * call.
     */
    private DirectionVector cachedDirection;
    private DirectionVector cachedFlatDirection;
    public final NormalizedPoint lookAhead;
    public final LatLng target;
    public final WorldPoint targetPoint;
    public final float tilt;
    public final float zoom;

    // Direction perpendicular to the bearing, ignoring tilt.
    public final DirectionVector getCachedFlatDirection() {
        if (this.cachedFlatDirection == null) {
            double angle = (this.bearing + 90.0f) * 0.017453292519943295d;
            // Bearing 0 gives angle 90°, so x = sin = 1 and y = cos = 0, giving (65536, 0). That
            // is a quarter turn from getCachedDirection's (0, 65536) for the same bearing.
            this.cachedFlatDirection = new DirectionVector(new WorldPoint(Math.round(((float) Math.sin(angle)) * 65536.0f), Math.round(((float) Math.cos(angle)) * 65536.0f)));
        }
        return this.cachedFlatDirection;
    }

    /**
     * Returns the camera's viewing direction as fixed-point components scaled by 65536, and builds
     * it once on first use.
     */
    public final DirectionVector getCachedDirection() {
        if (this.cachedDirection == null) {
            // Measuring from 90 - bearing turns a clockwise compass bearing into a standard math
            // angle, so x = cos and y = sin. Bearing 0 gives (0, 65536) and bearing 90 gives
            // (65536, 0).
            double angle = (90.0d - this.bearing) * 0.017453292519943295d;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            // An untilted camera gets a two-component vector. Otherwise the horizontal part
            // shrinks by cos(tilt) and sin(tilt) becomes the third component, so tilt 90 gives
            // roughly (0, 0, 65536).
            if (this.tilt == 0.0f) {
                this.cachedDirection = new DirectionVector(Math.round(cos * 65536.0f), Math.round(sin * 65536.0f));
            } else {
                double tiltRadians = this.tilt * 0.017453292519943295d;
                float tiltCos = (float) Math.cos(tiltRadians);
                this.cachedDirection = new DirectionVector(Math.round(cos * tiltCos * 65536.0f), Math.round(sin * tiltCos * 65536.0f), Math.round(((float) Math.sin(tiltRadians)) * 65536.0f));
            }
        }
        return this.cachedDirection;
    }

    static {
        // DEFAULT sits at world point (0, 0) with its LatLng derived from that point, at zoom 20
        // and with no tilt, bearing or look-ahead offset.
        CameraPositionBuilder defaultBuilder = new CameraPositionBuilder().setTargetPoint(new WorldPoint(0, 0));
        defaultBuilder.zoom = 20.0f;
        defaultBuilder.tilt = 0.0f;
        defaultBuilder.bearing = 0.0f;
        defaultBuilder.lookAhead = NormalizedPoint.ORIGIN;
        DEFAULT = defaultBuilder.build();
        PROPERTY_COUNT = CameraProperty.values().length;
        TARGET_POINT_MASK = 1 << CameraProperty.TARGET_POINT.index;
        ZOOM_MASK = 1 << CameraProperty.ZOOM.index;
        TILT_MASK = 1 << CameraProperty.TILT.index;
        BEARING_MASK = 1 << CameraProperty.BEARING.index;
        LOOK_AHEAD_MASK = 1 << CameraProperty.LOOK_AHEAD.index;
    }

    /**
     * Converts a compass bearing into a unit vector scaled by 65536 and rounded, with x = sin and
     * y = cos. Bearing 0 gives (0, 65536) and bearing 90 gives (65536, 0).
     */
    public static WorldPoint bearingToVector(float bearing) {
        double radians = bearing * 0.017453292519943295d;
        return new WorldPoint(Math.round(((float) Math.sin(radians)) * 65536.0f), Math.round(((float) Math.cos(radians)) * 65536.0f));
    }

    public static CameraPositionBuilder builder() {
        return new CameraPositionBuilder();
    }

    public static CameraPositionBuilder builderFrom(CameraPosition2 position) {
        return new CameraPositionBuilder(position);
    }

    /**
     * The ordinal order 0 to 4 (target point, zoom, tilt, bearing, look-ahead) must match
     * CameraProperty's declaration order and CameraPositionBuilder.setProperty. Floats are
     * returned boxed, and any other ordinal throws IllegalArgumentException.
     */
    public final Object getProperty(CameraProperty cameraProperty) {
        int ordinal = cameraProperty.ordinal();
        if (ordinal == 0) {
            return this.targetPoint;
        } else if (ordinal == 1) {
            return Float.valueOf(this.zoom);
        } else if (ordinal == 2) {
            return Float.valueOf(this.tilt);
        } else if (ordinal == 3) {
            return Float.valueOf(this.bearing);
        } else if (ordinal == 4) {
            return this.lookAhead;
        }
        String name = String.valueOf(cameraProperty);
        StringBuilder sb = new StringBuilder(name.length() + 33);
        sb.append("Invalid camera position property ");
        sb.append(name);
        throw new IllegalArgumentException(sb.toString());
    }

    public CameraPosition2(LatLng target, float zoom, float tilt, float bearing, NormalizedPoint lookAhead) {
        Checks.checkNotNull(target, "Null camera target");
        Checks.checkNotNull(lookAhead, "Null camera lookAhead");
        // Tilt is clamped to [0, 90]; for example, -5 becomes 0 and 120 becomes 90.
        if (tilt <= 0.0f) {
            tilt = 0.0f;
        } else if (tilt > 90.0f) {
            tilt = 90.0f;
        }
        this.target = target;
        // The world point is always recomputed from target, so a caller cannot pass a mismatched
        // pair.
        this.targetPoint = WorldPoint.fromLatLng(target.latitude, target.longitude);
        this.zoom = Math.max(2.0f, Math.min(zoom, 21.0f));
        this.tilt = tilt + 0.0f;
        // Moves non-positive bearings into the positive range before the final modulo. For
        // example, -90 becomes -90 + 360 = 270, then stays 270. Zero becomes 360, then 0. An input
        // of 450 skips this branch and becomes 90.
        if (bearing <= 0.0d) {
            bearing = (bearing % 360.0f) + 360.0f;
        }
        this.bearing = bearing % 360.0f;
        this.lookAhead = NormalizedPoint.clamp(lookAhead);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraPosition2)) {
            return false;
        }
        CameraPosition2 other = (CameraPosition2) obj;
        // Floats are compared by their bit patterns, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches Float.hashCode used in hashCode. targetPoint and the cached vectors are
        // left out because they are derived from the other fields.
        return this.target.equals(other.target) && Float.floatToIntBits(this.zoom) == Float.floatToIntBits(other.zoom) && Float.floatToIntBits(this.tilt) == Float.floatToIntBits(other.tilt) && Float.floatToIntBits(this.bearing) == Float.floatToIntBits(other.bearing) && this.lookAhead.equals(other.lookAhead);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.target, Float.valueOf(this.zoom), Float.valueOf(this.tilt), Float.valueOf(this.bearing), this.lookAhead});
    }

    @Override // java.lang.Object
    public final String toString() {
        return ToStringBuilder.forObject(this).add("target", this.target).add("zoom", this.zoom).add("tilt", this.tilt).add("bearing", this.bearing).add("lookAhead", this.lookAhead).toString();
    }
}
