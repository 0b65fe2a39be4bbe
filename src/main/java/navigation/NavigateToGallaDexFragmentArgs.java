/*
 * Navigation action that carries one PropertyItem, which may be null, to the GallaDex destination.
 * The constructor stores the item under the "propertyItem" key. getArguments turns that entry into
 * a Bundle, as Parcelable or Serializable depending on PropertyItem's type. getActionId names the
 * R.id action. equals and hashCode depend only on the key's presence and on the item value.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToGallaDexFragmentArgs implements NavDirections {
    /**
     * Raw map keyed by argument name; "propertyItem" is the only key this class writes.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("propertyItem")) {
            PropertyItem propertyItem = (PropertyItem) this.arguments.get("propertyItem");
            // A non-null item of a non-Parcelable type takes the Serializable path; a Parcelable
            // type, or a null value, goes to putParcelable, so null is stored under the key.
            if (!Parcelable.class.isAssignableFrom(PropertyItem.class) && propertyItem != null) {
                if (!Serializable.class.isAssignableFrom(PropertyItem.class)) {
                    // Raised when the Bundle is built, not at construction, if PropertyItem is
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
        NavigateToGallaDexFragmentArgs navigateToGallaDexFragmentArgs = (NavigateToGallaDexFragmentArgs) obj;
        // Presence of the key is compared before the values; two instances both holding null
        // compare equal.
        if (this.arguments.containsKey("propertyItem") != navigateToGallaDexFragmentArgs.arguments.containsKey("propertyItem")) {
            return false;
        }
        return getPropertyItem() == null ? navigateToGallaDexFragmentArgs.getPropertyItem() == null : getPropertyItem().equals(navigateToGallaDexFragmentArgs.getPropertyItem());
    }

    @Override
    public final int getActionId() {
        return R.id.navigateToGallaDexFragment;
    }

    @Override
    public final int hashCode() {
        // A null item counts as 0, giving 31 * 31 = 961 plus the action id; an item hash of 5
        // gives 1116 plus the id.
        return 31 * (31 + (getPropertyItem() != null ? getPropertyItem().hashCode() : 0)) + R.id.navigateToGallaDexFragment;
    }

    @Override
    public final String toString() {
        return "NavigateToGallaDexFragment(actionId=2131362345){propertyItem=" + getPropertyItem() + "}";
    }

    public NavigateToGallaDexFragmentArgs(PropertyItem propertyItem) {
        // Null is accepted and stored as is, so later reads of getPropertyItem may return null.
        this.arguments.put("propertyItem", propertyItem);
    }
}
