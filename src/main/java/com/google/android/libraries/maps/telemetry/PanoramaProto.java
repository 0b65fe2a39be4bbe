/*
 * Holds a set of plain data types, grouped under CameraInfo, PanoramaMetadata and Location2, whose
 * public fields carry the values and whose behaviour is reached through one method, dynamicMethod.
 * Each type subclasses zzau, keeps one shared DEFAULT_INSTANCE, hands that instance to zzau.zza
 * from a static block, and has a builder whose constructor starts from the same instance.
 * dynamicMethod picks a case from the ordinal of its zzau.zzf argument: it reads or sets a cached
 * byte, builds the Object[] passed to zzau.zza, makes a new instance or builder, returns the
 * default, or lazily creates a per-class parser. The nested enums pair each constant with a fixed
 * int through getNumber and forNumber. Their verifier objects appear both in internalGetValueMap
 * and in the arrays built by case 2. Within each class the static fields must initialise in the
 * order written, so that DEFAULT_INSTANCE exists before the static block uses it.
 */
package com.google.android.libraries.maps.telemetry;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzaw;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzbc;
import com.google.android.libraries.maps.lv.zzbe;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;
import com.google.android.libraries.maps.lv.zzp;

/**
 * Has no fields or methods of its own and only scopes the nested types. Those types refer to each
 * other across groups: for instance, CameraInfo.location_ is a Location2, and CameraInfo.Faces
 * lists Face2 entries.
 */
public final class PanoramaProto {

    /**
     * Top-level record of the CameraInfo group. Its five message-typed fields point at Location2
     * and at the nested Header, Faces, Orientation2 and ImageSize types. All five start null, the
     * two strings start non-null, and flipped_ starts false.
     */
    public static final class CameraInfo extends zzau<PanoramaProto.CameraInfo, PanoramaProto.CameraInfo.CameraInfoBuilder> implements zzcf {
        /**
         * Per-class parser cache, filled only by case 6 of dynamicMethod. It is volatile, so a
         * thread that reads a non-null value also sees the zzau.zzc object fully constructed. It
         * starts null and is written at most once, because the write happens only inside the
         * locked re-check.
         */
        private static volatile zzcn<CameraInfo> PARSER;
        /**
         * The one instance shared by case 5, by every CameraInfoBuilder constructor and by the
         * static block. Its fields are public and non-final, so a write to any of them is seen by
         * everything that starts from this instance, including builders made later.
         */
        public static final CameraInfo DEFAULT_INSTANCE = new CameraInfo();
        public int bitField0_;
        /**
         * These five fields have no initializer and so start null, in DEFAULT_INSTANCE as in every
         * new instance; code reading a fresh CameraInfo has to check each one before following it.
         */
        public Location2 location_;
        public Header header_;
        public Faces faces_;
        public Orientation2 orientation_;
        public ImageSize imageSize_;
        public boolean flipped_;
        /**
         * Cached byte read by case 0 and written by case 1. It starts at 2, a value case 1 never
         * writes, so a 2 from case 0 shows that case 1 has not yet run on this instance. After
         * case 1 it is 0 or 1.
         */
        private byte memoizedIsInitialized = 2;
        /**
         * Both strings start non-null, so a fresh CameraInfo can have string methods called on
         * label_ and description_ without a null check.
         */
        public String label_ = "";
        public String description_ = "";

        static {
            // Runs once, when CameraInfo is first initialised, and passes the class with its
            // default instance to zzau.zza. Java runs static initialisers in textual order, so
            // DEFAULT_INSTANCE above is already built here; moving this block above that field
            // would hand zzau.zza a null.
            zzau.zza(CameraInfo.class, DEFAULT_INSTANCE);
        }

        /**
         * Private, so code outside PanoramaProto gets new instances only from dynamicMethod case 3
         * or through a builder. Under Java's access rules, types nested in PanoramaProto can still
         * call it.
         */
        private CameraInfo() {
        }

