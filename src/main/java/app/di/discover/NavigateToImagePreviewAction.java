/*
 * Describes the navigation action with id R.id.navigateToImagePreviewFragment. It carries an
 * ImagesObject array, a start index, and share and swipe flags that the constructor always sets to
 * true. The values live in a map keyed by argument name. getArguments() copies each present key
 * into a Bundle with the matching typed put, and the getters, equals, hashCode and toString all
 * read back through that map.
 */
package app.di.discover;

import android.os.Bundle;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToImagePreviewAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * There is no null check, so a null array is stored and later put into the Bundle as null.
     */
    public NavigateToImagePreviewAction(ImagesObject[] imagesObject, int index) {
        this.arguments.put("imagesObject", imagesObject);
        this.arguments.put("share", true);
        this.arguments.put("swipe", true);
        this.arguments.put("index", index);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("imagesObject")) {
            ImagesObject[] imagesObject = (ImagesObject[]) this.arguments.get("imagesObject");
            __result.putParcelableArray("imagesObject", imagesObject);
        }

        if (this.arguments.containsKey("share")) {
            // Unboxes the stored Boolean; because the constructor always stores true, every Bundle
            // built here has share and swipe set to true.
            boolean share = (Boolean) this.arguments.get("share");
            __result.putBoolean("share", share);
        }

        if (this.arguments.containsKey("swipe")) {
            boolean swipe = (Boolean) this.arguments.get("swipe");
            __result.putBoolean("swipe", swipe);
        }

        if (this.arguments.containsKey("index")) {
            // The index is passed through unchecked, so any int, negatives included, reaches the
            // Bundle.
            int index = (Integer) this.arguments.get("index");
            __result.putInt("index", index);
        }

        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.navigateToImagePreviewFragment;
    }

    public ImagesObject[] getImagesObject() {
        return (ImagesObject[]) this.arguments.get("imagesObject");
    }

    public boolean getShare() {
        return (Boolean) this.arguments.get("share");
    }

    public boolean getSwipe() {
        return (Boolean) this.arguments.get("swipe");
    }

    public int getIndex() {
        // Unboxing would throw NullPointerException if the key were absent, but the constructor
        // always stores it.
        return (Integer) this.arguments.get("index");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            NavigateToImagePreviewAction that = (NavigateToImagePreviewAction) object;
            if (this.arguments.containsKey("imagesObject") != that.arguments.containsKey("imagesObject")) {
                return false;
            } else if (this.getImagesObject() != null ? !this.getImagesObject().equals(that.getImagesObject()) : that.getImagesObject() != null) {
                return false;
            } else if (this.arguments.containsKey("share") != that.arguments.containsKey("share")) {
                return false;
            } else if (this.getShare() != that.getShare()) {
                return false;
            } else if (this.arguments.containsKey("swipe") != that.arguments.containsKey("swipe")) {
                return false;
            } else if (this.getSwipe() != that.getSwipe()) {
                return false;
            } else if (this.arguments.containsKey("index") != that.arguments.containsKey("index")) {
                return false;
            } else {
                // All four keys are always present, so the key-presence checks pass and equality
                // rests on the array comparison, the two flags and the index.
                return this.getIndex() == that.getIndex();
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Trace with a null array and index 0: Arrays.hashCode gives 0, so the result is 31. The
        // two true flags make it 962, then 29823. Index 0 makes it 924513. Finally it becomes 31
        // times that plus the constant.
        result = 31 * result + Arrays.hashCode(this.getImagesObject());
        result = 31 * result + (this.getShare() ? 1 : 0);
        result = 31 * result + (this.getSwipe() ? 1 : 0);
        result = 31 * result + this.getIndex();
        result = 31 * result + 2131362341;
        return result;
    }

    @Override
    public String toString() {
        return "NavigateToImagePreviewFragment(actionId=2131362341){" +
                "imagesObject=" + getImagesObject() +
                ", share=" + getShare() +
                ", swipe=" + getSwipe() +
                ", index=" + getIndex() +
                "}";
    }
}
