/*
 * Navigation directions for the action R.id.navigateToBillsFragment, carrying one required Utility
 * under the key "utility". The constructor stores it in the arguments map and rejects null.
 * getArguments packs it into a Bundle, and equals and hashCode compare directions by that utility.
 */
package norlatra;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.utilities.Utility;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToBillsArgs implements NavDirections {
    public final HashMap arguments;

    public NavigateToBillsArgs(Utility utility) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // Null fails with IllegalArgumentException, so every constructed instance holds a non-null
        // utility.
        if (utility != null) {
            hashMap.put("utility", utility);
            return;
        }
        throw new IllegalArgumentException("Argument \"utility\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final int getActionId() {
        return R.id.navigateToBillsFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("utility")) {
            Utility utility = (Utility) hashMap.get("utility");
            // The class checks are fixed for Utility: if it implements Parcelable it is always
            // stored as Parcelable; otherwise Serializable is tried, and if neither applies,
            // packing throws.
            if (Parcelable.class.isAssignableFrom(Utility.class) || utility == null) {
                bundle.putParcelable("utility", (Parcelable) Parcelable.class.cast(utility));
            } else if (Serializable.class.isAssignableFrom(Utility.class)) {
                bundle.putSerializable("utility", (Serializable) Serializable.class.cast(utility));
            } else {
                throw new UnsupportedOperationException(Utility.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    /**
     * Returns the stored utility; the cast cannot fail, since only the constructor writes the key.
     */
    public final Utility getUtility() {
        return (Utility) this.arguments.get("utility");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && NavigateToBillsArgs.class == obj.getClass()) {
                NavigateToBillsArgs navigateToBillsArgs = (NavigateToBillsArgs) obj;
                // Presence of the key is compared first; directions are then equal when their
                // utilities are equal by Utility.equals or both are null.
                if (this.arguments.containsKey("utility") != navigateToBillsArgs.arguments.containsKey("utility")) {
                    return false;
                }
                if (getUtility() != null) {
                    if (!getUtility().equals(navigateToBillsArgs.getUtility())) {
                        return false;
                    }
                } else if (navigateToBillsArgs.getUtility() != null) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        if (getUtility() != null) {
            hashCode = getUtility().hashCode();
        } else {
            hashCode = 0;
        }
        // Worked example: a utility hashing to 2 gives 31 * (31 + 2) = 1023, plus the action id;
        // int arithmetic wraps on overflow.
        return (31 * (31 + hashCode)) + R.id.navigateToBillsFragment;
    }

    @Override
    public final String toString() {
        return "NavigateToBillsFragment(actionId=2131362321){utility=" + getUtility() + "}";
    }
}
