/*
 * Wires ContactUsFragment into injection: the first attach creates one context wrapper and passes
 * the fragment to ContactUsFragmentInjector. getContext hands back that stored wrapper, and
 * onGetLayoutInflater clones each inflater into a fresh wrapper, so context lookups and inflated
 * views both see FragmentComponentManager wrappers.
 */
package app.helpcenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.help_center.fragments.ContactUsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ContactUsFragmentBase extends BaseFragment {
  public ContextWrapper componentManager;

  public boolean contextReady;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // On a later attach the existing wrapper's activity must equal the new one, otherwise this
    // state check fails.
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
      // Set only when the wrapper is first built; it matters to getContext only while the base
      // context is null.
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
      // Because the flag flips first, attaching through either overload injects the fragment at
      // most once.
      injected = true;
      ((ContactUsFragmentInjector)generatedComponent()).injectContactUsFragment((ContactUsFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Wraps the inflater itself, not the stored wrapper, each time it is cloned.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
