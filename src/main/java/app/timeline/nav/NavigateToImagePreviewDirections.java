/*
 * Navigation action toward the image preview destination, identified by
 * R.id.navigateToImagePreviewFragment. The constructor stores the image array, the share and swipe
 * flags and the index in a map under their argument names. getArguments copies each present entry
 * into a Bundle under the same key, as a Parcelable array, two booleans and an int. The getters
 * unbox the stored values, and equals, hashCode and toString are built from them plus the action
 * id.
 */
package app.timeline.nav;

import android.os.Bundle;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToImagePreviewDirections implements NavDirections {
  /**
   * Argument values keyed by name, boxed when put and cast back by the getters.
   */
  public final HashMap arguments = new HashMap();

  public NavigateToImagePreviewDirections(ImagesObject[] imagesObject, boolean share,
      boolean swipe, int index) {
    // imagesObject is the one argument checked here; the others are primitives and cannot be null.
    if (imagesObject == null) {
      throw new IllegalArgumentException("Argument \"imagesObject\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("imagesObject", imagesObject);
    this.arguments.put("share", share);
    this.arguments.put("swipe", swipe);
    this.arguments.put("index", index);
  }

  @Override
  public int getActionId() {
    return R.id.navigateToImagePreviewFragment;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The constructor always stores all four keys, so each check passes for instances built here.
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
    if (arguments.containsKey("index")) {
      int index = (int) arguments.get("index");
      __result.putInt("index", index);
    }
    return __result;
  }

  public ImagesObject[] getImagesObject() {
    return (ImagesObject[]) arguments.get("imagesObject");
  }

  @SuppressWarnings("unchecked")
  public boolean getShare() {
    return (boolean) arguments.get("share");
  }

  @SuppressWarnings("unchecked")
  public boolean getSwipe() {
    return (boolean) arguments.get("swipe");
  }

  @SuppressWarnings("unchecked")
  public int getIndex() {
    return (int) arguments.get("index");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToImagePreviewDirections that = (NavigateToImagePreviewDirections) object;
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
    if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
      return false;
    }
    if (getIndex() != that.getIndex()) {
      return false;
    }
    return getActionId() == that.getActionId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the values in a fixed order with multiplier 31. Arrays.hashCode mixes the array's
    // elements, and the booleans add 1 or 0.
    result = 31 * result + java.util.Arrays.hashCode(getImagesObject());
    result = 31 * result + (getShare() ? 1 : 0);
    result = 31 * result + (getSwipe() ? 1 : 0);
    result = 31 * result + getIndex();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // The array is printed in its default Object form, not element by element.
    return "NavigateToImagePreviewFragment(actionId=" + getActionId() + "){"
        + "imagesObject=" + getImagesObject()
        + ", share=" + getShare()
        + ", swipe=" + getSwipe()
        + ", index=" + getIndex()
        + "}";
  }
}
