/*
 * Carries the arguments for the navigation action to the info details screen: a required
 * reservation request model and an optional url. The constructor stores both in the arguments map,
 * the typed getters read them back, and getArguments copies them into a Bundle for the navigation
 * component. equals and hashCode compare the stored values, so two directions with the same
 * arguments count as the same.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestModel;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToInfoDetailsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public NavigateToInfoDetailsDirections(PostReservationRequestModel args, String url) {
    // Only args is required; url may be null and is still stored, so its key is always present.
    if (args == null) {
        throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("args", args);
    this.arguments.put("url", url);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("args")) {
      PostReservationRequestModel args = (PostReservationRequestModel) arguments.get("args");
      // The type test is on the declared class, not on the value, so the branch taken is the same
      // for every call; a null args also takes the Parcelable path and is stored as null.
      if (Parcelable.class.isAssignableFrom(PostReservationRequestModel.class) || args == null) {
        __result.putParcelable("args", (Parcelable) Parcelable.class.cast(args));
      } else if (Serializable.class.isAssignableFrom(PostReservationRequestModel.class)) {
        __result.putSerializable("args", (Serializable) Serializable.class.cast(args));
      } else {
        throw new UnsupportedOperationException(PostReservationRequestModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.navigateToInfoDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  public PostReservationRequestModel getArgs() {
    return (PostReservationRequestModel) arguments.get("args");
  }

  @SuppressWarnings("unchecked")
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToInfoDetailsDirections that = (NavigateToInfoDetailsDirections) object;
    // A key present in one map and missing in the other makes the two unequal even when both
    // values read as null.
    if (arguments.containsKey("args") != that.arguments.containsKey("args")) {
      return false;
    }
    if (getArgs() != null ? !getArgs().equals(that.getArgs()) : that.getArgs() != null) {
      return false;
    }
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    // The action id is folded in last; for example, with null args and null url the steps give
    // 31*1+0 = 31, then 31*31+0 = 961, then 31*961 plus the id.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "NavigateToInfoDetailsFragment(actionId=2131362342){"
        + "args=" + getArgs()
        + ", url=" + getUrl()
        + "}";
  }
}
