/*
 * Navigation directions for the action that opens the QR screen, carrying one non-null GatePass.
 * The pass is kept in a map under "gatePass". getArguments turns it into a Bundle entry, and
 * equals and hashCode compare the pass and action so that equal directions match.
 */
package gatepass;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.gate_pass.GatePass;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToQrArgs implements NavDirections {
    /**
     * Holds at most the single "gatePass" entry, always present after construction.
     */
    public final HashMap arguments = new HashMap();

    public NavigateToQrArgs(GatePass gatePass) {
        if (gatePass == null) {
            // A null pass is rejected up front, so getGatePass never returns null.
            throw new IllegalArgumentException("Argument \"gatePass\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("gatePass", gatePass);
        }
    }

    @Override
    public int getActionId() {
        // The same fixed action id serves every instance.
        return R.id.navigateToQrFragment;
    }

    public GatePass getGatePass() {
        return (GatePass) this.arguments.get("gatePass");
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("gatePass")) {
            GatePass gatePass = (GatePass) this.arguments.get("gatePass");
            // The type check depends only on GatePass's class, so every call takes the same
            // branch, and Parcelable wins when both interfaces apply. A null value would also go
            // through putParcelable.
            if (Parcelable.class.isAssignableFrom(GatePass.class) || gatePass == null) {
                result.putParcelable("gatePass", (Parcelable) Parcelable.class.cast(gatePass));
            } else if (Serializable.class.isAssignableFrom(GatePass.class)) {
                result.putSerializable("gatePass", (Serializable) Serializable.class.cast(gatePass));
            } else {
                // Reached only if GatePass implements neither Parcelable nor Serializable.
                throw new UnsupportedOperationException(GatePass.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            NavigateToQrArgs that = (NavigateToQrArgs) object;
            // Two instances differ if only one holds the key. Otherwise they compare the passes
            // with equals.
            if (this.arguments.containsKey("gatePass") != that.arguments.containsKey("gatePass")) {
                return false;
            } else {
                return this.getGatePass() != null ? this.getGatePass().equals(that.getGatePass()) : that.getGatePass() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // With pass hash h this is 31*(31+h)+actionId. For example, h=1 gives 992+actionId, and
        // overflow wraps around.
        return 31 * (31 + (this.getGatePass() != null ? this.getGatePass().hashCode() : 0)) + (R.id.navigateToQrFragment);
    }

    @Override
    public String toString() {
        return "NavigateToQrFragment(actionId=" + this.getActionId() + "){gatePass=" + this.getGatePass() + "}";
    }
}
