/*
 * Navigation action from the confirmation screen to the queuing number screen, carrying
 * appointment data, a branch name and a fromConfirmation flag that the constructor always sets to
 * true. The constructor fills the arguments map. getArguments copies those entries into a Bundle
 * for navigation, and the getters, equals, hashCode and toString all read back from the same map.
 */
package app.confirmation;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ConfirmationToQueuingArgs implements NavDirections {
  /**
   * Keyed by argument name; the other methods read only the three keys the constructor writes, so
   * other entries are ignored.
   */
  public final HashMap arguments = new HashMap();

  public ConfirmationToQueuingArgs(AppointmentDataItem appointmentData, String branchName) {
    this.arguments.put("appointmentData", appointmentData);
    this.arguments.put("branchName", branchName);
    this.arguments.put("fromConfirmation", true);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("appointmentData")) {
      AppointmentDataItem appointmentData = (AppointmentDataItem) arguments.get("appointmentData");
      // A null value goes through putParcelable whatever the type; otherwise the class's
      // interfaces decide between Parcelable and Serializable.
      if (Parcelable.class.isAssignableFrom(AppointmentDataItem.class) || appointmentData == null) {
        __result.putParcelable("appointmentData", Parcelable.class.cast(appointmentData));
      } else if (Serializable.class.isAssignableFrom(AppointmentDataItem.class)) {
        __result.putSerializable("appointmentData", Serializable.class.cast(appointmentData));
      } else {
        throw new UnsupportedOperationException(AppointmentDataItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("branchName")) {
      String branchName = (String) arguments.get("branchName");
      __result.putString("branchName", branchName);
    }
    if (arguments.containsKey("fromConfirmation")) {
      // Unboxing cast, which would throw on a null entry; the constructor always stores a boolean
      // here.
      boolean fromConfirmation = (boolean) arguments.get("fromConfirmation");
      __result.putBoolean("fromConfirmation", fromConfirmation);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_navigation_confirmationFragment_to_navigation_queuingNumberFragment;
  }

  @SuppressWarnings("unchecked")
  public AppointmentDataItem getAppointmentData() {
    return (AppointmentDataItem) arguments.get("appointmentData");
  }

  @SuppressWarnings("unchecked")
  public String getBranchName() {
    return (String) arguments.get("branchName");
  }

  @SuppressWarnings("unchecked")
  public boolean getFromConfirmation() {
    return (boolean) arguments.get("fromConfirmation");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      ConfirmationToQueuingArgs that = (ConfirmationToQueuingArgs) object;
      // Equal only when each key is present in both or absent in both and the values match, with
      // null values equal to each other.
      if (arguments.containsKey("appointmentData") != that.arguments.containsKey("appointmentData")) {
        return false;
      }
      if (getAppointmentData() != null ? !getAppointmentData().equals(that.getAppointmentData()) : that.getAppointmentData() != null) {
        return false;
      }
      if (arguments.containsKey("branchName") != that.arguments.containsKey("branchName")) {
        return false;
      }
      if (getBranchName() != null ? !getBranchName().equals(that.getBranchName()) : that.getBranchName() != null) {
        return false;
      }
      if (arguments.containsKey("fromConfirmation") != that.arguments.containsKey("fromConfirmation")) {
        return false;
      }
      if (getFromConfirmation() != that.getFromConfirmation()) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getAppointmentData() != null ? getAppointmentData().hashCode() : 0);
    result = 31 * result + (getBranchName() != null ? getBranchName().hashCode() : 0);
    result = 31 * result + (getFromConfirmation() ? 1 : 0);
    // The action id is constant for this class; each step multiplies the running result by 31 and
    // adds the next field's hash, with a null field counting as 0.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavigationConfirmationFragmentToNavigationQueuingNumberFragment(actionId=" + getActionId() + "){"
        + "appointmentData=" + getAppointmentData()
        + ", branchName=" + getBranchName()
        + ", fromConfirmation=" + getFromConfirmation()
        + "}";
  }
}
