/*
 * Navigation action to the QR fragment that carries one ValtaToInvites argument. getArguments
 * turns the stored map entry into a Bundle, and equals, hashCode and toString are all built from
 * the same valtaTo value, so two actions with equal invites compare equal.
 */
package valtato;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.beach_pass.ValtaToInvites;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToQrAction implements NavDirections {

  /**
   * Only "valtaTo" is ever stored. The constructor always puts it, even when null.
   */
  public final HashMap arguments = new HashMap();

  public NavigateToQrAction(ValtaToInvites valtaTo) {
    this.arguments.put("valtaTo", valtaTo);
  }

  @Override
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("valtaTo")) {
      ValtaToInvites valtaTo = (ValtaToInvites) arguments.get("valtaTo");
      // A null value goes through putParcelable even if the type is not Parcelable; otherwise
      // Parcelable is preferred over Serializable, and a type with neither throws.
      if (Parcelable.class.isAssignableFrom(ValtaToInvites.class) || valtaTo == null) {
        __result.putParcelable("valtaTo", Parcelable.class.cast(valtaTo));
      } else if (Serializable.class.isAssignableFrom(ValtaToInvites.class)) {
        __result.putSerializable("valtaTo", Serializable.class.cast(valtaTo));
      } else {
        throw new UnsupportedOperationException(ValtaToInvites.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public final int getActionId() {
    // Fixed destination id; every instance navigates along the same action.
    return R.id.navigateToQrFragment;
  }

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

    NavigateToQrAction that = (NavigateToQrAction) object;
    // Key presence is compared separately so a missing entry differs from a stored null.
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
    // For a null valtaTo this gives 31*(31*1+0)+actionId, that is 961 plus the action id.
    result = 31 * result + (getValtaTo() != null ? getValtaTo().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "NavigateToQrFragment(actionId=" + getActionId() + "){"
        + "valtaTo=" + getValtaTo()
        + "}";
  }
}
