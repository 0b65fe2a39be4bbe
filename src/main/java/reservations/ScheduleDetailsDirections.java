/*
 * Describes the navigation action to the schedule details screen with two arguments: a required
 * schedule details item and an int selected type. The values sit in a name-keyed map filled by the
 * constructor. getArguments turns them into a Bundle, storing the item as Parcelable or
 * Serializable according to its declared class. The getters, equals, hashCode and toString all
 * read that map.
 */
package reservations;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.reservation.schedule.ScheduleDetailsItem;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ScheduleDetailsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ScheduleDetailsDirections(ScheduleDetailsItem reservationScheduleDetails,
      int selectedType) {
    if (reservationScheduleDetails == null) {
      throw new IllegalArgumentException("Argument \"reservation_schedule_details\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("reservation_schedule_details", reservationScheduleDetails);
    // The int is boxed to an Integer in the map. getSelectedType and getArguments unbox it, which
    // requires the entry to be present and non-null.
    this.arguments.put("selected_type", selectedType);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("reservation_schedule_details")) {
      ScheduleDetailsItem reservationScheduleDetails = (ScheduleDetailsItem) arguments.get("reservation_schedule_details");
      // Decided by the ScheduleDetailsItem class rather than the stored object. Parcelable types,
      // or a null value, go in with putParcelable; otherwise Serializable types go in with
      // putSerializable. Any other type makes this method throw UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ScheduleDetailsItem.class) || reservationScheduleDetails == null) {
        __result.putParcelable("reservation_schedule_details", Parcelable.class.cast(reservationScheduleDetails));
      } else if (Serializable.class.isAssignableFrom(ScheduleDetailsItem.class)) {
        __result.putSerializable("reservation_schedule_details", Serializable.class.cast(reservationScheduleDetails));
      } else {
        throw new UnsupportedOperationException(ScheduleDetailsItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("selected_type")) {
      int selectedType = (int) arguments.get("selected_type");
      __result.putInt("selected_type", selectedType);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.navigateToScheduleDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  public ScheduleDetailsItem getReservationScheduleDetails() {
    return (ScheduleDetailsItem) arguments.get("reservation_schedule_details");
  }

  @SuppressWarnings("unchecked")
  public int getSelectedType() {
    return (int) arguments.get("selected_type");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ScheduleDetailsDirections that = (ScheduleDetailsDirections) object;
    if (arguments.containsKey("reservation_schedule_details") != that.arguments.containsKey("reservation_schedule_details")) {
      return false;
    }
    // Equal when both items are null, otherwise decided by the item's own equals.
    if (getReservationScheduleDetails() != null ? !getReservationScheduleDetails().equals(that.getReservationScheduleDetails()) : that.getReservationScheduleDetails() != null) {
      return false;
    }
    if (arguments.containsKey("selected_type") != that.arguments.containsKey("selected_type")) {
      return false;
    }
    if (getSelectedType() != that.getSelectedType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hash fold with multiplier 31. An item hashing to 10 with a selected type of 2 gives 31*1+10
    // = 41, then 41*31+2 = 1273, then 1273*31 plus the fixed constant, wrapping on int overflow.
    result = 31 * result + (getReservationScheduleDetails() != null ? getReservationScheduleDetails().hashCode() : 0);
    result = 31 * result + getSelectedType();
    result = 31 * result + 2131362376;
    return result;
  }

  @Override
  public String toString() {
    // The item is printed through its own toString, and a null item appears as the text null.
    return "NavigateToScheduleDetailsFragment(actionId=2131362376){"
        + "reservationScheduleDetails=" + getReservationScheduleDetails()
        + ", selectedType=" + getSelectedType()
        + "}";
  }
}
