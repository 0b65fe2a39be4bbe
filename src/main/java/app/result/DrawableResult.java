/*
 * Value object for an image result that holds a Drawable, whether it was sampled, and its Coil
 * DataSource. equals compares all three: the drawable through h_2.a, the flag by value, and the
 * DataSource enum constant by identity.
 */
package app.result;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;

import om.h_2;

public final class DrawableResult extends ImageResult {

    public final Drawable drawable;
    public final boolean isSampled;
    public final DataSource dataSource;

    public DrawableResult(Drawable drawable, boolean isSampled, DataSource dataSource) {
        this.drawable = drawable;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawableResult)) {
            return false;
        }
        return h_2.a(drawable, ((DrawableResult) other).drawable) && isSampled == ((DrawableResult) other).isSampled && dataSource == ((DrawableResult) other).dataSource;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields that equals compares, so equal results produce equal hashes.
        return dataSource.hashCode() + androidx.activity.b_2.b(isSampled, drawable.hashCode() * 31, 31);
    }
}
