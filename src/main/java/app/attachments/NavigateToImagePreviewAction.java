/*
 * Navigation directions to the image preview destination. The constructor stores the image array
 * plus share and swipe flags in an argument map, getArguments copies them into a Bundle, and
 * getActionId supplies the action id. Equality and hashing read the same entries through the
 * getters.
 */
package app.attachments;

import android.os.Bundle;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToImagePreviewAction implements NavDirections {

    /**
     * Raw-typed map from argument name to value; its keys are the same strings used as Bundle keys
     * in getArguments.
     */
    public final HashMap arguments = new HashMap();

    public NavigateToImagePreviewAction(ImagesObject[] imagesObject) {
        // Rejects null up front with IllegalArgumentException instead of letting it reach the
        // Bundle.
        if (imagesObject == null) {
            throw new IllegalArgumentException(
                "Argument \"imagesObject\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("imagesObject", imagesObject);
        // Share and swipe have no constructor parameters, so every instance starts with both set
        // to true.
        this.arguments.put("share", true);
        this.arguments.put("swipe", true);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // Each key is copied only if present, so an entry removed from the public map is simply
        // absent from the Bundle.
        if (arguments.containsKey("imagesObject")) {
            ImagesObject[] imagesObject = (ImagesObject[]) arguments.get("imagesObject");
            __outBundle.putParcelableArray("imagesObject", imagesObject);
        }
        if (arguments.containsKey("share")) {
            boolean share = (boolean) arguments.get("share");
            __outBundle.putBoolean("share", share);
        }
        if (arguments.containsKey("swipe")) {
            boolean swipe = (boolean) arguments.get("swipe");
            __outBundle.putBoolean("swipe", swipe);
        }
        return __outBundle;
    }

    @Override
    public int getActionId() {
        return R.id.navigateToImagePreviewFragment;
    }

    public ImagesObject[] getImagesObject() {
        return (ImagesObject[]) arguments.get("imagesObject");
    }

    public boolean getShare() {
        // Unboxes the stored Boolean; a missing share entry makes this throw NullPointerException.
        return (boolean) arguments.get("share");
    }

    public boolean getSwipe() {
        return (boolean) arguments.get("swipe");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        NavigateToImagePreviewAction that = (NavigateToImagePreviewAction) object;

        if (arguments.containsKey("imagesObject") != that.arguments.containsKey("imagesObject")) {
            return false;
        }
        // Array equals is reference identity, so only the same array instance counts as a match,
        // not an array with equal contents.
        if (getImagesObject() != null
            ? !getImagesObject().equals(that.getImagesObject()) : that.getImagesObject() != null) {
            return false;
        }
        if (arguments.containsKey("share") != that.arguments.containsKey("share")) {
            return false;
        }
        if (getShare() != that.getShare()) {
            return false;
        }
        if (arguments.containsKey("swipe") != that.arguments.containsKey("swipe")) {
            return false;
        }
        if (getSwipe() != that.getSwipe()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Arrays.hashCode mixes the element hash codes and yields 0 for a null array.
        result = 31 * result + Arrays.hashCode(getImagesObject());
        result = 31 * result + (getShare() ? 1 : 0);
        result = 31 * result + (getSwipe() ? 1 : 0);
        // With share and swipe true, image hash H and action id A, the result is 924513 + 29791*H
        // + A, wrapping on int overflow.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "NavigateToImagePreviewFragment(actionId=" + getActionId() + "){"
            + "imagesObject=" + getImagesObject()
            + ", share=" + getShare()
            + ", swipe=" + getSwipe()
            + "}";
    }
}
