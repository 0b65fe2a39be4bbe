/*
 * Hilt setup for CommunitySwitchFragment as a bottom-sheet dialog, managing its own component
 * rather than inheriting one. The first onAttach wraps the host context. It then asks
 * generatedComponent for the component, which lazily creates a FragmentComponentManager, and calls
 * the injector once, guarded by the injected flag. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route the fragment's context, inflated views and view-model
 * creation through Hilt's wrappers.
 */
package injection.communityswitch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.lifecycle.ViewModelProvider;

public abstract class CommunitySwitchBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager {

	public ContextWrapper componentManager;
	public boolean disableGetContext;
	/**
	 * Volatile, so a thread that sees it non-null also sees the fully built manager created under
	 * componentLock.
	 */
	public volatile FragmentComponentManager componentManagerLazy;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper  componentManager = this.componentManager;
		// A wrapper kept from an earlier attach must belong to this activity, or
		// Preconditions.checkState throws with the message below.
		Preconditions.checkState(
			componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
							+ " retained."
				);
		initComponentManager();
		if (!injected) {
			injected = true;
			CommunitySwitchInjector injector = (CommunitySwitchInjector) generatedComponent();
			// the cast checks that this base belongs to CommunitySwitchFragment
			CommunitySwitchFragment fragment = (CommunitySwitchFragment) this;
			// The injector call takes no argument; the fragment local exists only for the cast
			// above.
			injector.injectCommunitySwitchFragment();
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initComponentManager();
		if (!injected) {
			injected = true;
			CommunitySwitchInjector injector = (CommunitySwitchInjector) generatedComponent();
			// the cast checks that this base belongs to CommunitySwitchFragment
			CommunitySwitchFragment fragment = (CommunitySwitchFragment) this;
			injector.injectCommunitySwitchFragment();
		}
	}

	@Override
	public final Object generatedComponent() {
		if (componentManagerLazy == null) {
			// Double-checked locking: the second null test inside the lock keeps two threads from
			// each building a manager.
			synchronized (componentLock) {
				if (componentManagerLazy == null) {
					componentManagerLazy = new FragmentComponentManager(this);
				}
			}
		}
		return componentManagerLazy.generatedComponent();
	}

	public final void initComponentManager() {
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
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory receives the framework default, so plain view models still resolve
		// alongside injected ones.
		return DefaultViewModelFactories.getFragmentFactory(this,
			super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}
}
