/*
 * Navigation Component directions for the image preview action. They carry the image array, a
 * start index, and share and swipe flags. The constructor fills a map, the typed getters read it
 * back, getArguments copies it into a Bundle, and equals and hashCode compare instances.
 */
package app.event;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.Arrays;
import java.util.HashMap;

public final class ImagePreviewDirections implements NavDirections {
    /**
     * Keyed by argument name; the constructor stores all four keys.
     */
    public final HashMap arguments = new HashMap();

    public ImagePreviewDirections(ImagesObject[] imagesObject, int index) {
        // The image array is required, so a null throws before any argument is stored.
        if (imagesObject == null) {
            throw new IllegalArgumentException("Argument \"imagesObject\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("imagesObject", imagesObject);
        // Share and swipe are always stored as true here; only the images and the index come from
        // the caller.
        Boolean bVal = Boolean.valueOf(true);
        this.arguments.put("share", bVal);
        this.arguments.put("swipe", bVal);
        this.arguments.put("index", Integer.valueOf(index));
    }

    @Override
    public String toString() {
        return "NavigateToImagePreviewFragment(actionId=2131362341){imagesObject=" +
                getImagesObject() + ", share=" + getShare() + ", swipe=" + getSwipe() +
                 ", index=" + getIndex() + "}";
    }

    @Override
    public final int getActionId() {
        return R.id.navigateToImagePreviewFragment;
    }

    public final ImagesObject[] getImagesObject() {
        return (ImagesObject[]) this.arguments.get("imagesObject");
    }

    public final boolean getShare() {
        return (Boolean) this.arguments.get("share");
    }

    public final boolean getSwipe() {
        return (Boolean) this.arguments.get("swipe");
    }

    public final int getIndex() {
        return (Integer) this.arguments.get("index");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // Each key is copied only when present, under the same name: the images as a Parcelable
        // array, share and swipe as booleans, and index as an int.
        if (hashMap.containsKey("imagesObject")) {
            bundle.putParcelableArray("imagesObject", (ImagesObject[]) hashMap.get("imagesObject"));
        }
        if (hashMap.containsKey("share")) {
            bundle.putBoolean("share", (Boolean) hashMap.get("share"));
        }
        if (hashMap.containsKey("swipe")) {
            bundle.putBoolean("swipe", (Boolean) hashMap.get("swipe"));
        }
        if (hashMap.containsKey("index")) {
            bundle.putInt("index", (Integer) hashMap.get("index"));
        }
        return bundle;
    }

    public final int hashCode() {
        // Mixes the array hash, the two flags and the index in base 31, then adds the constant
        // that toString prints as actionId. Int overflow wraps silently. For example, with an
        // array hash of 0, both flags true and index 2: 31*31+1=962, 962*31+1=29823,
        // 29823*31+2=924515, and 924515*31=28659965, to which the constant is added.
        return (getIndex() + ((((((Arrays.hashCode(getImagesObject()) + 31) * 31) + (getShare() ? 1 : 0)) * 31) + (getSwipe() ? 1 : 0)) * 31)) * 31 +
                2131362341;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ImagePreviewDirections.class != obj.getClass()) {
            return false;
        }
        ImagePreviewDirections imagePreviewDirections = (ImagePreviewDirections) obj;
        HashMap hashMap = this.arguments;
        // For each argument, a difference in whether the key is present fails first, then a
        // difference in its value.
        if (hashMap.containsKey("imagesObject") != imagePreviewDirections.
                arguments.containsKey("imagesObject")) {
            return false;
        }
        if (getImagesObject() != null ? !getImagesObject().equals(imagePreviewDirections.
                getImagesObject()) : imagePreviewDirections.getImagesObject() != null) {
            return false;
        }
        if (hashMap.containsKey("share") != imagePreviewDirections.arguments.containsKey("share")) {
            return false;
        }
        if (getShare() != imagePreviewDirections.getShare()) {
            return false;
        }
        if (hashMap.containsKey("swipe") != imagePreviewDirections.arguments.containsKey("swipe")) {
            return false;
        }
        if (getSwipe() != imagePreviewDirections.getSwipe()) {
            return false;
        }
        if (hashMap.containsKey("index") != imagePreviewDirections.arguments.containsKey("index")) {
            return false;
        }
        return getIndex() == imagePreviewDirections.getIndex();
    }
}
