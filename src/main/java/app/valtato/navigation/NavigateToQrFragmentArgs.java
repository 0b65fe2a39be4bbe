/*
 * Carries one required ValtaToInvites value to the navigateToQrFragment navigation action. The
 * constructor puts the value in the arguments map under "valtaTo". getArguments converts it into a
 * Bundle entry, chosen by whether the declared class is Parcelable or Serializable. equals,
 * hashCode and toString all go through getValtaTo.
 */
package app.valtato.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnolio.fenrilin.domain.beach_pass.ValtaToInvites;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToQrFragmentArgs implements NavDirections {
  @SuppressWarnings("CheckReturnValue")
  @NonNull
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public NavigateToQrFragmentArgs(@NonNull ValtaToInvites valtaTo) {
    // Null is refused here, so the stored value is non-null for every instance made by this
    // constructor.
    if (valtaTo == null) {
      throw new IllegalArgumentException("Argument \"valtaTo\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("valtaTo", valtaTo);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("valtaTo")) {
      ValtaToInvites valtaTo = (ValtaToInvites) arguments.get("valtaTo");
      // Decided by the declared class, so every call picks the same branch; a null value is still
      // written with putParcelable.
      if (Parcelable.class.isAssignableFrom(ValtaToInvites.class) || valtaTo == null) {
        __result.putParcelable("valtaTo", (Parcelable) Parcelable.class.cast(valtaTo));
      } else if (Serializable.class.isAssignableFrom(ValtaToInvites.class)) {
        __result.putSerializable("valtaTo", (Serializable) Serializable.class.cast(valtaTo));
      } else {
        // Thrown on every call if ValtaToInvites is neither Parcelable nor Serializable.
        throw new UnsupportedOperationException(ValtaToInvites.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.navigateToQrFragment;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final ValtaToInvites getValtaTo() {
    return (ValtaToInvites) arguments.get("valtaTo");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToQrFragmentArgs that = (NavigateToQrFragmentArgs) object;
    // Differing key presence alone makes instances unequal, even if both stored values would read
    // as null.
    if (arguments.containsKey("valtaTo") != that.arguments.containsKey("valtaTo")) {
      return false;
    }
    if (getValtaTo() != null ? !getValtaTo().equals(that.getValtaTo()) : that.getValtaTo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // For a null value this gives 31; the next step yields 961 + actionId.
    result = 31 * result + (getValtaTo() != null ? getValtaTo().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "NavigateToQrFragment(actionId=2131362362){"
        + "valtaTo=" + getValtaTo()
        + "}";
  }
}
