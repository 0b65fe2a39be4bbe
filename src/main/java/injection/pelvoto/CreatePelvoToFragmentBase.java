/*
 * Gives CreatePelvoToFragment its injection and context handling on top of BaseFragment. Both
 * onAttach overloads first call the superclass, then lazily build the wrapper context and inject.
 * Only the Activity overload checks that a retained wrapper matches the new activity. getContext
 * returns that wrapper, or null while detached unless the fix flag is disabled.
 * onGetLayoutInflater makes inflated views use a fragment-bound wrapper.
 */
package injection.pelvoto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Attach-time setup for CreatePelvoToFragment; inject casts this to that type.
 */
public abstract class CreatePelvoToFragmentBase extends BaseFragment {

	public ContextWrapper componentManager;
	public boolean disableGetContext;
	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper  componentManager = this.componentManager;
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
			// Built only when componentManager is null, so the wrapper and the flag below both
			// reflect the context of the first attach.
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
			((CreatePelvoToInjector) generatedComponent())
					.inject((CreatePelvoToFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// cloneInContext leaves the framework's inflater unchanged and returns a copy whose views
		// get the wrapper as their context.
		return layoutInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}
}
