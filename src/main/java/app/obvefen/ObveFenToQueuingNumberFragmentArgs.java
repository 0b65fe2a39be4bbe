/*
 * Carries the arguments for one navigation action. The constructor stores them in a map, the
 * getters cast them back, and getArguments turns them into a Bundle whose keys match the map. For
 * the appointment, getArguments picks a Parcelable or Serializable put by checking its class at
 * run time. equals compares key presence and then the value of each argument, and hashCode also
 * folds in the action id.
 */
package app.obvefen;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation action from ObveFen to the queuing number screen; appointment data is required,
 * branch name defaults to null and fromConfirmation to false.
 */
public final class ObveFenToQueuingNumberFragmentArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ObveFenToQueuingNumberFragmentArgs(AppointmentDataItem appointmentData) {
    // Rejecting null here is the only guard. branchName is stored as an explicit null so that its
    // key is present for getArguments and equals.
    if (appointmentData == null) {
      throw new IllegalArgumentException("Argument \"appointmentData\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("appointmentData", appointmentData);
    this.arguments.put("branchName", null);
    this.arguments.put("fromConfirmation", false);
  }

  @SuppressWarnings("unchecked")
  public final AppointmentDataItem getAppointmentData() {
    return (AppointmentDataItem) arguments.get("appointmentData");
  }

  @SuppressWarnings("unchecked")
  public final String getBranchName() {
    return (String) arguments.get("branchName");
  }

  @SuppressWarnings("unchecked")
  public final boolean getFromConfirmation() {
    // Casting to boolean unboxes the stored Boolean. The constructor always stores false, so the
    // cast has a value unless the public map was edited.
    return (boolean) arguments.get("fromConfirmation");
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("appointmentData")) {
      AppointmentDataItem appointmentData = (AppointmentDataItem) arguments.get("appointmentData");
      // The test is on the declared class, not the instance, so every call takes the same branch.
      // A null value also takes the Parcelable put, since casting null succeeds.
      if (Parcelable.class.isAssignableFrom(AppointmentDataItem.class) || appointmentData == null) {
        __result.putParcelable("appointmentData", (Parcelable) Parcelable.class.cast(appointmentData));
      } else if (Serializable.class.isAssignableFrom(AppointmentDataItem.class)) {
        __result.putSerializable("appointmentData", (Serializable) Serializable.class.cast(appointmentData));
      } else {
        // Reached only if the class is neither Parcelable nor Serializable, and only for a
        // non-null value.
        throw new UnsupportedOperationException(AppointmentDataItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("branchName")) {
      String branchName = (String) arguments.get("branchName");
      // With the default null, the key is still written and holds a null string.
      __result.putString("branchName", branchName);
    }
    if (arguments.containsKey("fromConfirmation")) {
      boolean fromConfirmation = (boolean) arguments.get("fromConfirmation");
      __result.putBoolean("fromConfirmation", fromConfirmation);
    }
    return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.action_navigation_obvefen_to_navigation_queuingNumberFragment;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }

    ObveFenToQueuingNumberFragmentArgs that = (ObveFenToQueuingNumberFragmentArgs) object;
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

  @Override
  public final int hashCode() {
    int result = 1;
    // Worked example with appointment hash h, a null branchName and a false flag: 31+h, then
    // 961+31h, then 29791+961h, then 923521+29791h+actionId, wrapping on int overflow.
    result = 31 * result + (getAppointmentData() != null ? getAppointmentData().hashCode() : 0);
    result = 31 * result + (getBranchName() != null ? getBranchName().hashCode() : 0);
    result = 31 * result + (getFromConfirmation() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    // The label is the action's name rather than the class name.
    return "ActionNavigationObvefenToNavigationQueuingNumberFragment(actionId=" + getActionId() + "){"
        + "appointmentData=" + getAppointmentData()
        + ", branchName=" + getBranchName()
        + ", fromConfirmation=" + getFromConfirmation()
        + "}";
  }
}
