/*
 * Navigation action that carries one ZalvoTecData value to the destination reached by
 * R.id.navigateToBusinessDetailsFragment. The constructor stores the value in the arguments map
 * under the key "zalvoTecData", and getArguments converts that map into a Bundle for the
 * navigation library. equals, hashCode and toString all read the value back through
 * getZalvoTecData and combine it with getActionId.
 */
package app.discover;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.discover.ZalvoTecData;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToBusinessDetailsAction implements NavDirections {
    /**
     * Public and mutable, so entries can change after construction; every other method reads the
     * value back from here by its key.
     */
    public final HashMap arguments = new HashMap();

    public NavigateToBusinessDetailsAction(ZalvoTecData zalvoTecData) {
        // Rejecting null up front means the null case in getArguments is reached only if the map
        // is altered afterwards.
        if (zalvoTecData == null) {
            throw new IllegalArgumentException("Argument \"zalvoTecData\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("zalvoTecData", zalvoTecData);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("zalvoTecData")) {
            ZalvoTecData zalvoTecData = (ZalvoTecData) arguments.get("zalvoTecData");
            // Chooses the bundle form by the declared class: Parcelable wins, Serializable is the
            // fallback, and any other class throws when the arguments are requested, not when the
            // action is built.
            if (Parcelable.class.isAssignableFrom(ZalvoTecData.class) || zalvoTecData == null) {
                __result.putParcelable("zalvoTecData", (Parcelable) Parcelable.class.cast(zalvoTecData));
            } else if (Serializable.class.isAssignableFrom(ZalvoTecData.class)) {
                __result.putSerializable("zalvoTecData", (Serializable) Serializable.class.cast(zalvoTecData));
            } else {
                throw new UnsupportedOperationException(ZalvoTecData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.navigateToBusinessDetailsFragment;
    }

    public final ZalvoTecData getZalvoTecData() {
        return (ZalvoTecData) arguments.get("zalvoTecData");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NavigateToBusinessDetailsAction that = (NavigateToBusinessDetailsAction) object;
        // Equality needs the same key presence and equal values, so two actions that both lack the
        // key compare equal.
        if (arguments.containsKey("zalvoTecData") != that.arguments.containsKey("zalvoTecData")) {
            return false;
        }
        if (getZalvoTecData() != null ? !getZalvoTecData().equals(that.getZalvoTecData()) : that.getZalvoTecData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Example: with a null value this step gives 31*1+0 = 31, and the next gives 31*31 +
        // actionId = 961 + actionId.
        result = 31 * result + ((getZalvoTecData() != null ? getZalvoTecData().hashCode() : 0));
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "NavigateToBusinessDetailsFragment(actionId=" + getActionId() + "){" +
                "zalvoTecData=" + getZalvoTecData() +
                "}";
    }
}
