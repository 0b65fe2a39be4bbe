/*
 * Defines one message whose single payload field is a GeoPoint reference. It has the same
 * dynamicMethod dispatch, lazily built parser and Builder handed DEFAULT_INSTANCE as the types in
 * LocationProtos. It also keeps a byte, memoizedIsInitialized, that case 1 writes and case 0 reads
 * back, so the answer to case 0 depends on whether case 1 has run on that instance.
 */
package com.google.android.libraries.maps.location;

import com.google.android.libraries.maps.geo.GeoPoint;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class LocationUpdate extends zzau<LocationUpdate, LocationUpdate.Builder> implements zzcf {

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object _obj) {
        // The ordinal of zzau.zzf selects the requested operation.
        switch (method.ordinal()) {
            case 0:
                // Returns the stored byte: 2 for an instance on which case 1 has never run,
                // otherwise the 0 or 1 left by the last case 1 call.
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                // Only nullness is tested: a null obj stores 0, and any object, Boolean.FALSE
                // included, stores 1.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : 1;
                return null;
            case 2:
                Object[] objArr = new Object[2];
                objArr[0] = "";
                objArr[1] = "";
                return zza(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new LocationUpdate();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn parser = PARSER;
                if (parser == null) {
                    synchronized (LocationUpdate.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Built at most once under the class lock and then returned to every
                            // caller.
                            parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }

    }

    public static final class Builder extends zzau.zza<LocationUpdate, LocationUpdate.Builder> implements zzcf {
        public Builder() {
            super(LocationUpdate.DEFAULT_INSTANCE);
        }
    }

    public int bitField0_;
    public GeoPoint settings_;
    public static final LocationUpdate DEFAULT_INSTANCE;
    private static volatile zzcn<LocationUpdate> PARSER;
    /**
     * Starts at 2, a value apart from the 0 and 1 that case 1 can write.
     */
    private byte memoizedIsInitialized = (byte) 2;

    private LocationUpdate() {
    }


    static {
        LocationUpdate locationUpdate = new LocationUpdate();
        DEFAULT_INSTANCE = locationUpdate;
        zza(LocationUpdate.class, locationUpdate);
    }
}
