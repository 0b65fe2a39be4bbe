package injection.personalinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import contextfix.ContextUtils;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationFragment;

import managers.ComponentContextWrapper;
import managers.ContextUnwrapper;

/**
 * Attach-time setup for PersonalInformationFragment; inject casts this to that type.
 */
public abstract class PersonalInformationFragmentBase extends BaseFragment {

	public ComponentContextWrapper componentManager;
	public boolean disableGetContext;
	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ComponentContextWrapper  componentManager = this.componentManager;
		// Fails if reattached to an activity other than the wrapper's.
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
		// Flag set first so repeated attaches inject only once.
		if (!injected) {
			injected = true;
			((PersonalInformationInjector) generatedComponent())
					.injectPersonalInformationFragment((PersonalInformationFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views resolve the component wrapper as context.
		return layoutInflater.cloneInContext(
				new ComponentContextWrapper(layoutInflater, this));
	}
}
