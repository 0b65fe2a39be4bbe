/*
 * Navigation directions for the business details destination, holding one ZalvoTecData value in a
 * map. getArguments picks how to store it in the Bundle by checking the class at runtime, trying
 * Parcelable first and then Serializable. equals, hashCode and toString all read the value through
 * getZalvoTecData and add the action id.
 */
package fragments.zalvotec;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.discover.ZalvoTecData;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation directions carrying one required ZalvoTecData argument under the key
 * "zalvoTecData".
 */
public final class NavigateToBusinessDetailsAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public NavigateToBusinessDetailsAction(ZalvoTecData zalvoTecData) {
    // Rejecting null here means an instance built through this constructor holds a non-null value,
    // unless the public map is changed later.
    if (zalvoTecData == null) {
      throw new IllegalArgumentException("Argument \"zalvoTecData\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("zalvoTecData", zalvoTecData);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("zalvoTecData")) {
      ZalvoTecData zalvoTecData = (ZalvoTecData) arguments.get("zalvoTecData");
      // The null test lets a missing value through as a Parcelable cast, which accepts null; for a
      // non-null value the class checks alone pick the branch.
      if (Parcelable.class.isAssignableFrom(ZalvoTecData.class) || zalvoTecData == null) {
        __result.putParcelable("zalvoTecData", Parcelable.class.cast(zalvoTecData));
      } else if (Serializable.class.isAssignableFrom(ZalvoTecData.class)) {
        __result.putSerializable("zalvoTecData", Serializable.class.cast(zalvoTecData));
      } else {
        // Reached only if ZalvoTecData is neither Parcelable nor Serializable. The failure
        // then happens when the Bundle is built, not in the constructor.
        throw new UnsupportedOperationException(ZalvoTecData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.navigateToBusinessDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  public ZalvoTecData getZalvoTecData() {
    return (ZalvoTecData) arguments.get("zalvoTecData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToBusinessDetailsAction that = (NavigateToBusinessDetailsAction) object;
    if (arguments.containsKey("zalvoTecData") != that.arguments.containsKey("zalvoTecData")) {
      return false;
    }
    // Null-safe comparison of the listings, delegating to ZalvoTecData.equals.
    if (getZalvoTecData() != null ? !getZalvoTecData().equals(that.getZalvoTecData()) : that.getZalvoTecData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Example with a data hash of 7: 31*1+7=38, and the return line gives 31*38=1178 plus the
    // action id.
    __result = 31 * __result + (getZalvoTecData() != null ? getZalvoTecData().hashCode() : 0);
    return (31 * __result) + getActionId();
  }

  @Override
  public String toString() {
    // The argument text comes from ZalvoTecData.toString.
    return "NavigateToBusinessDetailsFragment(actionId=" + getActionId() + "){"
        + "zalvoTecData=" + getZalvoTecData()
        + "}";
  }
}
