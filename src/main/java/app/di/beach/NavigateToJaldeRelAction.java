/*
 * Describes the navigation action with id R.id.navigateToJaldeRelFragment, which carries one
 * required Beach argument. The constructor rejects null and stores the beach in a map keyed
 * "beach". getArguments() packs it into a Bundle as Parcelable or Serializable, depending on what
 * Beach implements. equals and hashCode compare actions by that beach.
 */
package app.di.beach;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.common.Beach;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToJaldeRelAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public NavigateToJaldeRelAction(Beach beach) {
        // Rejecting null here means every instance holds a non-null beach under the key.
        if (beach == null) {
            throw new IllegalArgumentException("Argument \"beach\" is marked as non-null but was passed a null value.");
        }
        arguments.put("beach", beach);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("beach")) {
            Beach beach = (Beach) arguments.get("beach");
            // The type test picks the Bundle method; a null beach is routed to putParcelable,
            // since casting null always succeeds.
            if (Parcelable.class.isAssignableFrom(Beach.class) || beach == null) {
                __result.putParcelable("beach", Parcelable.class.cast(beach));
            } else if (Serializable.class.isAssignableFrom(Beach.class)) {
                __result.putSerializable("beach", Serializable.class.cast(beach));
            } else {
                // Reached only if Beach implements neither interface, at the time getArguments()
                // is called.
                throw new UnsupportedOperationException(Beach.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.navigateToJaldeRelFragment;
    }

    public Beach getBeach() {
        return (Beach) arguments.get("beach");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && NavigateToJaldeRelAction.class == object.getClass()) {
            NavigateToJaldeRelAction that = (NavigateToJaldeRelAction) object;
            if (arguments.containsKey("beach") != that.arguments.containsKey("beach")) {
                return false;
            } else if (getBeach() != null ? !getBeach().equals(that.getBeach()) : that.getBeach() != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // With beach hash h this is 31 * (31 + h) plus the action id; for example, h = 0 gives 961
        // plus the id.
        return 31 * (31 + (getBeach() != null ? getBeach().hashCode() : 0)) + (R.id.navigateToJaldeRelFragment);
    }

    @Override
    public String toString() {
        return "NavigateToJaldeRelFragment(actionId=2131362319){beach=" + getBeach() + "}";
    }
}
