package windowsize;

import hashing.IntHashUtils;

import helpers.AlbumItemStringHelper;

import intrinsics.Intrinsics;

import units.FloatFormatter;

/**
 * Holds the calculated window type information and dimensions.
 * screenWidthInfo and screenHeightInfo classify the screen (Compact, Medium, Expanded),
 * screenWidth and screenHeight are the screen size in dp and windowDimensions holds the
 * spacing and padding values calculated from the screen size.
 */
public final class WindowInfo {
    public final WindowType screenWidthInfo;
    public final WindowType screenHeightInfo;
    public final float screenWidth;
    public final float screenHeight;
    public final int widthPixels;
    public final int heightPixels;
    public final Dimensions windowDimensions;

    /**
     * Nothing is validated here; callers pass the same dp values for the size fields and the pixel
     * fields, so no density conversion happens in this class.
     */
    public WindowInfo(WindowType screenWidthInfo, WindowType screenHeightInfo, float screenWidth, float screenHeight,
            int widthPixels, int heightPixels, Dimensions windowDimensions) {
        this.screenWidthInfo = screenWidthInfo;
        this.screenHeightInfo = screenHeightInfo;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.windowDimensions = windowDimensions;
    }

    public final float getScreenHeight() {
        return screenHeight;
    }

    public final Dimensions getWindowDimensions() {
        return windowDimensions;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowInfo)) {
            return false;
        }
        WindowInfo other = (WindowInfo) o;
        WindowType otherWidthInfo = other.screenWidthInfo;
        // The window types are compared with value equality rather than identity, so any Compact,
        // Medium or Expanded counts as equal to another of its kind.
        if (!Intrinsics.areEqual(screenWidthInfo, otherWidthInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenHeightInfo, other.screenHeightInfo)) {
            return false;
        }
        if (!FloatFormatter.areEqual(screenWidth, other.screenWidth)) {
            return false;
        }
        if (!FloatFormatter.areEqual(screenHeight, other.screenHeight)) {
            return false;
        }
        // Pixel counts are ints and are compared directly, while the dp sizes are floats and go
        // through the float comparison helper.
        if (widthPixels != other.widthPixels) {
            return false;
        }
        if (heightPixels != other.heightPixels) {
            return false;
        }
        // Dimensions takes part in equality, so two infos with the same sizes but different
        // spacing values are not equal.
        if (!Intrinsics.areEqual(windowDimensions, other.windowDimensions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The type fields are dereferenced without a null check, so hashCode throws if either was
        // constructed as null.
        int hash = screenWidthInfo.hashCode() * 31;
        int hash1 = (screenHeightInfo.hashCode() + hash) * 31;
        int hash2 = AlbumItemStringHelper.hashFloat(screenWidth, hash1, 31);
        int hash3 = AlbumItemStringHelper.hashFloat(screenHeight, hash2, 31);
        int hash4 = IntHashUtils.hashInt(widthPixels, hash3, 31);
        int hash5 = IntHashUtils.hashInt(heightPixels, hash4, 31);
        // The dimensions hash is added last without a multiply, ending the same 31-based chain
        // used in Dimensions.
        return windowDimensions.hashCode() + hash5;
    }

    @Override
    public final String toString() {
        String screenWidthText = FloatFormatter.format(screenWidth);
        String screenHeightText = FloatFormatter.format(screenHeight);
        return "WindowInfo(screenWidthInfo=" + screenWidthInfo + ", screenHeightInfo=" + screenHeightInfo
                + ", screenWidth=" + screenWidthText + ", screenHeight=" + screenHeightText + ", widthPixels="
                + widthPixels + ", heightPixels=" + heightPixels + ", windowDimensions=" + windowDimensions + ")";
    }

    // Window size categories
    public abstract static class WindowType {
        public static final class Compact extends WindowType {
            public static final Compact INSTANCE = new Compact();

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Compact)) {
                    return false;
                }
                // Any instance of the same subclass counts as equal, so a second instance created
                // elsewhere still matches INSTANCE.
                return true;
            }

            @Override
            public final int hashCode() {
                return -576187223;
            }

            @Override
            public final String toString() {
                return "Compact";
            }
        }

        public static final class Expanded extends WindowType {
            public static final Expanded INSTANCE = new Expanded();

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Expanded)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return -2021260301;
            }

            @Override
            public final String toString() {
                return "Expanded";
            }
        }

        public static final class Medium extends WindowType {
            public static final Medium INSTANCE = new Medium();

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Medium)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return -434541265;
            }

            @Override
            public final String toString() {
                return "Medium";
            }
        }
    }
}
