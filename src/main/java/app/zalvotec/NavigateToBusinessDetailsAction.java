/*
 * Navigation directions to the business details destination carrying one ZalvoTecData argument.
 * The argument is held in a HashMap and copied into a Bundle by getArguments; equality and hash
 * use that argument and the action id.
 */
package app.zalvotec;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.discover.ZalvoTecData;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

public final class NavigateToBusinessDetailsAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public NavigateToBusinessDetailsAction(ZalvoTecData zalvoTecData) {
        // There is no null check here, so a null argument is stored and later written to the
        // Bundle as a null Parcelable.
        this.arguments.put("zalvoTecData", zalvoTecData);
    }

    @Override
    public int getActionId() {
        return R.id.navigateToBusinessDetailsFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("zalvoTecData")) {
            ZalvoTecData zalvoTecData = (ZalvoTecData) this.arguments.get("zalvoTecData");
            // The branch is chosen by the declared class. If ZalvoTecData is neither Parcelable
            // nor Serializable, the failure surfaces only when the Bundle is built.
            if (Parcelable.class.isAssignableFrom(ZalvoTecData.class) || zalvoTecData == null) {
                bundle.putParcelable("zalvoTecData", (Parcelable) Parcelable.class.cast(zalvoTecData));
            } else if (Serializable.class.isAssignableFrom(ZalvoTecData.class)) {
                bundle.putSerializable("zalvoTecData", (Serializable) Serializable.class.cast(zalvoTecData));
            } else {
                throw new UnsupportedOperationException(ZalvoTecData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    public ZalvoTecData getZalvoTecData() {
        return (ZalvoTecData) this.arguments.get("zalvoTecData");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && NavigateToBusinessDetailsAction.class == obj.getClass()) {
            NavigateToBusinessDetailsAction navigateToBusinessDetailsAction = (NavigateToBusinessDetailsAction) obj;
            // A missing key and a key mapped to null are treated as different here, though the
            // constructor always puts the key.
            if (this.arguments.containsKey("zalvoTecData") != navigateToBusinessDetailsAction.arguments.containsKey("zalvoTecData")) {
                return false;
            }
            return getZalvoTecData() == null ? navigateToBusinessDetailsAction.getZalvoTecData() == null : getZalvoTecData().equals(navigateToBusinessDetailsAction.getZalvoTecData());
        }
        return false;
    }

    public int hashCode() {
        // Worked value: a null argument gives (0 + 31) * 31 + actionId = 961 + actionId.
        return ((getZalvoTecData() != null ? getZalvoTecData().hashCode() : 0) + 31) * 31 + R.id.navigateToBusinessDetailsFragment;
    }

    public String toString() {
        return "NavigateToBusinessDetailsFragment(actionId=2131362323){zalvoTecData=" + getZalvoTecData() + "}";
    }
}
