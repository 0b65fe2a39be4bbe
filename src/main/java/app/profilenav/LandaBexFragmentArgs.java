/*
 * Describes the navigation action to the LandaBex screen, which takes one required profile
 * argument. The constructor rejects null and stores the profile in the arguments map. getArguments
 * writes it into a Bundle using whichever transport ProfileDataModel supports, while the getter,
 * equals, hashCode and toString read the same map entry.
 */
package app.profilenav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garnolio.fenrilin.domain.profile.ProfileDataModel;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class LandaBexFragmentArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public LandaBexFragmentArgs(@NonNull ProfileDataModel profileData) {
    if (profileData == null) {
      throw new IllegalArgumentException("Argument \"profileData\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("profileData", profileData);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle result = new Bundle();
    if (arguments.containsKey("profileData")) {
      ProfileDataModel profileData = (ProfileDataModel) arguments.get("profileData");
      // The branch depends on the model class, not the instance: Parcelable is preferred,
      // Serializable is the fallback, and a class with neither throws. A null value can occur only
      // if the public map is altered after construction, and it is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(ProfileDataModel.class) || profileData == null) {
        result.putParcelable("profileData", Parcelable.class.cast(profileData));
      } else if (Serializable.class.isAssignableFrom(ProfileDataModel.class)) {
        result.putSerializable("profileData", Serializable.class.cast(profileData));
      } else {
        throw new UnsupportedOperationException(ProfileDataModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.navigateToLandaBexFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ProfileDataModel getProfileData() {
    return (ProfileDataModel) arguments.get("profileData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LandaBexFragmentArgs that = (LandaBexFragmentArgs) object;
    // Key presence is compared first, so an instance whose entry was removed never equals one that
    // still has it.
    if (arguments.containsKey("profileData") != that.arguments.containsKey("profileData")) {
      return false;
    }
    if (getProfileData() != null ? !getProfileData().equals(that.getProfileData()) : that.getProfileData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the profile hash with the action id so actions with equal profiles
    // but different destinations hash apart.
    int result = 1;
    result = 31 * result + (getProfileData() != null ? getProfileData().hashCode() : 0);
    result = 31 * result + R.id.navigateToLandaBexFragment;
    return result;
  }

  @Override
  public String toString() {
    // Here the action id is written as a literal, while getActionId and hashCode read it from R.
    return "NavigateToLandaBexFragment(actionId=2131362348){"
        + "profileData=" + getProfileData()
        + "}";
  }
}
