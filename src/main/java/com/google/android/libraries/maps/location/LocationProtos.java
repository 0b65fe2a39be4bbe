/*
 * Defines four message types: Dimensions, TimeRange, Source and LocationReport. Each keeps its
 * values in public fields and answers requests from its zzau base class through dynamicMethod,
 * keyed by the ordinal of a zzau.zzf value. A LocationReport refers to one Dimensions, one Source
 * and one TimeRange, so the types nest but share no state. In each type the static initializer
 * builds one DEFAULT_INSTANCE and hands it to zza. That initializer runs before any Builder or
 * instance method can exist, so the Builder and the lazily built parser, which both start from
 * that instance, never see it unset.
 */
package com.google.android.libraries.maps.location;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class LocationProtos {
    /**
     * Holds a width and a height as ints, both zero in a new instance; because the constructor is
     * private, instances come only from the static initializer and case 3 of dynamicMethod.
     */
    public static final class Dimensions extends zzau<Dimensions, Dimensions.Builder> implements zzcf {

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object obj, Object _obj) {
            // The ordinal of zzau.zzf selects the requested operation.
            switch (method.ordinal()) {
                case 0:
                    // Returns the constant 1 whatever the field values are, unlike LocationUpdate,
                    // which reports a byte it stores.
                    return Byte.valueOf((byte) 1);
                case 1:
                    // Does nothing; both arguments are ignored.
                    return null;
                case 2:
                    // A fresh three-element array is built on every call, so no two calls share
                    // one, and zza's result is returned unchanged.
                    Object[] objArr = new Object[3];
                    objArr[0] = "";
                    objArr[1] = "";
                    objArr[2] = "";
                    return zza(DEFAULT_INSTANCE, "", objArr);
                case 3:
                    // A new blank instance, separate from DEFAULT_INSTANCE, with width_ and
                    // height_ at zero.
                    return new Dimensions();
                case 4:
                    // Each call gives a new Builder, and each is handed the same DEFAULT_INSTANCE.
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Double-checked locking: the volatile PARSER is read once into a local, and
                    // only when it is null does the thread lock the class and read again. So two
                    // racing threads create at most one parser, and later callers skip the lock.
                    zzcn _parser = PARSER;
                    if (_parser == null) {
                        synchronized (Dimensions.class) {
                            _parser = PARSER;
                            if (_parser == null) {
                                // DEFAULT_INSTANCE is already set here, because the static
                                // initializer ran before any instance method could be called.
                                _parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                PARSER = _parser;
                            }
                        }
                    }
                    return _parser;
                default:
                    // Ordinals past 6 are not handled by this type.
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends zzau.zza<Dimensions, Dimensions.Builder> implements zzcf {
            public Builder() {
                super(Dimensions.DEFAULT_INSTANCE);
            }
        }

        public int bitField0_;
        public int height_;
        public int width_;
        public static final Dimensions DEFAULT_INSTANCE;
        /**
         * Null until case 6 first runs; being volatile, a parser assigned under the lock is seen
         * fully built by threads that read the field without locking.
         */
        private static volatile zzcn<Dimensions> PARSER;

        private Dimensions() {
        }


        static {
            Dimensions dimensions = new Dimensions();
            // The field is assigned before the zza call, so anything reached from zza that reads
            // DEFAULT_INSTANCE already finds this object.
            DEFAULT_INSTANCE = dimensions;
            zza(Dimensions.class, dimensions);
        }
    }

    /**
     * Holds a start and an end time as longs. Nothing here checks their order, so an instance with
     * startMillis_ 5000 and endMillis_ 1000 is kept as given.
     */
    public static final class TimeRange extends zzau<TimeRange, TimeRange.Builder> implements zzcf {

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object obj, Object _obj) {
            // The ordinal of zzau.zzf selects the requested operation.
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf((byte) 1);
                case 1:
                    // No work is done for this ordinal, and null is returned.
                    return null;
                case 2:
                    Object[] objArr = new Object[3];
                    objArr[0] = "";
                    objArr[1] = "";
                    objArr[2] = "";
                    return zza(DEFAULT_INSTANCE, "", objArr);
                case 3:
                    return new TimeRange();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Copying the volatile field into a local means the fast path reads it only
                    // once.
                    zzcn _parser = PARSER;
                    if (_parser == null) {
                        synchronized (TimeRange.class) {
                            _parser = PARSER;
                            // Re-checked under the lock: a thread that waited while another built
                            // the parser finds it set here and does not build a second one.
                            if (_parser == null) {
                                _parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                PARSER = _parser;
                            }
                        }
                    }
                    return _parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends zzau.zza<TimeRange, TimeRange.Builder> implements zzcf {
            public Builder() {
                super(TimeRange.DEFAULT_INSTANCE);
            }
        }

        public int bitField0_;
        public long endMillis_ ;
        public long startMillis_ ;
        public static final TimeRange DEFAULT_INSTANCE;
        private static volatile zzcn<TimeRange> PARSER;

        private TimeRange() {
        }


        static {
            // Built through the private constructor, so both longs start at zero in the shared
            // default instance.
            TimeRange timeRange = new TimeRange();
            DEFAULT_INSTANCE = timeRange;
            zza(TimeRange.class, timeRange);
        }
    }

    /**
     * Holds two ints, kind_ and provider_, both zero in a fresh instance; no code in this type
     * reads or checks them.
     */
    public static final class Source extends zzau<Source, Source.Builder> implements zzcf {

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object obj, Object _obj) {
            // The ordinal of zzau.zzf selects the requested operation.
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf((byte) 1);
                case 1:
                    return null;
                case 2:
                    Object[] objArr = new Object[3];
                    objArr[0] = "";
                    objArr[1] = "";
                    objArr[2] = "";
                    return zza(DEFAULT_INSTANCE, "", objArr);
                case 3:
                    // Returns a new object, never DEFAULT_INSTANCE, so changes to its public
                    // fields stay local to it.
                    return new Source();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    zzcn _parser = PARSER;
                    if (_parser == null) {
                        synchronized (Source.class) {
                            _parser = PARSER;
                            // Only the first thread to get here while PARSER is still null creates
                            // the parser; every later call returns that same object.
                            if (_parser == null) {
                                _parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                PARSER = _parser;
                            }
                        }
                    }
                    return _parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends zzau.zza<Source, Source.Builder> implements zzcf {
            public Builder() {
                super(Source.DEFAULT_INSTANCE);
            }
        }

        public int bitField0_;
        public int kind_;
        public int provider_;
        public static final Source DEFAULT_INSTANCE;
        private static volatile zzcn<Source> PARSER;

        private Source() {
        }


        static {
            Source source = new Source();
            DEFAULT_INSTANCE = source;
            zza(Source.class, source);
        }
    }

    /**
     * Groups a timestamp, speed, confidence, count, flags and priority with references to a
     * Dimensions, a Source and a TimeRange.
     */
    public static final class LocationReport extends zzau<LocationReport, LocationReport.Builder> implements zzcf {

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object obj, Object _obj) {
            // The ordinal of zzau.zzf selects the requested operation.
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf((byte) 1);
                case 1:
                    return null;
                case 2:
                    // Referenced so the enum class is initialized before its verifier is used.
                    LocationMode mode = LocationMode.CURRENT_LOCATION;
                    // Twelve entries, with the two enum verifiers at indices 2 and 4 among the
                    // strings; inserting or removing an entry shifts every later position that zza
                    // receives.
                    Object[] objArr = new Object[12];
                    objArr[0] = "";
                    objArr[1] = "";
                    objArr[2] = LocationModeVerifier.INSTANCE;
                    objArr[3] = "";
                    // Referenced so the enum class is initialized before its verifier is used.
                    LocationOrigin origin = LocationOrigin.DEVICE_LOCATION;
                    objArr[4] = LocationOriginVerifier.INSTANCE;
                    objArr[5] = "";
                    objArr[6] = "";
                    objArr[7] = "";
                    objArr[8] = "";
                    objArr[9] = "";
                    objArr[10] = "";
                    objArr[11] = "";
                    return zza(DEFAULT_INSTANCE, "", objArr);
                case 3:
                    // The new instance gets priority_ 100 from its field initializer, while its
                    // three nested references start as null, not as the other types' default
                    // instances.
                    return new LocationReport();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    zzcn _parser = PARSER;
                    if (_parser == null) {
                        synchronized (LocationReport.class) {
                            _parser = PARSER;
                            if (_parser == null) {
                                _parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                PARSER = _parser;
                            }
                        }
                    }
                    return _parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends zzau.zza<LocationReport, LocationReport.Builder> implements zzcf {
            public Builder() {
                super(LocationReport.DEFAULT_INSTANCE);
            }
        }

        public int bitField0_;
        public float confidence_;
        public int count_;
        /**
         * Null until assigned; nothing here puts Dimensions.DEFAULT_INSTANCE in its place, so
         * readers have to handle null, and the same holds for source_ and timeRange_.
         */
        public Dimensions dimensions_;
        public int flags_;
        /**
         * The only field that starts non-zero: every instance begins at 100, DEFAULT_INSTANCE
         * included, and that is the instance each Builder is handed.
         */
        public int priority_ = 100;
        public Source source_;
        public float speed_;
        public long timestampMillis_;
        public TimeRange timeRange_;
        public static final LocationReport DEFAULT_INSTANCE;
        private static volatile zzcn<LocationReport> PARSER;

        private LocationReport() {
        }

        static {
            // Running the constructor applies priority_ = 100, so the shared default instance
            // carries that value while its other numbers stay zero.
            LocationReport locationReport = new LocationReport();
            DEFAULT_INSTANCE = locationReport;
            zza(LocationReport.class, locationReport);
        }
    }
}
