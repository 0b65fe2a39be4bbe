/*
 * Carries the two arguments for one navigation action, a service Unit and a ServicesItem, as a
 * NavDirections object. The constructor rejects nulls and stores both values in the arguments map
 * under fixed keys; getArguments turns that map into a Bundle, and getActionId names the action,
 * which a NavController pairs with that Bundle. equals, hashCode and toString all read the same
 * map through the two getters.
 */
package requests;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.service.ServicesItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToRequestsCategoriesArgs implements NavDirections {
    /**
     * Keyed by the bundle keys "service_unit" and "service_vendor"; the constructor fills both,
     * and the getters return null for a key that is absent.
     */
    public final HashMap arguments = new HashMap();

    public NavigateToRequestsCategoriesArgs(Unit unit, ServicesItem servicesItem) {
        if (unit == null) {
            throw new IllegalArgumentException("Argument \"service_unit\" is marked as non-null but was passed a null value.");
        }
        // The unit is stored before the vendor is checked, but a null vendor still throws, so no
        // half-filled instance leaves the constructor.
        this.arguments.put("service_unit", unit);
        if (servicesItem == null) {
            throw new IllegalArgumentException("Argument \"service_vendor\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("service_vendor", servicesItem);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("service_unit")) {
            Unit unit = (Unit) this.arguments.get("service_unit");
            // The branch depends only on Unit's declared type, except that a null value always
            // takes the Parcelable path, where Parcelable.class.cast(null) yields null.
            if (Parcelable.class.isAssignableFrom(Unit.class) || unit == null) {
                bundle.putParcelable("service_unit", (Parcelable) Parcelable.class.cast(unit));
            } else if (Serializable.class.isAssignableFrom(Unit.class)) {
                bundle.putSerializable("service_unit", (Serializable) Serializable.class.cast(unit));
            } else {
                // Reached only when Unit implements neither Parcelable nor Serializable and the
                // value is non-null.
                throw new UnsupportedOperationException(Unit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("service_vendor")) {
            ServicesItem servicesItem = (ServicesItem) this.arguments.get("service_vendor");
            if (Parcelable.class.isAssignableFrom(ServicesItem.class) || servicesItem == null) {
                bundle.putParcelable("service_vendor", (Parcelable) Parcelable.class.cast(servicesItem));
            } else if (Serializable.class.isAssignableFrom(ServicesItem.class)) {
                bundle.putSerializable("service_vendor", (Serializable) Serializable.class.cast(servicesItem));
            } else {
                throw new UnsupportedOperationException(ServicesItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.navigateToRequestsCategoriesFragment;
    }

    public Unit getServiceUnit() {
        return (Unit) this.arguments.get("service_unit");
    }

    public ServicesItem getServiceVendor() {
        return (ServicesItem) this.arguments.get("service_vendor");
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NavigateToRequestsCategoriesArgs navigateToRequestsCategoriesArgs = (NavigateToRequestsCategoriesArgs) obj;
        // Presence of each key must match before values are compared; a null value equals only
        // another null.
        if (this.arguments.containsKey("service_unit") != navigateToRequestsCategoriesArgs.arguments.containsKey("service_unit")) {
            return false;
        }
        if (getServiceUnit() != null) {
            if (!getServiceUnit().equals(navigateToRequestsCategoriesArgs.getServiceUnit())) {
                return false;
            }
        } else {
            if (navigateToRequestsCategoriesArgs.getServiceUnit() != null) {
                return false;
            }
        }
        if (this.arguments.containsKey("service_vendor") != navigateToRequestsCategoriesArgs.arguments.containsKey("service_vendor")) {
            return false;
        }
        if (getServiceVendor() != null) {
            if (!getServiceVendor().equals(navigateToRequestsCategoriesArgs.getServiceVendor())) {
                return false;
            }
        } else {
            if (navigateToRequestsCategoriesArgs.getServiceVendor() != null) {
                return false;
            }
        }
        return true;
    }

    @Override 
    public int hashCode() {
        // Computed as 31 * ((u + 31) * 31 + v) + actionId, with a null hashing as 0; for u = 1 and
        // v = 2 that is 31 * 994 + actionId = 30814 + actionId, and int overflow wraps silently.
        return 31 * (((getServiceUnit() != null ? getServiceUnit().hashCode() : 0) + 31) * 31
                + (getServiceVendor() != null ? getServiceVendor().hashCode() : 0)) + R.id.navigateToRequestsCategoriesFragment;
    }

    @Override 
    public String toString() {
        // Each value prints through its own toString, and a null shows as "null".
        return "NavigateToRequestsCategoriesFragment(actionId=2131362374){serviceUnit=" + getServiceUnit() + ", serviceVendor=" + getServiceVendor() + "}";
    }
}
