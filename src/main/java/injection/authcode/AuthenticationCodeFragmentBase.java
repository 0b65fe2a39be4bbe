package injection.authcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import contextfix.ContextUtils;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeFragment;

import managers.ComponentContextWrapper;
import managers.ContextUnwrapper;

/**
 * Attach-time setup for AuthenticationCodeFragment; the casts in inject fail for any other
 * subclass.
 */
public abstract class AuthenticationCodeFragmentBase extends BaseFragment {

	public ComponentContextWrapper componentManager;
	public boolean disableGetContext;
	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ComponentContextWrapper  componentManager = this.componentManager;
		// Fails if the fragment is reattached to a different activity than the one its wrapper was
		// built on.
		d1_2.c(
			componentManager == null || ContextUnwrapper.findActivity(componentManager) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
							+ " retained."
				);
		initComponentManager();
		inject();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initComponentManager();
		inject();
	}

	private void initComponentManager() {
		// Built once; later attaches reuse the first wrapper.
		if (componentManager == null) {
			var contextBase = super.getContext();
			componentManager = new ComponentContextWrapper(contextBase, this);
			disableGetContext = ContextUtils.isGetContextFixEnabled(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		// Returns null before attach unless the context flag was enabled at setup.
		if (super.getContext() == null && !disableGetContext) {
			 return null;
		}
		initComponentManager();
		return componentManager;
	}

	@Override
	public final void inject() {
		// The flag is set before injecting, so a second onAttach never injects twice.
		if (!injected) {
			injected = true;
			((AuthenticationCodeInjector) generatedComponent())
					.injectAuthenticationCodeFragment((AuthenticationCodeFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated by this fragment get the component wrapper as their context.
		return layoutInflater.cloneInContext(
				new ComponentContextWrapper(layoutInflater, this));
	}
}
