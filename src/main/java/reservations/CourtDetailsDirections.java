/*
 * Describes the navigation action to the court details screen, carrying a reservation category and
 * a selected unit, both required to be non-null. The constructor stores them in a name-keyed map.
 * getArguments converts each one into a Bundle entry for the navigation library, choosing
 * Parcelable or Serializable storage by the declared type. The getters, equals, hashCode and
 * toString read the same map.
 */
package reservations;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.reservation.categories.CategoryData;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

public final class CourtDetailsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public CourtDetailsDirections(CategoryData reservationCategory,
      Unit selectedUnit) {
    if (reservationCategory == null) {
      throw new IllegalArgumentException("Argument \"reservation_category\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("reservation_category", reservationCategory);
    if (selectedUnit == null) {
      throw new IllegalArgumentException("Argument \"selected_unit\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("selected_unit", selectedUnit);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("reservation_category")) {
      CategoryData reservationCategory = (CategoryData) arguments.get("reservation_category");
      // The test is on the declared class CategoryData, not on the runtime value. If that class is
      // Parcelable, or the value is null, it goes in as a Parcelable. Otherwise it goes in as a
      // Serializable if possible, and failing both the call throws UnsupportedOperationException.
      // A null can reach here only if the public map was changed after construction.
      if (Parcelable.class.isAssignableFrom(CategoryData.class) || reservationCategory == null) {
        __result.putParcelable("reservation_category", Parcelable.class.cast(reservationCategory));
      } else if (Serializable.class.isAssignableFrom(CategoryData.class)) {
        __result.putSerializable("reservation_category", Serializable.class.cast(reservationCategory));
      } else {
        throw new UnsupportedOperationException(CategoryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("selected_unit")) {
      Unit selectedUnit = (Unit) arguments.get("selected_unit");
      // Makes the same choice for the unit, again decided by the Unit class itself.
      if (Parcelable.class.isAssignableFrom(Unit.class) || selectedUnit == null) {
        __result.putParcelable("selected_unit", Parcelable.class.cast(selectedUnit));
      } else if (Serializable.class.isAssignableFrom(Unit.class)) {
        __result.putSerializable("selected_unit", Serializable.class.cast(selectedUnit));
      } else {
        throw new UnsupportedOperationException(Unit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Identifies the navigation action that the navigation library performs with these arguments.
   */
  @Override
  public int getActionId() {
    return R.id.navigateToCourtDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  public CategoryData getReservationCategory() {
    return (CategoryData) arguments.get("reservation_category");
  }

  @SuppressWarnings("unchecked")
  public Unit getSelectedUnit() {
    return (Unit) arguments.get("selected_unit");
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
    CourtDetailsDirections that = (CourtDetailsDirections) object;
    if (arguments.containsKey("reservation_category") != that.arguments.containsKey("reservation_category")) {
      return false;
    }
    // Null-safe comparison: equal when both are null, otherwise decided by the category's own
    // equals.
    if (getReservationCategory() != null ? !getReservationCategory().equals(that.getReservationCategory()) : that.getReservationCategory() != null) {
      return false;
    }
    if (arguments.containsKey("selected_unit") != that.arguments.containsKey("selected_unit")) {
      return false;
    }
    if (getSelectedUnit() != null ? !getSelectedUnit().equals(that.getSelectedUnit()) : that.getSelectedUnit() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds with multiplier 31, using 0 for null. With a category hash of 5 and a unit hash of 7:
    // 31*1+5 = 36, then 36*31+7 = 1123, then 1123*31 plus the action id, wrapping on int overflow.
    result = 31 * result + (getReservationCategory() != null ? getReservationCategory().hashCode() : 0);
    result = 31 * result + (getSelectedUnit() != null ? getSelectedUnit().hashCode() : 0);
    result = 31 * result + R.id.navigateToCourtDetailsFragment;
    return result;
  }

  @Override
  public String toString() {
    return "NavigateToCourtDetailsFragment(actionId=2131362329){"
        + "reservationCategory=" + getReservationCategory()
        + ", selectedUnit=" + getSelectedUnit()
        + "}";
  }
}
