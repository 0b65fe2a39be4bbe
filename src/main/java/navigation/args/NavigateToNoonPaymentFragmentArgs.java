/*
 * Navigation action to the Noon payment fragment carrying a url, an id and a violationNavOption
 * flag. Values are kept in one untyped map. getArguments copies them into a Bundle under the same
 * keys, and getActionId names the navigation action. equals and hashCode compare the three values,
 * so directions built from equal url and id match.
 */
package navigation.args;

import android.os.Bundle;

import com.garnolio.marsaBaghush.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavigateToNoonPaymentFragmentArgs implements NavDirections {

	public final HashMap arguments = new HashMap();

	public NavigateToNoonPaymentFragmentArgs(String url, String id) {
		// A null url or id fails fast with IllegalArgumentException; url is checked and stored
		// before id is checked.
		if (url == null) {
			throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
		}
		arguments.put("url", url);
		if (id == null) {
			throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
		}
		arguments.put("id", id);
		// There is no constructor parameter for this flag, so every instance carries true.
		arguments.put("violationNavOption", true);
	}

	@Override
	public final Bundle getArguments() {
		final Bundle result = new Bundle();
		// Each key is copied only if present, and the constructor puts all three.
		if (arguments.containsKey("url")) {
			result.putString("url", (String) arguments.get("url"));
		}
		if (arguments.containsKey("id")) {
			result.putString("id", (String) arguments.get("id"));
		}
		if (arguments.containsKey("violationNavOption")) {
			result.putBoolean("violationNavOption", (boolean) arguments.get("violationNavOption"));
		}
		return result;
	}

	@Override
	public final int getActionId() {
		return R.id.navigateToNoonPaymentFragment;
	}

	/**
	 * Gets url.
	 */
	@SuppressWarnings("unchecked")
	public final String getUrl() {
		return (String) arguments.get("url");
	}

	/**
	 * Gets id.
	 */
	@SuppressWarnings("unchecked")
	public final String getId() {
		return (String) arguments.get("id");
	}

	/**
	 * Gets violationNavOption.
	 */
	@SuppressWarnings("unchecked")
	public final boolean getViolationNavOption() {
		// Unboxes the stored Boolean; the constructor always stores it, so the cast has a value.
		return (boolean) arguments.get("violationNavOption");
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		NavigateToNoonPaymentFragmentArgs that = (NavigateToNoonPaymentFragmentArgs) object;
		// Key presence is compared before the values, so a missing key and a stored null are told
		// apart.
		if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
			return false;
		}
		if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
			return false;
		}
		if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
			return false;
		}
		if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
			return false;
		}
		if (arguments.containsKey("violationNavOption") != that.arguments.containsKey("violationNavOption")) {
			return false;
		}
		return getViolationNavOption() == that.getViolationNavOption();
	}

	@Override
	public final int hashCode() {
		int result = 1;
		result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
		result = 31 * result + (getId() != null ? getId().hashCode() : 0);
		// The flag adds 1 for true and 0 for false, folded in base 31 after url and id.
		result = 31 * result + (getViolationNavOption() ? 1 : 0);
		// The action id is mixed in although equals does not compare it; getActionId() is constant, so equal
		// objects still agree.
		result = 31 * result + getActionId();
		return result;
	}

	@Override
	public final String toString() {
		// Used for debugging; prints the action id followed by the three argument values.
		return "NavigateToNoonPaymentFragment(actionId=" + getActionId() + "){"
			+ "url=" + getUrl()
			+ ", id=" + getId()
			+ ", violationNavOption=" + getViolationNavOption()
			+ "}";
	}
}
