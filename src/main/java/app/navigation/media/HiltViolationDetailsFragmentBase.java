/*
 * Gives the violation details fragment a Hilt component context and injects its dependencies on
 * attach. getContext and both onAttach overloads call ensureComponentManager, which creates the
 * wrapper only while componentContext is still null and reuses it afterwards. The injected flag
 * limits injection to one call per instance. onGetLayoutInflater wraps a clone of the parent
 * inflater so that views inflated by this fragment resolve through the component context.
 */
package app.navigation.media;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltViolationDetailsFragmentBase extends BaseFragment {
	public ContextWrapper componentContext;
	public boolean disableGetContextFix;

	/**
	 * Once true, further attach calls skip the cast and inject call entirely.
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
		// With no base context, null is returned unless the fix flag is disabled, so no wrapper is
		// built around a missing context.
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
			 ((ViolationDetailsInjector) generatedComponent()).inject((ViolationDetailsFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater,this));
	}
}
