/*
 * Describes one navigation action. The constructor puts two required arguments into a map keyed by
 * name, getArguments copies them into a Bundle under the same keys, and getActionId names the
 * destination. The typed getters read the map back, and equals, hashCode and toString are built on
 * those getters, so two actions with equal arguments compare and hash alike.
 */
package complaints;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garnolio.fenrilin.domain.complaints.categories.ComplaintsCategoriesItems;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation action to the add-new-complaint screen, carrying the chosen complaint category item
 * and unit as arguments.
 * **/
public final class NavigateToAddNewComplaintDirections implements NavDirections {
    /**
     * Keys are "complaint_item" and "complaint_item_unit". Each getter casts the stored value back
     * to its type, so a value of the wrong type under a key fails there with ClassCastException.
     */
    @NonNull
    public final HashMap arguments = new HashMap();

    /**
     * The item is stored before the unit is checked. A null unit still throws, though, so no
     * half-filled instance is ever returned.
     */
    public NavigateToAddNewComplaintDirections(@NonNull ComplaintsCategoriesItems complaintItem, @NonNull Unit complaintItemUnit) {
        if (complaintItem == null) {
            throw new IllegalArgumentException("Argument \"complaint_item\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("complaint_item", complaintItem);
            if (complaintItemUnit == null) {
                throw new IllegalArgumentException("Argument \"complaint_item_unit\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("complaint_item_unit", complaintItemUnit);
            }
        }
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        // Only keys present in the map are written, so a missing key stays out of the Bundle
        // rather than being written as null.
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("complaint_item")) {
            ComplaintsCategoriesItems complaintItem = (ComplaintsCategoriesItems) this.arguments.get("complaint_item");
            // The branch depends on the declared class, not the runtime object. If
            // ComplaintsCategoriesItems implements Parcelable, or the value is null, it goes in
            // with putParcelable; otherwise it must be Serializable.
            if (Parcelable.class.isAssignableFrom(ComplaintsCategoriesItems.class) || complaintItem == null) {
                __outBundle.putParcelable("complaint_item", (Parcelable) Parcelable.class.cast(complaintItem));
            } else {
                if (!Serializable.class.isAssignableFrom(ComplaintsCategoriesItems.class)) {
                    // Reached only when the type is neither Parcelable nor Serializable, so no
                    // Bundle can be built.
                    throw new UnsupportedOperationException(ComplaintsCategoriesItems.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __outBundle.putSerializable("complaint_item", (Serializable) Serializable.class.cast(complaintItem));
            }
        }

        if (this.arguments.containsKey("complaint_item_unit")) {
            Unit complaintItemUnit = (Unit) this.arguments.get("complaint_item_unit");
            // Same rule as for the item, applied to Unit.
            if (Parcelable.class.isAssignableFrom(Unit.class) || complaintItemUnit == null) {
                __outBundle.putParcelable("complaint_item_unit", (Parcelable) Parcelable.class.cast(complaintItemUnit));
            } else {
                if (!Serializable.class.isAssignableFrom(Unit.class)) {
                    throw new UnsupportedOperationException(Unit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __outBundle.putSerializable("complaint_item_unit", (Serializable) Serializable.class.cast(complaintItemUnit));
            }
        }

        return __outBundle;
    }

    @Override
    public int getActionId() {
        return R.id.navigateToAddNewComplaint;
    }

    @NonNull
    public ComplaintsCategoriesItems getComplaintItem() {
        return (ComplaintsCategoriesItems) this.arguments.get("complaint_item");
    }

    @NonNull
    public Unit getComplaintItemUnit() {
        return (Unit) this.arguments.get("complaint_item_unit");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            NavigateToAddNewComplaintDirections that = (NavigateToAddNewComplaintDirections) object;
            // Key presence is compared before values, so an action with a key mapped to null
            // differs from one lacking the key, although both getters return null.
            if (this.arguments.containsKey("complaint_item") != that.arguments.containsKey("complaint_item")) {
                return false;
            } else if (this.getComplaintItem() != null ? !this.getComplaintItem().equals(that.getComplaintItem()) : that.getComplaintItem() != null) {
                return false;
            } else if (this.arguments.containsKey("complaint_item_unit") != that.arguments.containsKey("complaint_item_unit")) {
                return false;
            } else if (this.getComplaintItemUnit() != null ? !this.getComplaintItemUnit().equals(that.getComplaintItemUnit()) : that.getComplaintItemUnit() != null) {
                return false;
            } else {
                return this.getActionId() == that.getActionId();
            }
        } else {
            return false;
        }
    }

    /**
     * Worked example: item hash 1 and unit hash 2 give ((1 + 31) * 31 + 2) * 31 + id = 30814 + id.
     * The int arithmetic wraps on overflow.
     */
    public int hashCode() {
        // combines the hashes of both arguments with the action id
        return ((((this.getComplaintItem() != null ? this.getComplaintItem().hashCode() : 0) + 31) * 31
                + (this.getComplaintItemUnit() != null ? this.getComplaintItemUnit().hashCode() : 0)) * 31) + R.id.navigateToAddNewComplaint;
    }

    public String toString() {
        // Built from the getters, so a null argument prints as "null".
        return "NavigateToAddNewComplaint(actionId=2131362313){complaintItem=" + this.getComplaintItem() + ", complaintItemUnit=" + this.getComplaintItemUnit() + "}";
    }
}
