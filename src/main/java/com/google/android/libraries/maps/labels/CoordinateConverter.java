/*
 * Encodes map coordinates into compact binary forms for protocol messages. toProtoPoint converts a
 * world point back to latitude and longitude, stores each as an int of degrees times 1e7 in 8
 * little-endian bytes, and puts those bytes in a PointProto. doublesToByteString packs a double
 * array as consecutive little-endian 8-byte values.
 */
package com.google.android.libraries.maps.labels;

import com.google.android.apps.gmm.map.api.model.WorldPoint;
import com.google.android.libraries.maps.proto.PointProto;
import com.google.android.libraries.maps.protobuf.ByteString;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class CoordinateConverter {
    // Packs latitude and longitude as little-endian degrees scaled by 1e7.
    public static PointProto toProtoPoint(WorldPoint worldPoint) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // The byte order must be set before asIntBuffer, because the int view takes the buffer's
        // order when it is created.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        IntBuffer intBuffer = buffer.asIntBuffer();
        double mercatorY = worldPoint.y * 5.8516723170686385e-09d;
        // 2·atan(e^y) − π/2 is the inverse Mercator formula for latitude in radians. Multiplying
        // by 180/π and then by 1e7 gives the int value to store.
        int latitudeE7 = (int) Math.round((Math.atan(Math.exp(mercatorY)) - (3.141592653589793d / 4.0d)) * 2.0d * 57.29577951308232d * 10000000.0d);
        double longitudeRadians = worldPoint.x * 5.8516723170686385e-09d;
        double longitude = longitudeRadians * 57.29577951308232d;
        // Wraps longitude into [-180, 180]; for example, 190 becomes -170 and -200 becomes 160.
        while (longitude > 180.0d) {
            longitude -= 360.0d;
        }
        while (longitude < -180.0d) {
            longitude += 360.0d;
        }
        // Latitude fills bytes 0 to 3 and longitude fills bytes 4 to 7.
        intBuffer.put(latitudeE7);
        intBuffer.put((int) Math.round(longitude * 10000000.0d));
        PointProto.Builder builder = (PointProto.Builder) PointProto.DEFAULT_INSTANCE.newBuilder();
        ByteString coordinates = ByteString.of(buffer.array());
        if (builder.mutable) {
            builder.copyOnWrite();
            builder.mutable = false;
        }
        PointProto pointProto = (PointProto) builder.instance;
        // Bit 1 of bitField0 marks coordinates as present, next to the value stored on the
        // builder's instance.
        pointProto.bitField0 |= 1;
        pointProto.coordinates = coordinates;
        return (PointProto) builder.build();
    }

    public static ByteString doublesToByteString(double[] values) {
        // Eight bytes per double, so an empty array gives an empty buffer. The put goes through a
        // view, so the byte buffer's own position stays at 0.
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.asDoubleBuffer().put(values);
        return ByteString.of(buffer);
    }
}
