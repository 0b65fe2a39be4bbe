/*
 * Navigation directions to the create-permit destination that carry one selected Unit. The
 * constructor stores the unit under the key selected_unit. getArguments writes it into a Bundle as
 * Parcelable or Serializable, depending on which interface Unit implements, and getActionId names
 * the action.
 */
package app.nordavan;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToCreatePermitAction implements NavDirections {

    /**
     * Raw map whose keys double as the Bundle keys.
     */
    public final HashMap arguments = new HashMap();

    public NavigateToCreatePermitAction(Unit selectedUnit) {
        // Rejects null with IllegalArgumentException, so the stored unit starts out non-null.
        if (selectedUnit == null) {
            throw new IllegalArgumentException(
                "Argument \"selected_unit\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("selected_unit", selectedUnit);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("selected_unit")) {
            Unit selectedUnit = (Unit) arguments.get("selected_unit");
            // The branch depends on Unit's type checked at run time; Parcelable wins when Unit
            // implements both interfaces.
            if (Parcelable.class.isAssignableFrom(Unit.class) || selectedUnit == null) {
                __outBundle.putParcelable("selected_unit", (Parcelable) Parcelable.class
                    .cast(selectedUnit));
            } else if (Serializable.class.isAssignableFrom(Unit.class)) {
                __outBundle.putSerializable("selected_unit", (Serializable) Serializable.class
                    .cast(selectedUnit));
            } else {
                // Thrown when getArguments runs, not at construction, if Unit implements neither
                // interface.
                throw new UnsupportedOperationException(Unit.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __outBundle;
    }

    @Override
    public int getActionId() {
        return R.id.navigateToCreatePermitFragment;
    }

    public Unit getSelectedUnit() {
        return (Unit) arguments.get("selected_unit");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        NavigateToCreatePermitAction that = (NavigateToCreatePermitAction) object;

        if (arguments.containsKey("selected_unit") != that.arguments.containsKey("selected_unit")) {
            return false;
        }
        // Delegates to Unit.equals; since the action id is fixed, two actions with equal units are
        // equal.
        if (getSelectedUnit() != null
            ? !getSelectedUnit().equals(that.getSelectedUnit())
            : that.getSelectedUnit() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSelectedUnit() != null ? getSelectedUnit().hashCode() : 0);
        // With unit hash h and action id A, the result is 961 + 31*h + A, wrapping on overflow.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "NavigateToCreatePermitFragment(actionId=" + getActionId() + "){"
            + "selectedUnit=" + getSelectedUnit()
            + "}";
    }
}
