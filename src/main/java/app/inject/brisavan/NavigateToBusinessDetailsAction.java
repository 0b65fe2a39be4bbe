/*
 * Navigation action that carries one required ZalvoTecData argument to the destination with id
 * navigateToBusinessDetailsFragment. The constructor stores the value in an arguments map under
 * the key "zalvoTecData". getArguments copies that entry into a Bundle, choosing Parcelable or
 * Serializable storage from the class's type. equals, hashCode and toString all read the same map
 * entry.
 */
package app.inject.brisavan;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.discover.ZalvoTecData;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToBusinessDetailsAction implements NavDirections {
    public final HashMap arguments;

    public NavigateToBusinessDetailsAction(ZalvoTecData zalvoTecData) {
        this.arguments = new HashMap();
        // Null is rejected, so every instance built through this constructor starts with a
        // non-null value.
        if (zalvoTecData == null) {
            throw new IllegalArgumentException("Argument \"zalvoTecData\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("zalvoTecData", zalvoTecData);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // If the entry has been removed from the public map, an empty Bundle is returned.
        if (arguments.containsKey("zalvoTecData")) {
            ZalvoTecData zalvoTecData = (ZalvoTecData) arguments.get("zalvoTecData");
            // The type test is on the class, not the value, so a given class always takes the same
            // branch; a null value also takes the Parcelable branch and stores null.
            if (Parcelable.class.isAssignableFrom(ZalvoTecData.class) || zalvoTecData == null) {
                result.putParcelable("zalvoTecData", (Parcelable) Parcelable.class.cast(zalvoTecData));
            } else if (Serializable.class.isAssignableFrom(ZalvoTecData.class)) {
                result.putSerializable("zalvoTecData", (Serializable) Serializable.class.cast(zalvoTecData));
            } else {
                // Thrown only if ZalvoTecData implements neither interface, which then happens on
                // every call.
                throw new UnsupportedOperationException(ZalvoTecData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    @Override
    public final int getActionId() {
        return R.id.navigateToBusinessDetailsFragment;
    }

    @SuppressWarnings("unchecked")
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
        // Key presence is compared first, so an instance without the entry never equals one
        // holding an explicit null.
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
        // Worked example: a value hash of 7 gives 31*(31*1+7) = 1178, plus the action id.
        result = 31 * result + (getZalvoTecData() != null ? getZalvoTecData().hashCode() : 0);
        // The action id is a constant, so two instances with equal data always hash alike.
        result = 31 * result + R.id.navigateToBusinessDetailsFragment;
        return result;
    }

    @Override
    public final String toString() {
        return "NavigateToBusinessDetailsFragment(actionId=" + getActionId() + "){" +
                "zalvoTecData=" + getZalvoTecData() +
                "}";
    }
}
