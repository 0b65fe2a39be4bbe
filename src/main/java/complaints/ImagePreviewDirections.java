/*
 * Describes the navigation action to the image preview screen and carries its three arguments: an
 * image array that must not be null, plus share and swipe flags that the constructor fixes to
 * false. The values live in a name-keyed map. getArguments copies them into a Bundle for the
 * navigation library, while the getters, equals, hashCode and toString all read the same map.
 */
package complaints;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.Arrays;
import java.util.HashMap;

public final class ImagePreviewDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ImagePreviewDirections(ImagesObject[] imagesObject) {
    if (imagesObject == null) {
      throw new IllegalArgumentException("Argument \"imagesObject\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("imagesObject", imagesObject);
    this.arguments.put("share", false);
    this.arguments.put("swipe", false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("imagesObject")) {
      // The array goes in as a Parcelable array, so ImagesObject must implement Parcelable for
      // this call to compile.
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
  public int getActionId() {
    return R.id.navigateToImagePreviewFragment;
  }

  @SuppressWarnings("unchecked")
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
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ImagePreviewDirections that = (ImagePreviewDirections) object;
    if (arguments.containsKey("imagesObject") != that.arguments.containsKey("imagesObject")) {
      return false;
    }
    // Arrays compare by reference through Object.equals, so two directions built from separate
    // arrays with equal elements are not equal.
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
  public int hashCode() {
    int result = 1;
    // Folds with multiplier 31. For an empty array with both flags false: 31*1+1 = 32, then 32*31
    // = 992, then 992*31 = 30752, before the fixed constant is added with int overflow wrapping.
    result = 31 * result + Arrays.hashCode(getImagesObject());
    result = 31 * result + (getShare() ? 1 : 0);
    result = 31 * result + (getSwipe() ? 1 : 0);
    result = 31 * result + 2131362341;
    return result;
  }

  @Override
  public String toString() {
    // The array is printed with its default toString, which shows its type and identity hash
    // rather than its elements.
    return "NavigateToImagePreviewFragment(actionId=2131362341){"
        + "imagesObject=" + getImagesObject()
        + ", share=" + getShare()
        + ", swipe=" + getSwipe()
        + "}";
  }
}
