package injection.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsFragment;

import el.f_2;
import el.g_2;

public abstract class InfoDetailsFragmentBase extends BaseFragment {

	public boolean injected = false;
	public g_2 componentManager;
	public boolean injectedFromContext;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Passes on the first attach; a later attach must match the activity checked through
		// componentManager, or it fails with this message.
		d1_2.c(componentManager == null
			|| f_2.b(componentManager) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentManager();
		injectOnce();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentManager();
		injectOnce();
	}

	private void ensureComponentManager() {
		if (componentManager == null) {
			componentManager = new g_2(super.getContext(), this);
			// Worked out only once, together with the manager, from the context at first attach.
			injectedFromContext = bl.a_2.a(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		// With no host context this returns null unless injectedFromContext was set at first
		// attach.
		if (super.getContext() == null && !injectedFromContext) {
			return null;
		} else {
			ensureComponentManager();
			return componentManager;
		}
	}

	@Override
	public final void injectOnce() {
		// Both onAttach overloads reach this; the flag limits injection to one run.
		if (!injected) {
			injected = true;
			((InfoDetailsFragmentInjector) generatedComponent()).injectInfoDetailsFragment(
				(InfoDetailsFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get a g_2 context built from the host inflater, not the host context
		// itself.
		return superInflater.cloneInContext(new g_2(superInflater, this));
	}
}
