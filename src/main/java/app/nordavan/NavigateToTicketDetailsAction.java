/*
 * Navigation directions to the ticket-details destination that carry a permit-details String, a
 * selected Unit and an int named args. The constructor validates and stores all three in an
 * argument map. getArguments copies each present entry into a Bundle under the same key, choosing
 * putParcelable or putSerializable for the Unit by its type. Equality compares the three values
 * one by one, and hashCode folds them together with the fixed action id.
 */
package app.nordavan;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToTicketDetailsAction implements NavDirections {

    /**
     * Keyed by the same strings that getArguments uses as Bundle keys; values are boxed, so args
     * is held as an Integer.
     */
    public final HashMap arguments = new HashMap();

    public NavigateToTicketDetailsAction(String truckPermitDetails, Unit selectedUnit, int args) {
        // When both references are null, the exception names truck_permit_details, because it is
        // checked first.
        if (truckPermitDetails == null) {
            throw new IllegalArgumentException(
                "Argument \"truck_permit_details\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("truck_permit_details", truckPermitDetails);
        if (selectedUnit == null) {
            throw new IllegalArgumentException(
                "Argument \"selected_unit\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("selected_unit", selectedUnit);
        // The int needs no null check; it is autoboxed into the map.
        this.arguments.put("args", args);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("truck_permit_details")) {
            String truckPermitDetails = (String) arguments.get("truck_permit_details");
            __outBundle.putString("truck_permit_details", truckPermitDetails);
        }
        if (arguments.containsKey("selected_unit")) {
            Unit selectedUnit = (Unit) arguments.get("selected_unit");
            // Unit's runtime type picks the Bundle method; Parcelable is preferred when both
            // interfaces apply.
            if (Parcelable.class.isAssignableFrom(Unit.class) || selectedUnit == null) {
                __outBundle.putParcelable("selected_unit", (Parcelable) Parcelable.class
                    .cast(selectedUnit));
            } else if (Serializable.class.isAssignableFrom(Unit.class)) {
                __outBundle.putSerializable("selected_unit", (Serializable) Serializable.class
                    .cast(selectedUnit));
            } else {
                // Raised when getArguments runs, not at construction, if Unit is neither
                // Parcelable nor Serializable.
                throw new UnsupportedOperationException(Unit.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("args")) {
            int args = (int) arguments.get("args");
            __outBundle.putInt("args", args);
        }
        return __outBundle;
    }

    @Override
    public int getActionId() {
        return R.id.navigateToTicketDetailsFragment;
    }

    public String getTruckPermitDetails() {
        return (String) arguments.get("truck_permit_details");
    }

    public Unit getSelectedUnit() {
        return (Unit) arguments.get("selected_unit");
    }

    public int getArgs() {
        // Unboxes the stored Integer; a missing args entry throws NullPointerException.
        return (int) arguments.get("args");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        NavigateToTicketDetailsAction that = (NavigateToTicketDetailsAction) object;

        if (arguments.containsKey("truck_permit_details")
            != that.arguments.containsKey("truck_permit_details")) {
            return false;
        }
        // String equality is by content, so two actions built from equal details strings match
        // here.
        if (getTruckPermitDetails() != null
            ? !getTruckPermitDetails().equals(that.getTruckPermitDetails())
            : that.getTruckPermitDetails() != null) {
            return false;
        }
        if (arguments.containsKey("selected_unit") != that.arguments.containsKey("selected_unit")) {
            return false;
        }
        if (getSelectedUnit() != null
            ? !getSelectedUnit().equals(that.getSelectedUnit())
            : that.getSelectedUnit() != null) {
            return false;
        }
        if (arguments.containsKey("args") != that.arguments.containsKey("args")) {
            return false;
        }
        if (getArgs() != that.getArgs()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result =
            31 * result + (getTruckPermitDetails() != null ? getTruckPermitDetails().hashCode() : 0);
        result = 31 * result + (getSelectedUnit() != null ? getSelectedUnit().hashCode() : 0);
        result = 31 * result + getArgs();
        result = 31 * result + getActionId();
        // With hash s for the string, hash u for the unit, args n and action id A, the result is
        // 923521 + 29791*s + 961*u + 31*n + A, wrapping on overflow.
        return result;
    }

    @Override
    public String toString() {
        return "NavigateToTicketDetailsFragment(actionId=" + getActionId() + "){"
            + "truckPermitDetails=" + getTruckPermitDetails()
            + ", selectedUnit=" + getSelectedUnit()
            + ", args=" + getArgs()
            + "}";
    }
}
