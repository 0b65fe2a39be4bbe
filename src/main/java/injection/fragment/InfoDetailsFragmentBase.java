/*
 * Injects InfoDetailsFragment's dependencies once when it attaches, through
 * InfoDetailsFragmentInjector. On attach it wraps the host context in a component-manager
 * ContextWrapper. getContext and onGetLayoutInflater then hand out that wrapper, so lookups and
 * inflated views go through it. The injected flag makes repeated onAttach calls inject only once.
 */
package injection.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class InfoDetailsFragmentBase extends BaseFragment {

	public boolean injected = false;
	public ContextWrapper componentManager;
	public boolean injectedFromContext;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Re-attaching is allowed only to the same activity, so a retained fragment that moves to
		// a new activity fails this check.
		Preconditions.checkState(componentManager == null
			|| FragmentComponentManager.findActivity(componentManager) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentManager();
		inject();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentManager();
		inject();
	}

	private void ensureComponentManager() {
		if (componentManager == null) {
			componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// The flag is read once with the wrapper and decides what getContext returns after the
			// host context is gone.
			injectedFromContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		// When the fragment has no host context and the flag is false, getContext returns null
		// rather than the old wrapper.
		if (super.getContext() == null && !injectedFromContext) {
			return null;
		} else {
			ensureComponentManager();
			return componentManager;
		}
	}

	@Override
	public final void inject() {
		if (!injected) {
			injected = true;
			((InfoDetailsFragmentInjector) generatedComponent()).inject(
				(InfoDetailsFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned onto a wrapper so views inflated by the fragment see its
		// component context.
		return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
	}
}
