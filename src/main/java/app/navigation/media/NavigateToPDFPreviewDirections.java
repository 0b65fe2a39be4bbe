/*
 * Carries the arguments for the navigation action to the PDF preview screen: a required url, an
 * optional file name and a share flag. The constructor fixes share to false, and getArguments
 * writes the three map entries into a Bundle under their own keys. The getters cast the values
 * back out of the map, and equals and hashCode compare all three.
 */
package app.navigation.media;

import android.os.Bundle;

import com.garnolio.marsaBaghush.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToPDFPreviewDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public NavigateToPDFPreviewDirections(String url, String fileName) {
    // url is the only required argument; a null fileName is accepted and written to the Bundle as
    // null.
    if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("url", url);
    this.arguments.put("fileName", fileName);
    this.arguments.put("share", false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    }
    if (arguments.containsKey("fileName")) {
      String fileName = (String) arguments.get("fileName");
      __result.putString("fileName", fileName);
    }
    // The constructor always puts share, so this branch runs unless the public map was changed.
    if (arguments.containsKey("share")) {
      boolean share = (boolean) arguments.get("share");
      __result.putBoolean("share", share);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.navigateToPDFPreviewFragment;
  }

  @SuppressWarnings("unchecked")
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  public String getFileName() {
    return (String) arguments.get("fileName");
  }

  @SuppressWarnings("unchecked")
  public boolean getShare() {
    // Unboxing throws NullPointerException if the share entry was removed from the map.
    return (boolean) arguments.get("share");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToPDFPreviewDirections that = (NavigateToPDFPreviewDirections) object;
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    // Null-safe comparison: two null urls match, while a null and a non-null url do not.
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (arguments.containsKey("fileName") != that.arguments.containsKey("fileName")) {
      return false;
    }
    if (getFileName() != null ? !getFileName().equals(that.getFileName()) : that.getFileName() != null) {
      return false;
    }
    if (arguments.containsKey("share") != that.arguments.containsKey("share")) {
      return false;
    }
    if (getShare() != that.getShare()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For url "a", a null fileName and share false: 31*1+97 = 128, then 31*128+0 = 3968, then
    // 31*3968+0 = 123008, before the fixed constant is folded in.
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getFileName() != null ? getFileName().hashCode() : 0);
    result = 31 * result + (getShare() ? 1 : 0);
    result = 31 * result + 2131362355;
    return result;
  }

  @Override
  public String toString() {
    return "NavigateToPDFPreviewFragment(actionId=2131362355){"
        + "url=" + getUrl()
        + ", fileName=" + getFileName()
        + ", share=" + getShare()
        + "}";
  }
}
