/*
 * Immutable width and height with equality on both floats; toString gives "2.0x3.0" for width 2
 * and height 3.
 */
package app.ui.size;

public final class FloatSize {

    public final float width;
    public final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        if (this == other) return true;
        return (other instanceof FloatSize)
                && width == ((FloatSize)other).width
                && height == ((FloatSize)other).height;
    }

    @Override
    public int hashCode() {
        // XOR of both bit patterns, so 2x3 and 3x2 hash alike.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
