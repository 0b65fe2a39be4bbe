/*
 * Connects LannoToFragment to injection: on first attach it builds one context wrapper and hands
 * the fragment to LannoToFragmentInjector. getContext returns that kept wrapper, while
 * onGetLayoutInflater places each cloned inflater in a new wrapper, so context calls and inflated
 * views both use FragmentComponentManager wrappers.
 */
package app.lannoto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing.LannoToFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class LannoToFragmentBase extends BaseFragment {
  public ContextWrapper componentManager;

  public boolean contextReady;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // If a wrapper was already made, the activity now attaching must be the one it was made on, or
    // this check fails.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    if(componentManager == null) {
      Context context = super.getContext();
      this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
      // Computed only on first wrapper creation; getContext looks at it while the base context is
      // null.
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Before attach, the wrapper is only handed out when contextReady is set.
  @Override
  public final Context getContext() {
    if(super.getContext() == null && !contextReady) return null;
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if(!injected) {
      // Set first, so repeated calls from either onAttach overload inject this fragment at most
      // once.
      injected = true;
      ((LannoToFragmentInjector)generatedComponent()).injectLannoToFragment((LannoToFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Each clone receives a fresh wrapper around the inflater, not the stored one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
