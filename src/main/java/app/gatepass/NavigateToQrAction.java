/*
 * Navigation directions to the QR screen carrying one gate pass. The constructor stores the pass
 * under the gatePass key. getArguments copies it into a Bundle as Parcelable or Serializable,
 * depending on the GatePass type, and equals and hashCode read the same map entry.
 */
package app.gatepass;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.gate_pass.GatePass;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToQrAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public NavigateToQrAction(GatePass gatePass) {
        // There is no null check here, so a null pass is kept and later written to the Bundle as a
        // null Parcelable.
        this.arguments.put("gatePass", gatePass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("gatePass")) {
            GatePass gatePass = (GatePass) this.arguments.get("gatePass");
            // The branch depends on the declared GatePass type, so every non-null pass takes the
            // same branch.
            if (Parcelable.class.isAssignableFrom(GatePass.class) || gatePass == null) {
                __result.putParcelable("gatePass", (Parcelable) Parcelable.class.cast(gatePass));
            } else if (Serializable.class.isAssignableFrom(GatePass.class)) {
                __result.putSerializable("gatePass", (Serializable) Serializable.class.cast(gatePass));
            } else {
                throw new UnsupportedOperationException(GatePass.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.navigateToQrFragment;
    }

    public final GatePass getGatePass() {
        return (GatePass) this.arguments.get("gatePass");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NavigateToQrAction that = (NavigateToQrAction) object;
        // Key presence is compared first, so a removed key differs from one mapped to null.
        if (this.arguments.containsKey("gatePass") != that.arguments.containsKey("gatePass")) {
            return false;
        }
        if (getGatePass() != null ? !getGatePass().equals(that.getGatePass()) : that.getGatePass() != null) {
            return false;
        }
        return true;
    }

    /**
     * With a null pass this yields 31 * (31 + 0) = 961, plus the action id.
     */
    @Override
    public final int hashCode() {
        // Combines the argument hash with the action id
        return 31 * (31 + (getGatePass() != null ? getGatePass().hashCode() : 0)) + (getActionId());
    }

    @Override
    public final String toString() {
        return "NavigateToQrFragment(actionId=2131362362){gatePass=" + getGatePass() + "}";
    }
}
