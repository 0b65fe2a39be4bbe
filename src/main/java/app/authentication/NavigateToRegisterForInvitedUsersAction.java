/*
 * Carries the signIn Status to the register-for-invited-users destination as a navigation action.
 * The constructor stores it in a map, getArguments copies it into a Bundle, and getActionId names
 * the target. equals and hashCode compare the stored value, so two actions built with equal Status
 * objects are interchangeable.
 */
package app.authentication;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

public final class NavigateToRegisterForInvitedUsersAction implements NavDirections {
  /**
   * Keys are the argument names used in the Bundle; the constructor always fills the one signIn
   * key.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public NavigateToRegisterForInvitedUsersAction(Status signIn) {
    if (signIn == null) {
      throw new IllegalArgumentException("Argument \"signIn\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("signIn", signIn);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("signIn")) {
      Status signIn = (Status) arguments.get("signIn");
      // The branch depends on whether the Status class implements Parcelable, not on the value. A
      // null value takes the Parcelable branch, since casting null succeeds.
      if (Parcelable.class.isAssignableFrom(Status.class) || signIn == null) {
        __result.putParcelable("signIn", (Parcelable) Parcelable.class.cast(signIn));
      } else if (Serializable.class.isAssignableFrom(Status.class)) {
        __result.putSerializable("signIn", (Serializable) Serializable.class.cast(signIn));
      } else {
        throw new UnsupportedOperationException(Status.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.navigateToRegisterForInvitedUsersFragment;
  }

  @SuppressWarnings("unchecked")
  public Status getSignIn() {
    return (Status) arguments.get("signIn");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToRegisterForInvitedUsersAction that = (NavigateToRegisterForInvitedUsersAction) object;
    if (arguments.containsKey("signIn") != that.arguments.containsKey("signIn")) {
      return false;
    }
    if (getSignIn() != null ? !getSignIn().equals(that.getSignIn()) : that.getSignIn() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a Status hash of h and action id a, the result is 31 * (31 + h) + a.
    result = 31 * result + (getSignIn() != null ? getSignIn().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // The label names the destination id rather than this class.
    return "NavigateToRegisterForInvitedUsersFragment(actionId=" + (com.garnolio.marsaBaghush.R.id.navigateToRegisterForInvitedUsersFragment) + ")" + "{"
        + "signIn=" + getSignIn()
        + "}";
  }
}
