/*
 * Carries the arguments for the navigation action to the image preview screen: an image array, a
 * start index, and share and swipe flags. The constructor sets share to false and swipe to true,
 * and nothing in this class changes them afterwards. getArguments copies each stored entry into a
 * Bundle under the same key, and the typed getters read the map back with casts. equals and
 * hashCode compare all four values.
 */
package app.navigation.media;

import android.os.Bundle;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToImagePreviewDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public NavigateToImagePreviewDirections(ImagesObject[] imagesObject, int index) {
    // The array is not null-checked; a null array is stored and later written to the Bundle as
    // null.
    this.arguments.put("imagesObject", imagesObject);
    this.arguments.put("share", false);
    this.arguments.put("swipe", true);
    this.arguments.put("index", index);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("imagesObject")) {
      ImagesObject[] imagesObject = (ImagesObject[]) arguments.get("imagesObject");
      __result.putParcelableArray("imagesObject", imagesObject);
    }
    if (arguments.containsKey("share")) {
      // The map holds boxed values, so these casts unbox; containsKey is checked first, so a
      // missing key never reaches them.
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

  @Override
  public int getActionId() {
    return R.id.navigateToImagePreviewFragment;
  }

  @SuppressWarnings("unchecked")
  public ImagesObject[] getImagesObject() {
    return (ImagesObject[]) arguments.get("imagesObject");
  }

  /**
   * Unlike getArguments, the getters do not check the key, so removing share, swipe or index from
   * the public map makes them throw NullPointerException on unboxing.
   */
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
    // Arrays are compared with equals, which is reference identity, so two directions holding
    // different arrays of the same images are unequal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example with a null array, share false, swipe true and index 2: 31, then 961, then 29792,
    // then 923554, then one more step with a fixed constant, where int overflow may wrap.
    result = 31 * result + Arrays.hashCode(getImagesObject());
    result = 31 * result + (getShare() ? 1 : 0);
    result = 31 * result + (getSwipe() ? 1 : 0);
    result = 31 * result + getIndex();
    result = 31 * result + 2131362341;
    return result;
  }

  @Override
  public String toString() {
    return "NavigateToImagePreviewFragment(actionId=2131362341){"
        + "imagesObject=" + getImagesObject()
        + ", share=" + getShare()
        + ", swipe=" + getSwipe()
        + ", index=" + getIndex()
        + "}";
  }
}
