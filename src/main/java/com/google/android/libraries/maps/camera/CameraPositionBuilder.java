/*
 * Collects camera values in mutable public fields and turns them into a CameraPosition2 through
 * build. All clamping and wrapping happen only at build time in the CameraPosition2 constructor,
 * so the fields may hold out-of-range values until then. setTarget and setTargetPoint keep the
 * LatLng and world point in step, while direct field writes do not.
 */
package com.google.android.libraries.maps.camera;

import com.google.android.apps.gmm.map.api.model.LatLng;
import com.google.android.apps.gmm.map.api.model.Projections;
import com.google.android.apps.gmm.map.api.model.WorldPoint;

public final class CameraPositionBuilder {
    public float bearing;
    public float tilt;
    public float zoom;
    /**
     * build reads only target, never targetPoint, so target must be set by a setter or copy before
     * build; a null target is passed to the constructor's non-null check. The zoom default of 0 is
     * raised to 2 when built.
     */
    public LatLng target = null;
    public WorldPoint targetPoint = null;
    public NormalizedPoint lookAhead = NormalizedPoint.ORIGIN;

    public CameraPositionBuilder() {
    }

    public final CameraPositionBuilder setTarget(LatLng latLng) {
        this.target = latLng;
        this.targetPoint = WorldPoint.fromLatLng(latLng.latitude, latLng.longitude);
        return this;
    }

    /**
     * Copies all fields of an existing position, so single fields can be changed before
     * rebuilding; this is the same copy as setFromPosition.
     */
    public CameraPositionBuilder(CameraPosition2 position) {
        this.target = position.target;
        this.targetPoint = position.targetPoint;
        this.zoom = position.zoom;
        this.tilt = position.tilt;
        this.bearing = position.bearing;
        this.lookAhead = position.lookAhead;
    }

    public final CameraPositionBuilder setTargetPoint(WorldPoint worldPoint) {
        this.targetPoint = worldPoint;
        // The LatLng is derived from the world point through the projection, so both fields
        // describe the same place.
        this.target = Projections.toLatLng(worldPoint);
        return this;
    }

    public final CameraPositionBuilder setFromPosition(CameraPosition2 position) {
        this.target = position.target;
        this.targetPoint = position.targetPoint;
        this.zoom = position.zoom;
        this.tilt = position.tilt;
        this.bearing = position.bearing;
        this.lookAhead = position.lookAhead;
        return this;
    }

    /**
     * A null value is ignored and leaves the builder unchanged. The ordinal mapping mirrors
     * CameraPosition2.getProperty. A value of the wrong type fails its cast with
     * ClassCastException. Target points go through setTargetPoint so that target is updated too.
     */
    public final CameraPositionBuilder setProperty(CameraProperty cameraProperty, Object value) {
        if (value != null) {
            int ordinal = cameraProperty.ordinal();
            if (ordinal == 0) {
                setTargetPoint((WorldPoint) value);
            } else if (ordinal == 1) {
                this.zoom = ((Float) value).floatValue();
            } else if (ordinal == 2) {
                this.tilt = ((Float) value).floatValue();
            } else if (ordinal == 3) {
                this.bearing = ((Float) value).floatValue();
            } else if (ordinal == 4) {
                this.lookAhead = (NormalizedPoint) value;
            } else {
                String name = String.valueOf(cameraProperty);
                StringBuilder sb = new StringBuilder(name.length() + 33);
                sb.append("Invalid camera position property ");
                sb.append(name);
                throw new IllegalArgumentException(sb.toString());
            }
        }
        return this;
    }

    public final CameraPosition2 build() {
        return new CameraPosition2(this.target, this.zoom, this.tilt, this.bearing, this.lookAhead);
    }
}
