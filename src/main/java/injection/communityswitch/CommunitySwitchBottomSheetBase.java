package injection.communityswitch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchFragment;

import components.GeneratedComponentOwner;

import contextfix.ContextUtils;

import factories.ViewModelFactories;

import managers.ComponentContextWrapper;
import managers.ContextUnwrapper;

import viewmodel.ViewModelProviderFactory;

/**
 * Attach-time setup for CommunitySwitchFragment, holding its own lazily built component owner.
 */
public abstract class CommunitySwitchBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentOwner {

	public ComponentContextWrapper componentManager;
	public boolean disableGetContext;
	/**
	 * Volatile for the double-checked creation in generatedComponent.
	 */
	public volatile ContextUnwrapper componentManagerLazy;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ComponentContextWrapper  componentManager = this.componentManager;
		// Fails if reattached to a different activity than the wrapper's.
		d1_2.c(
			componentManager == null || ContextUnwrapper.findActivity(componentManager) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
							+ " retained."
				);
		initComponentManager();
		// Flag set before injecting so repeated attaches inject once.
		if (!injected) {
			injected = true;
			CommunitySwitchInjector injector = (CommunitySwitchInjector) generatedComponent();
			// the cast checks that this base belongs to CommunitySwitchFragment
			CommunitySwitchFragment fragment = (CommunitySwitchFragment) this;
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
		// Double-checked locking: one ContextUnwrapper is created even with concurrent callers.
		if (componentManagerLazy == null) {
			synchronized (componentLock) {
				if (componentManagerLazy == null) {
					componentManagerLazy = new ContextUnwrapper(this);
				}
			}
		}
		return componentManagerLazy.generatedComponent();
	}

	public final void initComponentManager() {
		// Built once; the flag is read at the same time.
		if (componentManager == null) {
			var contextBase = super.getContext();
			componentManager = new ComponentContextWrapper(contextBase, this);
			disableGetContext = ContextUtils.isGetContextFixEnabled(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		// Null before attach unless the context flag was enabled.
		if (super.getContext() == null && !disableGetContext) {
			 return null;
		}
		initComponentManager();
		return componentManager;
	}

	@Override
	public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
		// Lets ViewModelFactories wrap the default factory for this fragment.
		return ViewModelFactories.getFragmentFactory(this,
			super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get the component wrapper as context.
		return layoutInflater.cloneInContext(
				new ComponentContextWrapper(layoutInflater, this));
	}
}
