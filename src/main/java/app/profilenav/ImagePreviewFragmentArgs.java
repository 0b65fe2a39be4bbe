/*
 * Describes the navigation action to the image preview screen. The constructor fills the arguments
 * map with the images and two flag defaults. getArguments copies whichever keys are present into a
 * Bundle, and getActionId names the destination action. The typed getters, equals, hashCode and
 * toString all read back through the same public map, so removing a flag key from it makes the
 * boolean getters throw when they unbox null.
 */
package app.profilenav;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ImagePreviewFragmentArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ImagePreviewFragmentArgs(ImagesObject[] imagesObject) {
    if (imagesObject == null) {
      throw new IllegalArgumentException("Argument \"imagesObject\" is marked as non-null but was passed a null value.");
    }
    // Only the images come from the caller: share starts true and swipe starts false, and nothing
    // in this class changes them afterwards.
    this.arguments.put("imagesObject", imagesObject);
    this.arguments.put("share", true);
    this.arguments.put("swipe", false);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle result = new Bundle();
    // Each key is copied only when present, so the Bundle mirrors the map's current contents
    // rather than a fixed set of keys.
    if (arguments.containsKey("imagesObject")) {
      ImagesObject[] imagesObject = (ImagesObject[]) arguments.get("imagesObject");
      result.putParcelableArray("imagesObject", imagesObject);
    }
    if (arguments.containsKey("share")) {
      boolean share = (boolean) arguments.get("share");
      result.putBoolean("share", share);
    }
    if (arguments.containsKey("swipe")) {
      boolean swipe = (boolean) arguments.get("swipe");
      result.putBoolean("swipe", swipe);
    }
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.navigateToImagePreviewFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ImagesObject[] getImagesObject() {
    return (ImagesObject[]) arguments.get("imagesObject");
  }

  public boolean getShare() {
    return (boolean)arguments.get("share");
  }

  public boolean getSwipe() {
    return (boolean)arguments.get("swipe");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ImagePreviewFragmentArgs that = (ImagePreviewFragmentArgs) object;
    if (arguments.containsKey("imagesObject") != that.arguments.containsKey("imagesObject")) {
      return false;
    }
    // Arrays are compared with Object.equals, which compares references, so two instances built
    // from separate arrays holding the same items are unequal.
    if (getImagesObject() != null ? !getImagesObject().equals(that.getImagesObject()) : that.getImagesObject() != null) {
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
    return getSwipe() == that.getSwipe();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode hashes the elements and accepts null, so any two instances that equals
    // accepts, which share one array, hash the same.
    result = 31 * result + Arrays.hashCode(getImagesObject());
    result = 31 * result + (getShare() ? 1 : 0);
    result = 31 * result + (getSwipe() ? 1 : 0);
    // action id
    result = 31 * result + 2131362341;
    return result;
  }

  @Override
  public String toString() {
    return "NavigateToImagePreviewFragment(actionId=2131362341){"
        + "imagesObject=" + getImagesObject()
        + ", share=" + getShare()
        + ", swipe=" + getSwipe()
        + "}";
  }
}
