/*
 * Navigation directions to the image preview destination. They carry an image array plus share and
 * swipe flags in a map, and turn them into a Bundle when navigation reads the arguments. The
 * constructor sets all three keys, so every getter finds a value. equals and hashCode use the same
 * three values, and hashCode also mixes in the action id.
 */
package app.fragments;

import android.os.Bundle;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToImagePreviewAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public NavigateToImagePreviewAction(ImagesObject[] imagesObject) {
        // Null is refused at once, before anything is stored. share and swipe start false, and the
        // class has no setters for them.
        if (imagesObject == null) {
            throw new IllegalArgumentException("Argument \"imagesObject\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("imagesObject", imagesObject);
        this.arguments.put("share", false);
        this.arguments.put("swipe", false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        // Each key is copied only if present. Since the constructor sets all three, the bundle
        // holds the array under imagesObject and both boolean flags.
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("imagesObject")) {
            ImagesObject[] imagesObject = (ImagesObject[]) this.arguments.get("imagesObject");
            __outArguments.putParcelableArray("imagesObject", imagesObject);
        }
        if (this.arguments.containsKey("share")) {
            boolean share = (boolean) this.arguments.get("share");
            __outArguments.putBoolean("share", share);
        }
        if (this.arguments.containsKey("swipe")) {
            boolean swipe = (boolean) this.arguments.get("swipe");
            __outArguments.putBoolean("swipe", swipe);
        }
        return __outArguments;
    }

    @Override
    public int getActionId() {
        return R.id.navigateToImagePreviewFragment;
    }

    public ImagesObject[] getImagesObject() {
        return (ImagesObject[]) this.arguments.get("imagesObject");
    }

    public boolean getShare() {
        return (boolean) this.arguments.get("share");
    }

    public boolean getSwipe() {
        return (boolean) this.arguments.get("swipe");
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
        if (this.arguments.containsKey("imagesObject") != that.arguments.containsKey("imagesObject")) {
            return false;
        }
        // Arrays are compared by reference through Object.equals, so two actions holding distinct
        // arrays with the same elements are not equal.
        if (getImagesObject() != null ? !getImagesObject().equals(that.getImagesObject()) : that.getImagesObject() != null) {
            return false;
        }
        if (this.arguments.containsKey("share") != that.arguments.containsKey("share")) {
            return false;
        }
        if (getShare() != that.getShare()) {
            return false;
        }
        if (this.arguments.containsKey("swipe") != that.arguments.containsKey("swipe")) {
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
        // Worked example with an empty array, where Arrays.hashCode gives 1, share false and swipe
        // true: the running value goes 32, then 992, then 30753, then 953343 plus the action id.
        // Larger values wrap around in int arithmetic.
        result = 31 * result + Arrays.hashCode(getImagesObject());
        result = 31 * result + (getShare() ? 1 : 0);
        result = 31 * result + (getSwipe() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // The array prints as its default type-and-hash text, not as its elements.
        return "NavigateToImagePreviewFragment(actionId=" + getActionId() + "){" +
                "imagesObject=" + getImagesObject() +
                ", share=" + getShare() +
                ", swipe=" + getSwipe() +
                "}";
    }
}
