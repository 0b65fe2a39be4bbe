package injection.pelvoto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import contextfix.ContextUtils;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToFragment;

import managers.ComponentContextWrapper;
import managers.ContextUnwrapper;

/**
 * Attach-time setup for CreatePelvoToFragment; inject casts this to that type.
 */
public abstract class CreatePelvoToFragmentBase extends BaseFragment {

	public ComponentContextWrapper componentManager;
	public boolean disableGetContext;
	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ComponentContextWrapper  componentManager = this.componentManager;
		// Fails when reattached to an activity other than the one the wrapper holds.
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
		// Created once; later attaches keep the first wrapper.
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
	public final void inject() {
		// Set before injecting so a second onAttach call does nothing.
		if (!injected) {
			injected = true;
			((CreatePelvoToInjector) generatedComponent())
					.injectCreatePelvoToFragment((CreatePelvoToFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get the component wrapper as their context.
		return layoutInflater.cloneInContext(
				new ComponentContextWrapper(layoutInflater, this));
	}
}
