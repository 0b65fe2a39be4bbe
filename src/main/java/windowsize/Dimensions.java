package windowsize;

import androidx.collection.c_2;

import helpers.AlbumItemStringHelper;

import units.FloatFormatter;

// Holds the calculated spacing and padding values, in dp
public final class Dimensions {
    /**
     * All five fields start at 8 dp and keep that value unless the caller overwrites them, so a
     * fresh instance is already a usable default.
     */
    public float verticalSpacing = 8;
    public float horizontalSpacing = 8;
    public float verticalPadding = 8;
    public float horizontalPadding = 8;
    public float buttonPadding = 8;

    public final float getHorizontalPadding() {
        return horizontalPadding;
    }

    public final float getVerticalPadding() {
        return verticalPadding;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Dimensions)) {
            return false;
        }
        Dimensions other = (Dimensions) o;
        // Equality compares each of the five fields in turn and fails on the first mismatch, so
        // every field hashCode mixes must also be checked here.
        if (!FloatFormatter.areEqual(verticalSpacing, other.verticalSpacing)) {
            return false;
        }
        if (!FloatFormatter.areEqual(horizontalSpacing, other.horizontalSpacing)) {
            return false;
        }
        if (!FloatFormatter.areEqual(verticalPadding, other.verticalPadding)) {
            return false;
        }
        if (!FloatFormatter.areEqual(horizontalPadding, other.horizontalPadding)) {
            return false;
        }
        if (!FloatFormatter.areEqual(buttonPadding, other.buttonPadding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in declaration order with multiplier 31, so reordering this chain
        // changes every hash even when the values stay the same.
        int hash = Float.hashCode(verticalSpacing) * 31;
        int hash1 = AlbumItemStringHelper.hashFloat(horizontalSpacing, hash, 31);
        int hash2 = AlbumItemStringHelper.hashFloat(verticalPadding, hash1, 31);
        int hash3 = AlbumItemStringHelper.hashFloat(horizontalPadding, hash2, 31);
        // The last field is added without a further multiply, which matches the usual 31-based
        // chain where only earlier terms are scaled.
        return Float.hashCode(buttonPadding) + hash3;
    }

    @Override
    public final String toString() {
        String verticalSpacingText = FloatFormatter.format(verticalSpacing);
        String horizontalSpacingText = FloatFormatter.format(horizontalSpacing);
        String verticalPaddingText = FloatFormatter.format(verticalPadding);
        String horizontalPaddingText = FloatFormatter.format(horizontalPadding);
        String buttonPaddingText = FloatFormatter.format(buttonPadding);
        // The builder is filled in two steps and then finished with the closing parenthesis,
        // giving one string listing all five fields by name.
        StringBuilder builder = c_2.d("Dimensions(verticalSpacing=", verticalSpacingText, ", horizontalSpacing=",
                horizontalSpacingText, ", verticalPadding=");
        c_2.h(builder, verticalPaddingText, ", horizontalPadding=", horizontalPaddingText, ", buttonPadding=");
        return AlbumItemStringHelper.appendAndFinish(builder, buttonPaddingText, ")");
    }
}
