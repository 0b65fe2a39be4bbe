/*
 * Navigation directions that carry one LatestLaunches argument to the destination behind
 * navigateToLatestLaunchesFragment. The constructor rejects null and stores the value under the
 * "latestLaunches" key. getArguments turns that map entry into a Bundle, while equals and hashCode
 * compare by the stored value.
 */
package brisavan.home.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.public_area.brisavan.LatestLaunches;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class LatestLaunchesNavAction implements NavDirections {
    /**
     * Keyed by argument name; the constructor always fills the single entry.
     */
    public final HashMap arguments = new HashMap();

    public LatestLaunchesNavAction(LatestLaunches latestLaunches) {
        if (latestLaunches == null) {
            throw new IllegalArgumentException("Argument \"latestLaunches\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("latestLaunches", latestLaunches);
    }

    public final LatestLaunches getLatestLaunches() {
        return (LatestLaunches) this.arguments.get("latestLaunches");
    }

    @Override // NavDirections
    public final int getActionId() {
        return R.id.navigateToLatestLaunchesFragment;
    }

    @Override // NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Always true for instances built through the constructor, since it stores the key.
        if (this.arguments.containsKey("latestLaunches")) {
            LatestLaunches latestLaunches = (LatestLaunches) this.arguments.get("latestLaunches");
            // Parcelable is tried first, so a type implementing both interfaces is stored as
            // Parcelable; a null value also takes this branch.
            if (Parcelable.class.isAssignableFrom(LatestLaunches.class) || latestLaunches == null) {
                bundle.putParcelable("latestLaunches", (Parcelable) Parcelable.class.cast(latestLaunches));
            } else if (Serializable.class.isAssignableFrom(LatestLaunches.class)) {
                bundle.putSerializable("latestLaunches", (Serializable) Serializable.class.cast(latestLaunches));
            } else {
                // Only reached when LatestLaunches implements neither interface, so the failure
                // happens when arguments are built, not at construction.
                throw new UnsupportedOperationException(LatestLaunches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LatestLaunchesNavAction.class != obj.getClass()) {
            return false;
        }
        LatestLaunchesNavAction latestLaunchesNavAction = (LatestLaunchesNavAction) obj;
        // Key presence is compared first so that a missing key and a key mapped to null are not
        // treated as equal.
        if (this.arguments.containsKey("latestLaunches") != latestLaunchesNavAction.arguments.containsKey("latestLaunches")) {
            return false;
        }
        return getLatestLaunches() == null ? latestLaunchesNavAction.getLatestLaunches() == null : getLatestLaunches().equals(latestLaunchesNavAction.getLatestLaunches());
    }

    @Override
    public final int hashCode() {
        // With a null value this gives 31 * 31 plus the action id, that is 961 plus the id.
        return (31 * (31 + (getLatestLaunches() != null ? getLatestLaunches().hashCode() : 0))) + R.id.navigateToLatestLaunchesFragment;
    }

    @Override
    public final String toString() {
        return "NavigateToLatestLaunchesFragment(actionId=2131362346){latestLaunches=" + getLatestLaunches() + "}";
    }
}
