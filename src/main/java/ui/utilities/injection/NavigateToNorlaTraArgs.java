/*
 * Navigation directions for the action whose id getActionId returns, carrying a utility, a
 * selected unit, a selected property and an int provider value. The constructor rejects null
 * objects and stores all four values in a HashMap under snake_case keys, and every other method
 * reads them back from there. getArguments turns the map into a Bundle for the navigation library.
 * equals, hashCode and toString compare or print the same four values, and hashCode and toString
 * also use the action id.
 */
package ui.utilities.injection;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.utilities.Utility;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToNorlaTraArgs implements NavDirections {
    /**
     * Raw map keyed by argument name; each getter casts its entry back to the expected type.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public NavigateToNorlaTraArgs(Utility utility, Unit selectedUnit, PropertyItem selectedProperty, int utilitiesProvider) {
        // Each check runs before its put, so a null argument throws before any later value is
        // stored and no object is built.
        if (utility == null) {
            throw new IllegalArgumentException("Argument \"utility\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("utility", utility);
        if (selectedUnit == null) {
            throw new IllegalArgumentException("Argument \"selected_unit\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("selected_unit", selectedUnit);
        if (selectedProperty == null) {
            throw new IllegalArgumentException("Argument \"selected_property\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("selected_property", selectedProperty);
        // Boxed here and unboxed again in getUtilitiesProvider and getArguments.
        this.arguments.put("utilities_provider", Integer.valueOf(utilitiesProvider));
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
        return R.id.navigateToNorlaTraFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("utility")) {
            Utility utility = (Utility) this.arguments.get("utility");
            // The test uses the declared class, not the value. Parcelable types go through
            // putParcelable, and so does a null value; Serializable types fall back to
            // putSerializable; any other type throws.
            if (Parcelable.class.isAssignableFrom(Utility.class) || utility == null) {
                __result.putParcelable("utility", (Parcelable) Parcelable.class.cast(utility));
            } else if (Serializable.class.isAssignableFrom(Utility.class)) {
                __result.putSerializable("utility", (Serializable) Serializable.class.cast(utility));
            } else {
                throw new UnsupportedOperationException(Utility.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("selected_unit")) {
            Unit selectedUnit = (Unit) this.arguments.get("selected_unit");
            if (Parcelable.class.isAssignableFrom(Unit.class) || selectedUnit == null) {
                __result.putParcelable("selected_unit", (Parcelable) Parcelable.class.cast(selectedUnit));
            } else if (Serializable.class.isAssignableFrom(Unit.class)) {
                __result.putSerializable("selected_unit", (Serializable) Serializable.class.cast(selectedUnit));
            } else {
                throw new UnsupportedOperationException(Unit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("selected_property")) {
            PropertyItem selectedProperty = (PropertyItem) this.arguments.get("selected_property");
            if (Parcelable.class.isAssignableFrom(PropertyItem.class) || selectedProperty == null) {
                __result.putParcelable("selected_property", (Parcelable) Parcelable.class.cast(selectedProperty));
            } else if (Serializable.class.isAssignableFrom(PropertyItem.class)) {
                __result.putSerializable("selected_property", (Serializable) Serializable.class.cast(selectedProperty));
            } else {
                throw new UnsupportedOperationException(PropertyItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("utilities_provider")) {
            // Copied with putInt, so no Parcelable or Serializable check applies to it.
            __result.putInt("utilities_provider", ((Integer) this.arguments.get("utilities_provider")).intValue());
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Utility getUtility() {
        return (Utility) this.arguments.get("utility");
    }

    @SuppressWarnings("unchecked")
    public Unit getSelectedUnit() {
        return (Unit) this.arguments.get("selected_unit");
    }

    @SuppressWarnings("unchecked")
    public PropertyItem getSelectedProperty() {
        return (PropertyItem) this.arguments.get("selected_property");
    }

    @SuppressWarnings("unchecked")
    public int getUtilitiesProvider() {
        // Unboxing relies on the constructor having stored this key.
        return ((Integer) this.arguments.get("utilities_provider")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NavigateToNorlaTraArgs that = (NavigateToNorlaTraArgs) object;
        // For each argument, the presence of its key is compared first and then its value, using
        // null-aware equals; the provider ints are compared with !=.
        if (this.arguments.containsKey("utility") != that.arguments.containsKey("utility")) {
            return false;
        }
        if (getUtility() != null ? !getUtility().equals(that.getUtility()) : that.getUtility() != null) {
            return false;
        }
        if (this.arguments.containsKey("selected_unit") != that.arguments.containsKey("selected_unit")) {
            return false;
        }
        if (getSelectedUnit() != null ? !getSelectedUnit().equals(that.getSelectedUnit()) : that.getSelectedUnit() != null) {
            return false;
        }
        if (this.arguments.containsKey("selected_property") != that.arguments.containsKey("selected_property")) {
            return false;
        }
        if (getSelectedProperty() != null ? !getSelectedProperty().equals(that.getSelectedProperty()) : that.getSelectedProperty() != null) {
            return false;
        }
        if (this.arguments.containsKey("utilities_provider") != that.arguments.containsKey("utilities_provider")) {
            return false;
        }
        if (getUtilitiesProvider() != that.getUtilitiesProvider()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from a seed of 1 and folds in the three object hashes (0 for null), the provider
        // and the action id with factor 31, wrapping on int overflow. Example: with all three
        // hashes 0 and provider 2, the result is 31*(31^4 + 2) = 28629213, plus the action id.
        return 31 * ((31 * ((31 * ((31 * ((31 * result) + (getUtility() != null ? getUtility().hashCode() : 0))) + (getSelectedUnit() != null ? getSelectedUnit().hashCode() : 0))) + (getSelectedProperty() != null ? getSelectedProperty().hashCode() : 0))) + getUtilitiesProvider()) + getActionId();
    }

    @Override
    public String toString() {
        // The label prints the target fragment name, not this class's name.
        return "NavigateToNorlaTraFragment(actionId=" + getActionId() + "){" + "utility=" + getUtility() + ", selectedUnit=" + getSelectedUnit() + ", selectedProperty=" + getSelectedProperty() + ", utilitiesProvider=" + getUtilitiesProvider() + "}";
    }
}
