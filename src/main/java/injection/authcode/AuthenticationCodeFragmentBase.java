/*
 * Attach-time setup for AuthenticationCodeFragment on top of BaseFragment. Either onAttach
 * overload builds a ContextWrapper around the host context once, records whether the get-context
 * fix is disabled, and then injects through the component cast to AuthenticationCodeInjector.
 * getContext hands out that wrapper instead of the raw context. onGetLayoutInflater clones the
 * inflater around a fragment-bound wrapper, so inflated views get that context as well. The
 * injected flag keeps injection to one run per instance, even when both attach overloads fire.
 */
package injection.authcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AuthenticationCodeFragmentBase extends BaseFragment {

	public ContextWrapper componentManager;
	public boolean disableGetContext;
	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper  componentManager = this.componentManager;
		// The local copy is read before initComponentManager runs, so a wrapper left from an
		// earlier attach must come from this same activity or the check throws.
		Preconditions.checkState(
			componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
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
		if (componentManager == null) {
			var contextBase = super.getContext();
			componentManager = FragmentComponentManager.createContextWrapper(contextBase, this);
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		if (super.getContext() == null && !disableGetContext) {
			 return null;
		}
		initComponentManager();
		return componentManager;
	}

	@Override
	public final void inject() {
		if (!injected) {
			injected = true;
			((AuthenticationCodeInjector) generatedComponent())
					.inject((AuthenticationCodeFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}
}
