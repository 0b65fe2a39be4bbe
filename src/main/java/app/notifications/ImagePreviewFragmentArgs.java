/*
 * Describes the navigation action to image preview. The constructor fills a map with a required
 * image array and with share and swipe flags set to false. getArguments copies these values into a
 * Bundle under the same keys, and getActionId names the destination action. Equality and hashing
 * combine the three values, and the hash also adds the action id.
 */
package app.notifications;

import android.os.Bundle;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ImagePreviewFragmentArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * A null array is rejected here, so getArguments never stores a null parcelable array. No method
   * in this class changes share or swipe afterwards.
   */
  @SuppressWarnings("unchecked")
  public ImagePreviewFragmentArgs(ImagesObject[] imagesObject) {
    if (imagesObject == null) {
      throw new IllegalArgumentException("Argument \"imagesObject\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("imagesObject", imagesObject);
    this.arguments.put("share", false);
    this.arguments.put("swipe", false);
  }

  @SuppressWarnings("unchecked")
  public final ImagesObject[] getImagesObject() {
    return (ImagesObject[]) arguments.get("imagesObject");
  }

  @SuppressWarnings("unchecked")
  public final boolean getShare() {
    return (boolean) arguments.get("share");
  }

  @SuppressWarnings("unchecked")
  public final boolean getSwipe() {
    return (boolean) arguments.get("swipe");
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Bundle getArguments() {
    // Each key is copied only if it is present. Instances built through the constructor hold all
    // three keys, so the Bundle has three entries unless the public map was edited.
    Bundle __result = new Bundle();
    if (arguments.containsKey("imagesObject")) {
      ImagesObject[] imagesObject = (ImagesObject[]) arguments.get("imagesObject");
      __result.putParcelableArray("imagesObject", imagesObject);
    }
    if (arguments.containsKey("share")) {
      boolean share = (boolean) arguments.get("share");
      __result.putBoolean("share", share);
    }
    if (arguments.containsKey("swipe")) {
      boolean swipe = (boolean) arguments.get("swipe");
      __result.putBoolean("swipe", swipe);
    }
    return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.navigateToImagePreviewFragment;
  }

  @Override
  public final boolean equals(Object object) {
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
    if (getSwipe() != that.getSwipe()) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Worked example with an empty array and both flags false: 31*1+1=32, then 31*32+0=992, then
    // 31*992+0=30752, and finally 31*30752+actionId, with int overflow wrapping.
    result = 31 * result + java.util.Arrays.hashCode(getImagesObject());
    result = 31 * result + (getShare() ? 1 : 0);
    result = 31 * result + (getSwipe() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    // Concatenating the array prints its type and identity hash, not the ImagesObject elements.
    return "NavigateToImagePreviewFragment(actionId=" + getActionId() + "){"
        + "imagesObject=" + getImagesObject()
        + ", share=" + getShare()
        + ", swipe=" + getSwipe()
        + "}";
  }
}
