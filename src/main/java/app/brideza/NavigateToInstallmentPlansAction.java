/*
 * Navigation directions to the installment plans screen, carrying a required installment data
 * model and an optional BNPL request body. The constructor stores both in the arguments map.
 * getArguments turns the entries present into a Bundle, and the typed getters read the same map.
 * equals and hashCode are computed from those entries, so two actions with equal arguments compare
 * equal.
 */
package app.brideza;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentDataModel;
import com.garnolio.fenrilin.network.request.valu_installments.CheckForBnPlRequestBody;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToInstallmentPlansAction implements NavDirections {
    /**
     * Raw map keyed by argument name; getArguments, the getters, equals and hashCode all look up
     * these exact keys, so they must stay in step.
     */
    public final HashMap arguments = new HashMap();

    public NavigateToInstallmentPlansAction(ValuInstallmentDataModel valuInstallmentData, CheckForBnPlRequestBody valuBnplData) {
        // Only the installment data is required; a null valuBnplData is stored as is and later
        // written as a null Parcelable.
        if (valuInstallmentData == null) {
            throw new IllegalArgumentException("Argument \"valu_installment_data\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("valu_installment_data", valuInstallmentData);
        this.arguments.put("valu_bnpl_data", valuBnplData);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("valu_installment_data")) {
            ValuInstallmentDataModel valuInstallmentData = (ValuInstallmentDataModel) this.arguments.get("valu_installment_data");
            // The branch is picked by the declared class, not the value, and a null value takes
            // the Parcelable branch because Bundle.putParcelable accepts null.
            if (Parcelable.class.isAssignableFrom(ValuInstallmentDataModel.class) || valuInstallmentData == null) {
                __result.putParcelable("valu_installment_data", (Parcelable) Parcelable.class.cast(valuInstallmentData));
            } else if (Serializable.class.isAssignableFrom(ValuInstallmentDataModel.class)) {
                __result.putSerializable("valu_installment_data", (Serializable) Serializable.class.cast(valuInstallmentData));
            } else {
                // Reached only when the model class is neither Parcelable nor Serializable, so the
                // failure shows up when navigation builds the Bundle.
                throw new UnsupportedOperationException(ValuInstallmentDataModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("valu_bnpl_data")) {
            CheckForBnPlRequestBody valuBnplData = (CheckForBnPlRequestBody) this.arguments.get("valu_bnpl_data");
            if (Parcelable.class.isAssignableFrom(CheckForBnPlRequestBody.class) || valuBnplData == null) {
                __result.putParcelable("valu_bnpl_data", (Parcelable) Parcelable.class.cast(valuBnplData));
            } else if (Serializable.class.isAssignableFrom(CheckForBnPlRequestBody.class)) {
                __result.putSerializable("valu_bnpl_data", (Serializable) Serializable.class.cast(valuBnplData));
            } else {
                throw new UnsupportedOperationException(CheckForBnPlRequestBody.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.navigateToInstallmentPlansFragment;
    }

    /**
     * Returns null both when the key is absent and when a null body was passed to the constructor.
     */
    public final CheckForBnPlRequestBody getValuBnplData() {
        return (CheckForBnPlRequestBody) this.arguments.get("valu_bnpl_data");
    }

    public final ValuInstallmentDataModel getValuInstallmentData() {
        return (ValuInstallmentDataModel) this.arguments.get("valu_installment_data");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NavigateToInstallmentPlansAction that = (NavigateToInstallmentPlansAction) object;
        // Key presence is compared before the values, so an absent key and a key holding null are
        // told apart.
        if (this.arguments.containsKey("valu_installment_data") != that.arguments.containsKey("valu_installment_data")) {
            return false;
        }
        if (getValuInstallmentData() != null ? !getValuInstallmentData().equals(that.getValuInstallmentData()) : that.getValuInstallmentData() != null) {
            return false;
        }
        if (this.arguments.containsKey("valu_bnpl_data") != that.arguments.containsKey("valu_bnpl_data")) {
            return false;
        }
        if (getValuBnplData() != null ? !getValuBnplData().equals(that.getValuBnplData()) : that.getValuBnplData() != null) {
            return false;
        }
        return true;
    }

    /**
     * Worked case: with both arguments null this gives ((0 + 31) * 31 + 0) * 31 = 29791, plus the
     * action id.
     */
    @Override
    public final int hashCode() {
        // Combines the argument hashes with the action id
        return ((((getValuInstallmentData() != null ? getValuInstallmentData().hashCode() : 0) + 31) * 31
                + (getValuBnplData() != null ? getValuBnplData().hashCode() : 0)) * 31) + getActionId();
    }

    @Override
    public final String toString() {
        // The action id in this text is written into the string rather than read from getActionId.
        return "NavigateToInstallmentPlansFragment(actionId=2131362343){valuInstallmentData=" + getValuInstallmentData() + ", valuBnplData=" + getValuBnplData() + "}";
    }
}
