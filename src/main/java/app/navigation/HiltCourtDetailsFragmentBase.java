/*
 * Gives the court details fragment a Hilt component context and injects its dependencies when it
 * attaches. Both onAttach overloads and getContext go through ensureComponentManager, which builds
 * the wrapping context once and keeps it in componentContext for every later call. The injected
 * flag makes injection a one-time step per instance, even if attach runs again.
 * onGetLayoutInflater clones the parent inflater around a fresh wrapper so that inflated views see
 * the component context.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltCourtDetailsFragmentBase extends BaseFragment {
	public ContextWrapper componentContext;
	public boolean disableGetContextFix;

	/**
	 * Guards inject so the component call runs at most once per fragment instance.
	 */
	public boolean injected = false;

	private void ensureComponentManager() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		// While the fragment is detached the base context is null, so unless the fix flag is
		// disabled this reports null rather than a wrapper.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		ensureComponentManager();
		return componentContext;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext;
		Preconditions.checkState(
			wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		ensureComponentManager();
		inject();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentManager();
		inject();
	}

	@Override
	public final void inject() {
		if (!injected) {
			injected = true;
			 ((CourtDetailsInjector) generatedComponent()).inject((CourtDetailsFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater,this));
	}
}
