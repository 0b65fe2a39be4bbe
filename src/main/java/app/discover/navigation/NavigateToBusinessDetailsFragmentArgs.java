/*
 * Carries one required ZalvoTecData value to the navigateToBusinessDetailsFragment navigation
 * action. The constructor stores the value in the arguments map under "zalvoTecData". getArguments
 * later copies it into a Bundle, choosing putParcelable or putSerializable from the declared
 * class. equals, hashCode and toString read the value back through getZalvoTecData.
 */
package app.discover.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnolio.fenrilin.domain.discover.ZalvoTecData;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToBusinessDetailsFragmentArgs implements NavDirections {
  @SuppressWarnings("CheckReturnValue")
  @NonNull
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public NavigateToBusinessDetailsFragmentArgs(@NonNull ZalvoTecData zalvoTecData) {
    // Rejects null up front, so an instance built here always holds a non-null value under the
    // key.
    if (zalvoTecData == null) {
      throw new IllegalArgumentException("Argument \"zalvoTecData\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("zalvoTecData", zalvoTecData);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("zalvoTecData")) {
      ZalvoTecData zalvoTecData = (ZalvoTecData) arguments.get("zalvoTecData");
      // The test is on the class, not the instance, so every call takes the same branch; a null
      // value also goes through putParcelable.
      if (Parcelable.class.isAssignableFrom(ZalvoTecData.class) || zalvoTecData == null) {
        __result.putParcelable("zalvoTecData", (Parcelable) Parcelable.class.cast(zalvoTecData));
      } else if (Serializable.class.isAssignableFrom(ZalvoTecData.class)) {
        __result.putSerializable("zalvoTecData", (Serializable) Serializable.class.cast(zalvoTecData));
      } else {
        // Reached only when ZalvoTecData implements neither interface, in which case every
        // getArguments call throws.
        throw new UnsupportedOperationException(ZalvoTecData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.navigateToBusinessDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final ZalvoTecData getZalvoTecData() {
    return (ZalvoTecData) arguments.get("zalvoTecData");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToBusinessDetailsFragmentArgs that = (NavigateToBusinessDetailsFragmentArgs) object;
    // Key presence is compared first, so an instance lacking the key never equals one that has it,
    // even if both getters return null.
    if (arguments.containsKey("zalvoTecData") != that.arguments.containsKey("zalvoTecData")) {
      return false;
    }
    // Null-safe comparison: equal when both values are null or when the values' own equals says
    // so.
    if (getZalvoTecData() != null ? !getZalvoTecData().equals(that.getZalvoTecData()) : that.getZalvoTecData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // With a null value: 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 + actionId.
    result = 31 * result + (getZalvoTecData() != null ? getZalvoTecData().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "NavigateToBusinessDetailsFragment(actionId=2131362323){"
        + "zalvoTecData=" + getZalvoTecData()
        + "}";
  }
}
