/*
 * Handles injection for HelpCenterFragment: at first attach one context wrapper is created and the
 * fragment goes to HelpCenterFragmentInjector. getContext returns that wrapper, and
 * onGetLayoutInflater clones every inflater into a new wrapper, so the fragment's context and its
 * inflated views both come from FragmentComponentManager.
 */
package app.helpcenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.help_center.fragments.HelpCenterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HelpCenterFragmentBase extends BaseFragment {
  public ContextWrapper componentManager;

  public boolean contextReady;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // With a wrapper already present, only the activity it was created on may attach again; any
    // other activity fails here.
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
      // Captured together with the first wrapper and never recomputed; getContext reads it while
      // the base context is null.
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
      // Set ahead of the call so both onAttach paths and repeated attaches inject at most once.
      injected = true;
      ((HelpCenterFragmentInjector)generatedComponent()).injectHelpCenterFragment((HelpCenterFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Every clone gets its own wrapper around the inflater instead of the stored one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
