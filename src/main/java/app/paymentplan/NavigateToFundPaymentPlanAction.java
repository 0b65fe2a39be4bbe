/*
 * Navigation directions to the fund payment plan destination, carrying a required selected unit
 * and an account id that may be null. Arguments live in a HashMap keyed by their bundle names, and
 * getArguments copies them into a fresh Bundle. equals and hashCode compare argument presence and
 * values plus the action id, so two instances built from equal values are interchangeable.
 */
package app.paymentplan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

public final class NavigateToFundPaymentPlanAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public NavigateToFundPaymentPlanAction(Unit unit, String accountId) {
        // Only the unit is null-checked; a null account id is stored under its key like any other
        // value.
        if (unit == null) {
            throw new IllegalArgumentException("Argument \"selected_unit\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("selected_unit", unit);
        this.arguments.put("account_id", accountId);
    }

    @Override
    public int getActionId() {
        return R.id.navigateToFundPaymentPlanFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("selected_unit")) {
            Unit unit = (Unit) this.arguments.get("selected_unit");
            // The type test is on the declared class, not the instance, and a null unit also takes
            // the Parcelable branch. A Unit type that is neither Parcelable nor Serializable fails
            // here, when the Bundle is built, not at construction.
            if (Parcelable.class.isAssignableFrom(Unit.class) || unit == null) {
                bundle.putParcelable("selected_unit", (Parcelable) Parcelable.class.cast(unit));
            } else if (Serializable.class.isAssignableFrom(Unit.class)) {
                bundle.putSerializable("selected_unit", (Serializable) Serializable.class.cast(unit));
            } else {
                throw new UnsupportedOperationException(Unit.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("account_id")) {
            bundle.putString("account_id", (String) this.arguments.get("account_id"));
        }
        return bundle;
    }

    public String getAccountId() {
        return (String) this.arguments.get("account_id");
    }

    public Unit getSelectedUnit() {
        return (Unit) this.arguments.get("selected_unit");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && NavigateToFundPaymentPlanAction.class == obj.getClass()) {
            NavigateToFundPaymentPlanAction navigateToFundPaymentPlanAction = (NavigateToFundPaymentPlanAction) obj;
            if (this.arguments.containsKey("selected_unit") != navigateToFundPaymentPlanAction.arguments.containsKey("selected_unit")) {
                return false;
            }
            // Null-safe value comparison: two null units count as equal, while a null unit against
            // a non-null one does not.
            if (getSelectedUnit() == null ? navigateToFundPaymentPlanAction.getSelectedUnit() != null : !getSelectedUnit().equals(navigateToFundPaymentPlanAction.getSelectedUnit())) {
                return false;
            }
            if (this.arguments.containsKey("account_id") != navigateToFundPaymentPlanAction.arguments.containsKey("account_id")) {
                return false;
            }
            return getAccountId() == null ? navigateToFundPaymentPlanAction.getAccountId() == null : getAccountId().equals(navigateToFundPaymentPlanAction.getAccountId());
        }
        return false;
    }

    public int hashCode() {
        // Worked value: with unit and account id both null this is ((0 + 31) * 31 + 0) * 31 +
        // actionId = 29791 + actionId. Larger hash codes wrap around in int arithmetic.
        return (((((getSelectedUnit() != null ? getSelectedUnit().hashCode() : 0) + 31) * 31) + (getAccountId() != null ? getAccountId().hashCode() : 0)) * 31) + R.id.navigateToFundPaymentPlanFragment;
    }

    public String toString() {
        return "NavigateToFundPaymentPlanFragment(actionId=2131362340){selectedUnit=" + getSelectedUnit() + ", accountId=" + getAccountId() + "}";
    }
}
