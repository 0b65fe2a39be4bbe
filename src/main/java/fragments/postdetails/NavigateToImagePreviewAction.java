/*
 * Navigation directions for the image preview destination. The constructor stores the image array,
 * the index and the share and swipe flags in a map, and getArguments copies each present entry
 * into a Bundle under the same key. Typed getters read the map back, and equals, hashCode and
 * toString are built from those getters plus the action id.
 */
package fragments.postdetails;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.marsaBaghush.R;

import java.util.Arrays;
import java.util.HashMap;

public final class NavigateToImagePreviewAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public NavigateToImagePreviewAction(ImagesObject[] imagesObject, int index) {
    // Only the array needs a null check: index is a primitive and both flags are fixed here.
    if (imagesObject == null) {
      throw new IllegalArgumentException("Argument \"imagesObject\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("imagesObject", imagesObject);
    // One boxed TRUE is shared by both flags, so this constructor gives callers no way to turn
    // sharing or swiping off.
    Boolean enabled = Boolean.TRUE;
    this.arguments.put("share", enabled);
    this.arguments.put("swipe", enabled);
    this.arguments.put("index", index);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The constructor puts every key, so each containsKey check holds for instances built here;
    // the checks only matter if the public map is changed afterwards.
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
    NavigateToImagePreviewAction that = (NavigateToImagePreviewAction) object;
    if (arguments.containsKey("imagesObject") != that.arguments.containsKey("imagesObject")) {
      return false;
    }
    // Arrays are compared with Object.equals, which is reference identity, so only the same array
    // instance matches.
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
    int __result = 1;
    // Example with an empty array (hash 1), both flags true and index 2: 31+1=32, 31*32+1=993,
    // 31*993+1=30784, 31*30784+2=954306, then 31*954306 plus the action id.
    __result = 31 * __result + Arrays.hashCode(getImagesObject());
    __result = 31 * __result + (getShare() ? 1 : 0);
    __result = 31 * __result + (getSwipe() ? 1 : 0);
    __result = 31 * __result + getIndex();
    __result = 31 * __result + getActionId();
    return __result;
  }

  @Override
  public String toString() {
    // The array is concatenated as is, so its identity string appears rather than its elements.
    return "NavigateToImagePreviewFragment(actionId=" + getActionId() + "){"
        + "imagesObject=" + getImagesObject()
        + ", share=" + getShare()
        + ", swipe=" + getSwipe()
        + ", index=" + getIndex()
        + "}";
  }
}
