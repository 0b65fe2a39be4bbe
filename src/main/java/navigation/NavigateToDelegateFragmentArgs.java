/*
 * Navigation action that carries one PropertyItem to the delegate destination. The constructor
 * rejects null and stores the item under the "propertyItem" key. getArguments copies that entry
 * into a Bundle, as Parcelable or Serializable depending on PropertyItem's type. getActionId names
 * the R.id action. equals and hashCode depend only on whether the key is present and on the item's
 * own equals and hashCode.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToDelegateFragmentArgs implements NavDirections {
    /**
     * Raw map keyed by argument name; "propertyItem" is the only key this class writes.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("propertyItem")) {
            PropertyItem propertyItem = (PropertyItem) this.arguments.get("propertyItem");
            // A non-null item of a type that is not Parcelable takes the Serializable path; a
            // Parcelable type, or a null value, goes to putParcelable.
            if (!Parcelable.class.isAssignableFrom(PropertyItem.class) && propertyItem != null) {
                if (!Serializable.class.isAssignableFrom(PropertyItem.class)) {
                    // Thrown when the Bundle is built, not at construction, if PropertyItem is
                    // neither Parcelable nor Serializable.
                    throw new UnsupportedOperationException(PropertyItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("propertyItem", (Serializable) Serializable.class.cast(propertyItem));
            } else {
                bundle.putParcelable("propertyItem", (Parcelable) Parcelable.class.cast(propertyItem));
            }
        }
        return bundle;
    }

    public final PropertyItem getPropertyItem() {
        return (PropertyItem) this.arguments.get("propertyItem");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NavigateToDelegateFragmentArgs navigateToDelegateFragmentArgs = (NavigateToDelegateFragmentArgs) obj;
        // Presence of the key is compared before the values, so an empty map and a map holding
        // null are not equal.
        if (this.arguments.containsKey("propertyItem") != navigateToDelegateFragmentArgs.arguments.containsKey("propertyItem")) {
            return false;
        }
        return getPropertyItem() == null ? navigateToDelegateFragmentArgs.getPropertyItem() == null : getPropertyItem().equals(navigateToDelegateFragmentArgs.getPropertyItem());
    }

    @Override
    public final int getActionId() {
        return R.id.navigateToDelegateFragment;
    }

    @Override
    public final int hashCode() {
        // For an item hash of 5 this gives 31 * 36 = 1116 plus the action id, so instances with
        // equal items share a hash.
        return 31 * (31 + (getPropertyItem() != null ? getPropertyItem().hashCode() : 0)) + R.id.navigateToDelegateFragment;
    }

    @Override
    public final String toString() {
        return "NavigateToDelegateFragment(actionId=2131362334){propertyItem=" + getPropertyItem() + "}";
    }

    public NavigateToDelegateFragmentArgs(PropertyItem propertyItem) {
        // Null is refused here, so for instances built through this constructor getArguments never
        // reaches the null branch.
        if (propertyItem == null) {
            throw new IllegalArgumentException("Argument \"propertyItem\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("propertyItem", propertyItem);
    }
}