        /**
         * Single entry point for all per-type behaviour, chosen by method.ordinal(). Cases 0 and 1
         * read and write memoizedIsInitialized, 2 builds the array for zzau.zza, 3 and 4 make a
         * fresh instance and builder, 5 returns DEFAULT_INSTANCE, and 6 returns the cached parser.
         * Every type in this file uses the same numbering, so the cases must stay aligned with the
         * ordinals of zzau.zzf.
         */
        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    // Only whether arg0 is null matters, and arg1 is ignored. A null arg0 stores
                    // 0, any other object stores 1, and the call returns null. For example, case 1
                    // with a non-null arg0 followed by case 0 returns 1.
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // Nine entries, all strings, passed with DEFAULT_INSTANCE to zzau.zza,
                        // whose result is returned unchanged. A new array is created on each call
                        // to this case.
                        Object[] objs = {"", "", "", "", "", "", "", "", ""};
                        return zzau.zza(DEFAULT_INSTANCE, "", objs);
                    }
                case 3:
                    // Returns a new, separate instance whose fields start with the same values as
                    // DEFAULT_INSTANCE, because both run the same field initializers. Case 5
                    // returns the shared one, so code that writes fields needs this case or a
                    // builder instead.
                    return new CameraInfo();
                case 4:
                    return new CameraInfoBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    {
                        // Double-checked creation. The volatile field is read once into a local,
                        // so after creation the common path costs a single volatile read and takes
                        // no lock.
                        zzcn parser = PARSER;
                        if (parser == null) {
                            synchronized (CameraInfo.class) {
                                // Re-read under the class lock, because another thread may have
                                // stored a parser between the first check and taking the lock.
                                // Without this check a second zzau.zzc could be built and replace
                                // the first.
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    // Any ordinal above 6 lands here and throws. A zzau.zzf value with no matching
                    // case therefore fails at its first use instead of returning null.
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for CameraInfo. Its only code passes the shared default instance to the zzau.zza
         * constructor, so every builder starts from DEFAULT_INSTANCE's field values.
         */
        public static final class CameraInfoBuilder extends zzau.zza<CameraInfo, CameraInfoBuilder> implements zzcf {
            public CameraInfoBuilder() {
                super(CameraInfo.DEFAULT_INSTANCE);
            }
        }

        /**
         * Two ints and a zzp value under CameraInfo, with the same seven-case dynamicMethod as its
         * parent; width_ and height_ start at 0.
         */
        public static final class ImageSize extends zzau<PanoramaProto.CameraInfo.ImageSize, PanoramaProto.CameraInfo.ImageSize.ImageSizeBuilder> implements zzcf {
            private static volatile zzcn<ImageSize> PARSER;
            public static final ImageSize DEFAULT_INSTANCE = new ImageSize();
            public int bitField0_;
            public int width_;
            public int height_;
            private byte memoizedIsInitialized = 2;
            /**
             * Starts as the shared zzp.zza value rather than null, as do the other zzp fields in
             * this file, so a fresh instance never holds null here.
             */
            public zzp checksum_ = zzp.zza;

            static {
                zzau.zza(ImageSize.class, DEFAULT_INSTANCE);
            }

            private ImageSize() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return memoizedIsInitialized;
                    case 1:
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        {
                            // Four string entries and no class or verifier object, unlike Faces,
                            // whose array also names its list element type.
                            Object[] objs = {"", "", "", ""};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new ImageSize();
                    case 4:
                        return new ImageSizeBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                // Locks on ImageSize.class, not CameraInfo.class, so creating the
                                // parser for a nested type never waits on the lock used for its
                                // enclosing type.
                                synchronized (ImageSize.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            /**
             * Starts from ImageSize.DEFAULT_INSTANCE; like the other builders in this file it adds
             * no methods of its own.
             */
            public static final class ImageSizeBuilder extends zzau.zza<ImageSize, ImageSizeBuilder> implements zzcf {
                public ImageSizeBuilder() {
                    super(ImageSize.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Holds heading_, tilt_ and signature_ under CameraInfo. The ints start at 0 and
         * signature_ starts at zzp.zza, the same shape as ImageSize: two ints plus one zzp value.
         */
        public static final class Orientation2 extends zzau<PanoramaProto.CameraInfo.Orientation2, PanoramaProto.CameraInfo.Orientation2.OrientationBuilder> implements zzcf {
            private static volatile zzcn<Orientation2> PARSER;
            public static final Orientation2 DEFAULT_INSTANCE = new Orientation2();
            public int bitField0_;
            public int heading_;
            public int tilt_;
            /**
             * Same three-state cache as CameraInfo's: 2 until case 1 runs, then 0 or 1 depending
             * on whether arg0 was null.
             */
            private byte memoizedIsInitialized = 2;
            public zzp signature_ = zzp.zza;

            static {
                zzau.zza(Orientation2.class, DEFAULT_INSTANCE);
            }

            private Orientation2() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return memoizedIsInitialized;
                    case 1:
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        {
                            // Four string entries, the same count as ImageSize's array, and again
                            // no verifier object.
                            Object[] objs = {"", "", "", ""};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new Orientation2();
                    case 4:
                        return new OrientationBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (Orientation2.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        // The volatile write happens only after the zzau.zzc
                                        // constructor returns, so threads that skip the lock on
                                        // the fast path see a complete object.
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            /**
             * Named OrientationBuilder, yet it builds Orientation2 and starts from
             * Orientation2.DEFAULT_INSTANCE, as its type parameters show.
             */
            public static final class OrientationBuilder extends zzau.zza<Orientation2, OrientationBuilder> implements zzcf {
                public OrientationBuilder() {
                    super(Orientation2.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Groups the ints version_, index_ and count_ with the faceList_ list of Face2 entries.
         * count_ is stored separately from faceList_ and is not derived from it in this file.
         */
        public static final class Faces extends zzau<PanoramaProto.CameraInfo.Faces, PanoramaProto.CameraInfo.Faces.FacesBuilder> implements zzcf {
            private static volatile zzcn<Faces> PARSER;
            public static final Faces DEFAULT_INSTANCE = new Faces();
            public int bitField0_;
            public int version_;
            public int index_;
            public int count_;
            private byte memoizedIsInitialized = 2;
            /**
             * Every new Faces starts with the same zzcr.zzb object. The cast through the raw zzbg
             * type is what lets that one shared value be assigned to a zzbg<Face2> field, and the
             * element type is not checked at this cast.
             */
            public zzbg<Face2> faceList_ = (zzbg<Face2>) (zzbg) zzcr.zzb;

            static {
                zzau.zza(Faces.class, DEFAULT_INSTANCE);
            }

            private Faces() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return memoizedIsInitialized;
                    case 1:
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        {
                            // Six entries: five strings, with Face2.class, the element type of
                            // faceList_, in the last slot. TileList, Location2 and Frame likewise
                            // put their list element class last.
                            Object[] objs = {"", "", "", "", "", Face2.class};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new Faces();
                    case 4:
                        return new FacesBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                // Each nested type uses its own class object as the lock, so the
                                // Faces and Face2 parsers are created independently of each other.
                                synchronized (Faces.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class FacesBuilder extends zzau.zza<Faces, FacesBuilder> implements zzcf {
                public FacesBuilder() {
                    // Passes Faces.DEFAULT_INSTANCE, so a new builder's faceList_ starts as the
                    // same shared zzcr.zzb object.
                    super(Faces.DEFAULT_INSTANCE);
                }
            }

            /**
             * One entry of Faces.faceList_, with ints x_ and y_, an int direction_ and a zzp
             * payload_.
             */
            public static final class Face2 extends zzau<PanoramaProto.CameraInfo.Faces.Face2, PanoramaProto.CameraInfo.Faces.Face2.FaceBuilder> implements zzcf {
                private static volatile zzcn<Face2> PARSER;
                public static final Face2 DEFAULT_INSTANCE = new Face2();
                public int bitField0_;
                public int x_;
                public int y_;
                private byte memoizedIsInitialized = 2;
                /**
                 * Starts at 1, the number FaceDirection.FRONT carries, so
                 * FaceDirection.forNumber(direction_) on a fresh Face2 returns FRONT. Had it kept
                 * Java's default of 0, forNumber would return null.
                 */
                public int direction_ = 1;
                public zzp payload_ = zzp.zza;

                static {
                    zzau.zza(Face2.class, DEFAULT_INSTANCE);
                }

                private Face2() {
                }

                @Override
                public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                    switch (method.ordinal()) {
                        case 0:
                            return memoizedIsInitialized;
                        case 1:
                            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                            return null;
                        case 2:
                            {
                                FaceDirection direction = FaceDirection.FRONT;
                                // Five strings, then FaceDirectionVerifier.INSTANCE. This is the
                                // same object FaceDirection.internalGetValueMap returns, so the
                                // verifier passed here and the one the enum exposes are always the
                                // same.
                                Object[] objs = {"", "", "", "", "", FaceDirectionVerifier.INSTANCE};
                                return zzau.zza(DEFAULT_INSTANCE, "", objs);
                            }
                        case 3:
                            return new Face2();
                        case 4:
                            return new FaceBuilder();
                        case 5:
                            return DEFAULT_INSTANCE;
                        case 6:
                            {
                                zzcn parser = PARSER;
                                if (parser == null) {
                                    synchronized (Face2.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                            // Stored once per class; every later call from any
                                            // thread returns this same object.
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                public static final class FaceBuilder extends zzau.zza<Face2, FaceBuilder> implements zzcf {
                    public FaceBuilder() {
                        super(Face2.DEFAULT_INSTANCE);
                    }
                }
            }
        }

        /**
         * Apart from bitField0_, it holds only token_, a zzp value that starts at zzp.zza. It
         * still keeps the cached byte and the full seven-case dynamicMethod.
         */
        public static final class Header extends zzau<PanoramaProto.CameraInfo.Header, PanoramaProto.CameraInfo.Header.HeaderBuilder> implements zzcf {
            private static volatile zzcn<Header> PARSER;
            public static final Header DEFAULT_INSTANCE = new Header();
            public int bitField0_;
            private byte memoizedIsInitialized = 2;
            public zzp token_ = zzp.zza;

            static {
                zzau.zza(Header.class, DEFAULT_INSTANCE);
            }

            private Header() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return memoizedIsInitialized;
                    case 1:
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        {
                            // Two string entries, the shortest array in this file; Marker passes
                            // null instead of an array.
                            Object[] objs = {"", ""};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new Header();
                    case 4:
                        return new HeaderBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (Header.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class HeaderBuilder extends zzau.zza<Header, HeaderBuilder> implements zzcf {
                public HeaderBuilder() {
                    super(Header.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Six directions numbered 1 to 6. No constant carries 0, so a zero stored in an int field
         * decodes to null through forNumber.
         */
        public enum FaceDirection implements zzay {
            FRONT(1),
            LEFT(2),
            BACK(3),
            RIGHT(4),
            UP(5),
            DOWN(6);

            /**
             * Fixed per constant and distinct from ordinal(): FRONT has ordinal 0 but number 1, so
             * the two must not be used in place of each other.
             */
            private final int number;

            /**
             * Returns FaceDirectionVerifier.INSTANCE, typed as zzba, which is the same object
             * Face2 places in its case 2 array.
             */
            public static zzba internalGetValueMap() {
                return FaceDirectionVerifier.INSTANCE;
            }

            /**
             * Maps a number back to its constant with a switch. For example, 4 gives RIGHT and 6
             * gives DOWN; for 1 through 6 this is the inverse of getNumber.
             */
            public static FaceDirection forNumber(int value) {
                switch (value) {
                    case 1:
                        return FRONT;
                    case 2:
                        return LEFT;
                    case 3:
                        return BACK;
                    case 4:
                        return RIGHT;
                    case 5:
                        return UP;
                    case 6:
                        return DOWN;
                    // Any number outside 1 to 6, including 0 and negatives, yields null rather
                    // than an exception, so callers must check the result before use.
                    default:
                        return null;
                }
            }

            /**
             * Stores the number from the constant's declaration. The field is final, so getNumber
             * always returns the declared value.
             */
            FaceDirection(int number) {
                this.number = number;
            }

            @Override
            public final int getNumber() {
                return number;
            }

            /**
             * Joins the class name, the identity hash in hex, the number and the name. The
             * identity hash can differ between runs, so this text suits logging only; compare
             * constants by getNumber or name() instead.
             */
            @Override
            public final String toString() {
                return "" + FaceDirection.class.getName() + "" + Integer.toHexString(System.identityHashCode(this))
                        + " number=" + number + " name=" + name() + "";
            }
        }
    }

    /**
     * Record of the PanoramaMetadata group. It holds size and rotation ints, three booleans, a
     * photoId_ string, five nested records and a projectionTypes_ collection. It keeps the cached
     * byte and the seven-case dynamicMethod used throughout this file.
     */
    public static final class PanoramaMetadata extends zzau<PanoramaProto.PanoramaMetadata, PanoramaProto.PanoramaMetadata.PanoramaMetadataBuilder> implements zzcf {
        private static volatile zzcn<PanoramaMetadata> PARSER;
        /**
         * Static converter of type zzbe<Integer, ProjectionType>, built by
         * ProjectionTypeConverter. It is declared before DEFAULT_INSTANCE, so under textual
         * initialisation order it is already assigned when the default instance is constructed.
         */
        public static final zzbe<Integer, ProjectionType> typeByIndex = new ProjectionTypeConverter();
        public static final PanoramaMetadata DEFAULT_INSTANCE = new PanoramaMetadata();
        public int bitField0_;
        /**
         * pose_ and the four nested-record fields after it have no initializer, so they start null
         * in DEFAULT_INSTANCE and in every fresh instance.
         */
        public ImageDescriptor.Kind pose_;
        public int width_;
        public int height_;
        public CaptureFlags captureFlags_;
        public Marker marker_;
        public TileList tiles_;
        public Thumbnail thumbnail_;
        public boolean isPhotoSphere_;
        public boolean hasDepth_;
        public boolean isTiled_;
        public int rotationDegrees_;
        private byte memoizedIsInitialized = 2;
        public String photoId_ = "";
        /**
         * The only int field in this type with a non-zero start value: a fresh instance holds -1
         * here, while width_, height_ and rotationDegrees_ hold 0.
         */
        public int sourceIndex_ = -1;
        /**
         * Starts as the shared zzaw.zzb object typed as zzbc, so every new PanoramaMetadata begins
         * with that same object.
         */
        public zzbc projectionTypes_ = zzaw.zzb;

        static {
            zzau.zza(PanoramaMetadata.class, DEFAULT_INSTANCE);
        }

        private PanoramaMetadata() {
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        ProjectionType projectionType = ProjectionType.SPHERICAL;
                        // Seventeen slots filled by index rather than with an initializer. Slot 12
                        // holds ProjectionTypeVerifier.INSTANCE, slot 16 holds
                        // SearchFilterVerifier.INSTANCE, and all others hold strings. Because the
                        // array is positional, inserting an entry earlier moves both verifiers to
                        // new indices.
                        Object[] objs = new Object[17];
                        objs[0] = "";
                        objs[1] = "";
                        objs[2] = "";
                        objs[3] = "";
                        objs[4] = "";
                        objs[5] = "";
                        objs[6] = "";
                        objs[7] = "";
                        objs[8] = "";
                        objs[9] = "";
                        objs[10] = "";
                        objs[11] = "";
                        objs[12] = ProjectionTypeVerifier.INSTANCE;
                        objs[13] = "";
                        objs[14] = "";
                        objs[15] = "";
                        SearchFilter searchFilter = SearchFilter.UNKNOWN_SEARCH_FILTER;
                        objs[16] = SearchFilterVerifier.INSTANCE;
                        return zzau.zza(DEFAULT_INSTANCE, "", objs);
                    }
                case 3:
                    return new PanoramaMetadata();
                case 4:
                    return new PanoramaMetadataBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    {
                        zzcn parser = PARSER;
                        if (parser == null) {
                            // Locks on PanoramaMetadata.class only while the parser is being
                            // created; once PARSER is set, later calls never reach this block.
                            synchronized (PanoramaMetadata.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Starts from PanoramaMetadata.DEFAULT_INSTANCE. Its sourceIndex_ therefore begins at -1
         * and its nested-record fields begin null.
         */
        public static final class PanoramaMetadataBuilder extends zzau.zza<PanoramaMetadata, PanoramaMetadataBuilder> implements zzcf {
            public PanoramaMetadataBuilder() {
                super(PanoramaMetadata.DEFAULT_INSTANCE);
            }
        }

        /**
         * Three ints, width_, height_ and rotation_, all starting at 0, plus the ThumbnailFormat
         * enum declared inside it.
         */
        public static final class Thumbnail extends zzau<PanoramaProto.PanoramaMetadata.Thumbnail, PanoramaProto.PanoramaMetadata.Thumbnail.ThumbnailBuilder> implements zzcf {
            private static volatile zzcn<Thumbnail> PARSER;
            public static final Thumbnail DEFAULT_INSTANCE = new Thumbnail();
            public int bitField0_;
            public int width_;
            public int height_;
            public int rotation_;
            private byte memoizedIsInitialized = 2;

            static {
                zzau.zza(Thumbnail.class, DEFAULT_INSTANCE);
            }

            private Thumbnail() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return memoizedIsInitialized;
                    case 1:
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        {
                            ThumbnailFormat format = ThumbnailFormat.DEFAULT_THUMBNAIL;
                            // Four strings with ThumbnailFormatVerifier.INSTANCE last. Thumbnail
                            // has no list, so no element class appears.
                            Object[] objs = {"", "", "", "", ThumbnailFormatVerifier.INSTANCE};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new Thumbnail();
                    case 4:
                        return new ThumbnailBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (Thumbnail.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class ThumbnailBuilder extends zzau.zza<Thumbnail, ThumbnailBuilder> implements zzcf {
                public ThumbnailBuilder() {
                    // Starts from Thumbnail.DEFAULT_INSTANCE, so all three ints begin at 0.
                    super(Thumbnail.DEFAULT_INSTANCE);
                }
            }

            /**
             * Unlike FaceDirection, this enum starts at 0. forNumber(0) returns DEFAULT_THUMBNAIL,
             * so an int field left at Java's default decodes to a constant rather than to null.
             */
            public enum ThumbnailFormat implements zzay {
                DEFAULT_THUMBNAIL(0),
                HQ_THUMBNAIL(1),
                HQ_THUMBNAIL_REPROJECTED(2);

                private final int number;

                public static zzba internalGetValueMap() {
                    return ThumbnailFormatVerifier.INSTANCE;
                }

                /**
                 * Switch over 0, 1 and 2. For example, forNumber(2) returns
                 * HQ_THUMBNAIL_REPROJECTED and forNumber(3) returns null.
                 */
                public static ThumbnailFormat forNumber(int value) {
                    switch (value) {
                        case 0:
                            return DEFAULT_THUMBNAIL;
                        case 1:
                            return HQ_THUMBNAIL;
                        case 2:
                            return HQ_THUMBNAIL_REPROJECTED;
                        default:
                            return null;
                    }
                }

                ThumbnailFormat(int number) {
                    this.number = number;
                }

                @Override
                public final int getNumber() {
                    return number;
                }

                @Override
                public final String toString() {
                    // Same format as the other enums' toString. Only the number and name parts are
                    // stable; the hex hash part is tied to this object in this run.
                    return "" + ThumbnailFormat.class.getName() + "" + Integer.toHexString(System.identityHashCode(this))
                            + " number=" + number + " name=" + name() + "";
                }
            }
        }

        /**
         * Carries an ImageOptionsProto.ImageOptions in options_, which starts null, two tile-size
         * ints that start at 0, and the items_ list of Tile entries.
         */
        public static final class TileList extends zzau<PanoramaProto.PanoramaMetadata.TileList, PanoramaProto.PanoramaMetadata.TileList.TileListBuilder> implements zzcf {
            private static volatile zzcn<TileList> PARSER;
            public static final TileList DEFAULT_INSTANCE = new TileList();
            public int bitField0_;
            public ImageOptionsProto.ImageOptions options_;
            public int tileWidth_;
            public int tileHeight_;
            private byte memoizedIsInitialized = 2;
            /**
             * Starts as the shared zzcr.zzb object, cast through the raw zzbg type exactly as in
             * Faces.faceList_.
             */
            public zzbg<Tile> items_ = (zzbg<Tile>) (zzbg) zzcr.zzb;

            static {
                zzau.zza(TileList.class, DEFAULT_INSTANCE);
            }

            private TileList() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return memoizedIsInitialized;
                    case 1:
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        {
                            // Six entries with Tile.class last, naming the element type of items_.
                            Object[] objs = {"", "", "", "", "", Tile.class};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new TileList();
                    case 4:
                        return new TileListBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (TileList.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class TileListBuilder extends zzau.zza<TileList, TileListBuilder> implements zzcf {
                public TileListBuilder() {
                    super(TileList.DEFAULT_INSTANCE);
                }
            }

            /**
             * One entry of TileList.items_, holding the ints row_, column_ and orientation_.
             */
            public static final class Tile extends zzau<PanoramaProto.PanoramaMetadata.TileList.Tile, PanoramaProto.PanoramaMetadata.TileList.Tile.TileBuilder> implements zzcf {
                private static volatile zzcn<Tile> PARSER;
                public static final Tile DEFAULT_INSTANCE = new Tile();
                public int bitField0_;
                public int row_;
                public int column_;
                private byte memoizedIsInitialized = 2;
                /**
                 * Starts at 1, the number ViewDirection.FRONT carries. ViewDirection.forNumber(0)
                 * would return null, so this start value keeps a fresh Tile's orientation_ mapped
                 * to a constant.
                 */
                public int orientation_ = 1;

                static {
                    zzau.zza(Tile.class, DEFAULT_INSTANCE);
                }

                private Tile() {
                }

                @Override
                public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                    switch (method.ordinal()) {
                        case 0:
                            return memoizedIsInitialized;
                        case 1:
                            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                            return null;
                        case 2:
                            {
                                ViewDirection direction = ViewDirection.FRONT;
                                // Four strings and ViewDirectionVerifier.INSTANCE, five entries in
                                // all: one fewer than Face2's array, which ends with
                                // FaceDirectionVerifier instead.
                                Object[] objs = {"", "", "", "", ViewDirectionVerifier.INSTANCE};
                                return zzau.zza(DEFAULT_INSTANCE, "", objs);
                            }
                        case 3:
                            return new Tile();
                        case 4:
                            return new TileBuilder();
                        case 5:
                            return DEFAULT_INSTANCE;
                        case 6:
                            {
                                zzcn parser = PARSER;
                                if (parser == null) {
                                    synchronized (Tile.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                public static final class TileBuilder extends zzau.zza<Tile, TileBuilder> implements zzcf {
                    public TileBuilder() {
                        // Starts from Tile.DEFAULT_INSTANCE, so orientation_ in a new builder
                        // begins at 1 rather than 0.
                        super(Tile.DEFAULT_INSTANCE);
                    }
                }
            }
        }

        /**
         * Has no instance fields at all, so its dynamicMethod reports a constant from case 0 and
         * passes no array from case 2.
         */
        public static final class Marker extends zzau<PanoramaProto.PanoramaMetadata.Marker, PanoramaProto.PanoramaMetadata.Marker.MarkerBuilder> implements zzcf {
            private static volatile zzcn<Marker> PARSER;
            public static final Marker DEFAULT_INSTANCE = new Marker();

            static {
                zzau.zza(Marker.class, DEFAULT_INSTANCE);
            }

            private Marker() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        // There is no cached byte here, so case 0 always returns 1, and case 1
                        // ignores both arguments and returns null.
                        return (byte) 1;
                    case 1:
                        return null;
                    case 2:
                        // Passes null where the other types pass an Object[], so this case builds
                        // nothing itself and returns whatever zzau.zza gives back.
                        return zzau.zza(DEFAULT_INSTANCE, "", null);
                    case 3:
                        return new Marker();
                    case 4:
                        return new MarkerBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (Marker.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class MarkerBuilder extends zzau.zza<Marker, MarkerBuilder> implements zzcf {
                public MarkerBuilder() {
                    super(Marker.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Three booleans that all start false. Like Marker, it has no cached byte, so case 0
         * always returns 1.
         */
        public static final class CaptureFlags extends zzau<PanoramaProto.PanoramaMetadata.CaptureFlags, PanoramaProto.PanoramaMetadata.CaptureFlags.CaptureFlagsBuilder> implements zzcf {
            private static volatile zzcn<CaptureFlags> PARSER;
            public static final CaptureFlags DEFAULT_INSTANCE = new CaptureFlags();
            public int bitField0_;
            public boolean firstFlag_;
            public boolean secondFlag_;
            public boolean thirdFlag_;

            static {
                zzau.zza(CaptureFlags.class, DEFAULT_INSTANCE);
            }

            private CaptureFlags() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return (byte) 1;
                    case 1:
                        return null;
                    case 2:
                        {
                            // Four string entries and no verifier object, since none appears in
                            // the array.
                            Object[] objs = {"", "", "", ""};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new CaptureFlags();
                    case 4:
                        return new CaptureFlagsBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (CaptureFlags.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class CaptureFlagsBuilder extends zzau.zza<CaptureFlags, CaptureFlagsBuilder> implements zzcf {
                public CaptureFlagsBuilder() {
                    super(CaptureFlags.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Two constants numbered 0 and 1. Its verifier is passed in slot 16 of PanoramaMetadata's
         * case 2 array.
         */
        public enum SearchFilter implements zzay {
            UNKNOWN_SEARCH_FILTER(0),
            OUTDOOR(1);

            private final int number;

            public static zzba internalGetValueMap() {
                return SearchFilterVerifier.INSTANCE;
            }

            /**
             * Returns UNKNOWN_SEARCH_FILTER for 0, OUTDOOR for 1 and null for anything else; for
             * example, forNumber(2) returns null.
             */
            public static SearchFilter forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_SEARCH_FILTER;
                    case 1:
                        return OUTDOOR;
                    default:
                        return null;
                }
            }

            SearchFilter(int number) {
                this.number = number;
            }

            @Override
            public final int getNumber() {
                return number;
            }

            @Override
            public final String toString() {
                return "" + SearchFilter.class.getName() + "" + Integer.toHexString(System.identityHashCode(this))
                        + " number=" + number + " name=" + name() + "";
            }
        }

        /**
         * Same six names and numbers as CameraInfo.FaceDirection, but a separate type. A
         * FaceDirection cannot be used where a ViewDirection is needed, so converting between them
         * means going through getNumber and forNumber.
         */
        public enum ViewDirection implements zzay {
            FRONT(1),
            LEFT(2),
            BACK(3),
            RIGHT(4),
            UP(5),
            DOWN(6);

            private final int number;

            public static zzba internalGetValueMap() {
                return ViewDirectionVerifier.INSTANCE;
            }

            /**
             * forNumber(3) returns BACK; numbers outside 1 to 6 return null.
             */
            public static ViewDirection forNumber(int value) {
                switch (value) {
                    case 1:
                        return FRONT;
                    case 2:
                        return LEFT;
                    case 3:
                        return BACK;
                    case 4:
                        return RIGHT;
                    case 5:
                        return UP;
                    case 6:
                        return DOWN;
                    default:
                        return null;
                }
            }

            ViewDirection(int number) {
                this.number = number;
            }

            @Override
            public final int getNumber() {
                return number;
            }

            @Override
            public final String toString() {
                return "" + ViewDirection.class.getName() + "" + Integer.toHexString(System.identityHashCode(this))
                        + " number=" + number + " name=" + name() + "";
            }
        }

        /**
         * Two constants numbered 3 and 4, so forNumber returns null for 0, 1 and 2.
         * Location2.Projection has the same names and numbers, but the two are different types.
         */
        public enum ProjectionType implements zzay {
            SPHERICAL(3),
            CUBIC(4);

            private final int number;

            public static zzba internalGetValueMap() {
                return ProjectionTypeVerifier.INSTANCE;
            }

            /**
             * For example, forNumber(3) returns SPHERICAL and forNumber(4) returns CUBIC; every
             * other int, including 0, returns null.
             */
            public static ProjectionType forNumber(int value) {
                switch (value) {
                    case 3:
                        return SPHERICAL;
                    case 4:
                        return CUBIC;
                    default:
                        return null;
                }
            }

            ProjectionType(int number) {
                this.number = number;
            }

            @Override
            public final int getNumber() {
                return number;
            }

            @Override
            public final String toString() {
                return "" + ProjectionType.class.getName() + "" + Integer.toHexString(System.identityHashCode(this))
                        + " number=" + number + " name=" + name() + "";
            }
        }
    }

    /**
     * Record of the Location2 group. It holds four nested records (Viewport, Bounds, Frame and
     * Geometry) that start null, and an annotations_ list of Annotation entries.
     */
    public static final class Location2 extends zzau<PanoramaProto.Location2, PanoramaProto.Location2.LocationBuilder> implements zzcf {
        private static volatile zzcn<Location2> PARSER;
        public static final Location2 DEFAULT_INSTANCE = new Location2();
        public int bitField0_;
        public Viewport viewport_;
        public Bounds bounds_;
        public Frame frame_;
        public Geometry geometry_;
        private byte memoizedIsInitialized = 2;
        /**
         * Starts as the shared zzcr.zzb object, as do the other list fields in this file.
         */
        public zzbg<Annotation> annotations_ = (zzbg<Annotation>) (zzbg) zzcr.zzb;

        static {
            zzau.zza(Location2.class, DEFAULT_INSTANCE);
        }

        private Location2() {
        }

        @Override
        public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // Seven entries: six strings, with Annotation.class, the element type of
                        // annotations_, in the last slot.
                        Object[] objs = {"", "", "", "", "", "", Annotation.class};
                        return zzau.zza(DEFAULT_INSTANCE, "", objs);
                    }
                case 3:
                    return new Location2();
                case 4:
                    return new LocationBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    {
                        zzcn parser = PARSER;
                        if (parser == null) {
                            synchronized (Location2.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                    // Like every PARSER in this file, it is written only here,
                                    // inside the lock and after the re-check, so Location2 gets at
                                    // most one zzau.zzc.
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class LocationBuilder extends zzau.zza<Location2, LocationBuilder> implements zzcf {
            public LocationBuilder() {
                super(Location2.DEFAULT_INSTANCE);
            }
        }

        /**
         * Two zzp values, origin_ and size_, and no cached byte, so case 0 always returns 1.
         */
        public static final class Geometry extends zzau<PanoramaProto.Location2.Geometry, PanoramaProto.Location2.Geometry.GeometryBuilder> implements zzcf {
            private static volatile zzcn<Geometry> PARSER;
            public static final Geometry DEFAULT_INSTANCE = new Geometry();
            public int bitField0_;
            public zzp origin_;
            /**
             * Chained assignment: the right-hand side first sets origin_ to zzp.zza, then size_
             * takes the same value. origin_ has no initializer of its own, so splitting this line
             * without giving origin_ a value would leave it null.
             */
            public zzp size_ = origin_ = zzp.zza;

            static {
                zzau.zza(Geometry.class, DEFAULT_INSTANCE);
            }

            private Geometry() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return (byte) 1;
                    case 1:
                        return null;
                    case 2:
                        {
                            // Three string entries and no verifier or element class.
                            Object[] objs = {"", "", ""};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new Geometry();
                    case 4:
                        return new GeometryBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (Geometry.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class GeometryBuilder extends zzau.zza<Geometry, GeometryBuilder> implements zzcf {
                public GeometryBuilder() {
                    super(Geometry.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * A float score_ and four strings that all start non-null. There is no cached byte, so
         * case 0 always reports 1.
         */
        public static final class Annotation extends zzau<PanoramaProto.Location2.Annotation, PanoramaProto.Location2.Annotation.AnnotationBuilder> implements zzcf {
            private static volatile zzcn<Annotation> PARSER;
            public static final Annotation DEFAULT_INSTANCE = new Annotation();
            public int bitField0_;
            public float score_;
            public String label_ = "";
            public String url_ = "";
            public String title_ = "";
            public String description_ = "";

            static {
                zzau.zza(Annotation.class, DEFAULT_INSTANCE);
            }

            private Annotation() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return (byte) 1;
                    case 1:
                        return null;
                    case 2:
                        {
                            // Six string entries and no class object, because Annotation holds no
                            // list.
                            Object[] objs = {"", "", "", "", "", ""};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new Annotation();
                    case 4:
                        return new AnnotationBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (Annotation.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class AnnotationBuilder extends zzau.zza<Annotation, AnnotationBuilder> implements zzcf {
                public AnnotationBuilder() {
                    super(Annotation.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Two distance ints with non-zero start values and a layers_ list of Layer entries, plus
         * the usual cached byte.
         */
        public static final class Frame extends zzau<PanoramaProto.Location2.Frame, PanoramaProto.Location2.Frame.FrameBuilder> implements zzcf {
            private static volatile zzcn<Frame> PARSER;
            public static final Frame DEFAULT_INSTANCE = new Frame();
            public int bitField0_;
            private byte memoizedIsInitialized = 2;
            /**
             * Starts at 450000, 50000 below maxDistance_'s start of 500000, so a fresh Frame has
             * minDistance_ below maxDistance_. Nothing here keeps that order once the fields are
             * written.
             */
            public int minDistance_ = 450000;
            public int maxDistance_ = 500000;
            public zzbg<Layer> layers_ = (zzbg<Layer>) (zzbg) zzcr.zzb;

            static {
                zzau.zza(Frame.class, DEFAULT_INSTANCE);
            }

            private Frame() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return memoizedIsInitialized;
                    case 1:
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        {
                            // Five entries with Layer.class last, naming the element type of
                            // layers_.
                            Object[] objs = {"", "", "", "", Layer.class};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new Frame();
                    case 4:
                        return new FrameBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (Frame.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class FrameBuilder extends zzau.zza<Frame, FrameBuilder> implements zzcf {
                public FrameBuilder() {
                    super(Frame.DEFAULT_INSTANCE);
                }
            }

            /**
             * One entry of Frame.layers_. opacity_ and type_ start at 0, name_, uri_ and mimeType_
             * start non-null, and color_ starts at a fixed negative int.
             */
            public static final class Layer extends zzau<PanoramaProto.Location2.Frame.Layer, PanoramaProto.Location2.Frame.Layer.LayerBuilder> implements zzcf {
                private static volatile zzcn<Layer> PARSER;
                public static final Layer DEFAULT_INSTANCE = new Layer();
                public int bitField0_;
                public int opacity_;
                public int type_;
                private byte memoizedIsInitialized = 2;
                public String name_ = "";
                public int color_ = -2130839438;
                public String uri_ = "";
                public String mimeType_ = "";

                static {
                    zzau.zza(Layer.class, DEFAULT_INSTANCE);
                }

                private Layer() {
                }

                @Override
                public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                    switch (method.ordinal()) {
                        case 0:
                            return memoizedIsInitialized;
                        case 1:
                            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                            return null;
                        case 2:
                            {
                                Environment environment = Environment.OUTDOOR;
                                // Seven strings, then EnvironmentVerifier.INSTANCE. Viewport uses
                                // the same verifier object, so Layer and Viewport share one
                                // Environment mapping.
                                Object[] objs = {"", "", "", "", "", "", "", EnvironmentVerifier.INSTANCE};
                                return zzau.zza(DEFAULT_INSTANCE, "", objs);
                            }
                        case 3:
                            return new Layer();
                        case 4:
                            return new LayerBuilder();
                        case 5:
                            return DEFAULT_INSTANCE;
                        case 6:
                            {
                                zzcn parser = PARSER;
                                if (parser == null) {
                                    synchronized (Layer.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                public static final class LayerBuilder extends zzau.zza<Layer, LayerBuilder> implements zzcf {
                    public LayerBuilder() {
                        super(Layer.DEFAULT_INSTANCE);
                    }
                }
            }
        }

        /**
         * Four ints, northE6_ through westE6_, start at 0, while projection_ and the three limit
         * ints start at fixed non-zero values. There is no cached byte, so case 0 always returns
         * 1.
         */
        public static final class Bounds extends zzau<PanoramaProto.Location2.Bounds, PanoramaProto.Location2.Bounds.BoundsBuilder> implements zzcf {
            private static volatile zzcn<Bounds> PARSER;
            public static final Bounds DEFAULT_INSTANCE = new Bounds();
            public int bitField0_;
            public int northE6_;
            public int southE6_;
            public int eastE6_;
            public int westE6_;
            /**
             * 3 is the number Projection.SPHERICAL carries, so Projection.forNumber(projection_)
             * on a fresh Bounds returns SPHERICAL; a start of 0 would have returned null.
             */
            public int projection_ = 3;
            public int maxLatE6_ = 80000000;
            public int minLatE6_ = -90000000;
            public int maxLngE6_ = 90000000;

            static {
                zzau.zza(Bounds.class, DEFAULT_INSTANCE);
            }

            private Bounds() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return (byte) 1;
                    case 1:
                        return null;
                    case 2:
                        {
                            Projection projection = Projection.SPHERICAL;
                            // Ten entries, with ProjectionVerifier.INSTANCE at index 6 and strings
                            // everywhere else; inserting an entry before it would move it to a new
                            // index.
                            Object[] objs = {"", "", "", "", "", "", ProjectionVerifier.INSTANCE, "", "", ""};
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new Bounds();
                    case 4:
                        return new BoundsBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                synchronized (Bounds.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class BoundsBuilder extends zzau.zza<Bounds, BoundsBuilder> implements zzcf {
                public BoundsBuilder() {
                    super(Bounds.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * The largest record here. It holds view ints, several ints with non-zero starts (maxZoom_
         * 2000, tileWidth_ and tileHeight_ 512, lodLevel_ 4, sourceType_ 1), four strings that
         * start non-null, a boolean, and a pose_ of type ImageDescriptor.Kind that starts null.
         */
        public static final class Viewport extends zzau<PanoramaProto.Location2.Viewport, PanoramaProto.Location2.Viewport.ViewportBuilder> implements zzcf {
            private static volatile zzcn<Viewport> PARSER;
            public static final Viewport DEFAULT_INSTANCE = new Viewport();
            public int bitField0_;
            public boolean fullscreen_;
            public int zoomLevel_;
            public int yaw_;
            public int pitch_;
            public ImageDescriptor.Kind pose_;
            public int fovX_;
            public int fovY_;
            public int roll_;
            private byte memoizedIsInitialized = 2;
            /**
             * Because these ints start at non-zero values in DEFAULT_INSTANCE and in every new
             * Viewport, a test for 0 does not tell whether one of them was ever written.
             */
            public int maxZoom_ = 2000;
            public int tileWidth_ = 512;
            public int tileHeight_ = 512;
            public String attribution_ = "";
            public int lodLevel_ = 4;
            public String copyright_ = "";
            public String creator_ = "";
            public String source_ = "";
            /**
             * Starts at 1, the number of Source.GOOGLE, so Source.forNumber(sourceType_) on a
             * fresh Viewport returns GOOGLE; forNumber(0) would return null.
             */
            public int sourceType_ = 1;

            static {
                zzau.zza(Viewport.class, DEFAULT_INSTANCE);
            }

            private Viewport() {
            }

            @Override
            public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
                switch (method.ordinal()) {
                    case 0:
                        return memoizedIsInitialized;
                    case 1:
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    case 2:
                        {
                            Source source = Source.GOOGLE;
                            // Twenty slots filled by index. SourceVerifier.INSTANCE sits at 16 and
                            // EnvironmentVerifier.INSTANCE at 19, and everything else is a string.
                            // Adding or removing a slot before 16 shifts both verifiers.
                            Object[] objs = new Object[20];
                            objs[0] = "";
                            objs[1] = "";
                            objs[2] = "";
                            objs[3] = "";
                            objs[4] = "";
                            objs[5] = "";
                            objs[6] = "";
                            objs[7] = "";
                            objs[8] = "";
                            objs[9] = "";
                            objs[10] = "";
                            objs[11] = "";
                            objs[12] = "";
                            objs[13] = "";
                            objs[14] = "";
                            objs[15] = "";
                            objs[16] = SourceVerifier.INSTANCE;
                            objs[17] = "";
                            objs[18] = "";
                            Environment environment = Environment.OUTDOOR;
                            objs[19] = EnvironmentVerifier.INSTANCE;
                            return zzau.zza(DEFAULT_INSTANCE, "", objs);
                        }
                    case 3:
                        return new Viewport();
                    case 4:
                        return new ViewportBuilder();
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        {
                            zzcn parser = PARSER;
                            if (parser == null) {
                                // Locks on Viewport.class; parser creation for Layer or Bounds
                                // uses its own class lock and runs independently.
                                synchronized (Viewport.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class ViewportBuilder extends zzau.zza<Viewport, ViewportBuilder> implements zzcf {
                public ViewportBuilder() {
                    // Starts from Viewport.DEFAULT_INSTANCE, so a new builder already carries the
                    // non-zero start values listed in Viewport's fields.
                    super(Viewport.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Two constants, OUTDOOR at 0 and INDOOR at 1. It is declared in Location2 but reached
         * from Frame.Layer and Viewport by its simple name, because nested types see the members
         * of their enclosing type.
         */
        public enum Environment implements zzay {
            OUTDOOR(0),
            INDOOR(1);

            private final int number;

            public static zzba internalGetValueMap() {
                return EnvironmentVerifier.INSTANCE;
            }

            /**
             * forNumber(0) returns OUTDOOR and forNumber(1) returns INDOOR, so an int left at 0
             * decodes to a constant, unlike Source, where 0 gives null.
             */
            public static Environment forNumber(int value) {
                switch (value) {
                    case 0:
                        return OUTDOOR;
                    case 1:
                        return INDOOR;
                    default:
                        return null;
                }
            }

            Environment(int number) {
                this.number = number;
            }

            @Override
            public final int getNumber() {
                return number;
            }

            @Override
            public final String toString() {
                return "" + Environment.class.getName() + "" + Integer.toHexString(System.identityHashCode(this))
                        + " number=" + number + " name=" + name() + "";
            }
        }

        /**
         * Two constants numbered 1 and 2. Its verifier sits in slot 16 of Viewport's case 2 array.
         */
        public enum Source implements zzay {
            GOOGLE(1),
            IMMERSIVE(2);

            private final int number;

            public static zzba internalGetValueMap() {
                return SourceVerifier.INSTANCE;
            }

            /**
             * forNumber(2) returns IMMERSIVE, while 0 and 3 both return null.
             */
            public static Source forNumber(int value) {
                switch (value) {
                    case 1:
                        return GOOGLE;
                    case 2:
                        return IMMERSIVE;
                    default:
                        return null;
                }
            }

            Source(int number) {
                this.number = number;
            }

            @Override
            public final int getNumber() {
                return number;
            }

            @Override
            public final String toString() {
                return "" + Source.class.getName() + "" + Integer.toHexString(System.identityHashCode(this))
                        + " number=" + number + " name=" + name() + "";
            }
        }

        /**
         * Same names and numbers as PanoramaMetadata.ProjectionType but a separate type. Bounds
         * refers to this one through ProjectionVerifier.
         */
        public enum Projection implements zzay {
            SPHERICAL(3),
            CUBIC(4);

            private final int number;

            public static zzba internalGetValueMap() {
                return ProjectionVerifier.INSTANCE;
            }

            /**
             * forNumber(4) returns CUBIC; only 3 and 4 map to constants, and every other int
             * returns null.
             */
            public static Projection forNumber(int value) {
                switch (value) {
                    case 3:
                        return SPHERICAL;
                    case 4:
                        return CUBIC;
                    default:
                        return null;
                }
            }

            Projection(int number) {
                this.number = number;
            }

            @Override
            public final int getNumber() {
                return number;
            }

            @Override
            public final String toString() {
                // Joins the class name, the identity hash in hex, the number and the name. The
                // hash part can change between runs, so the result is not a stable key.
                return "" + Projection.class.getName() + "" + Integer.toHexString(System.identityHashCode(this))
                        + " number=" + number + " name=" + name() + "";
            }
        }
    }
}
