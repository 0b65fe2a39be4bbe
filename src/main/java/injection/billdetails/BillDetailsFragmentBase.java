/*
 * Prepares BillDetailsFragment for injection when it attaches. The first attach creates a
 * ContextWrapper from the host context and stores the get-context fix flag; later calls to
 * initComponentManager leave both untouched. inject then casts the component to
 * BillDetailsInjector and hands it this fragment, guarded by the injected flag so a second
 * onAttach does not inject again.
 */
package injection.billdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BillDetailsFragmentBase extends BaseFragment {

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
			componentManager = FragmentComponentManager.createContextWrapper(contextBase, this);
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		// With no host context and the fix enabled this returns null, as an unattached fragment
		// would; otherwise callers receive the wrapper, never the raw context.
		if (super.getContext() == null && !disableGetContext) {
			 return null;
		}
		initComponentManager();
		return componentManager;
	}

	@Override
	public final void inject() {
		if (!injected) {
			// The flag is set before the component call, so even if injection throws, a later
			// attach does not retry it.
			injected = true;
			((BillDetailsInjector) generatedComponent())
					.injectBillDetailsFragment((BillDetailsFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}
}
