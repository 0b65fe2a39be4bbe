/*
 * Prepares ForgotEmailBrisavanFragment for injection: on first attach it creates a single context
 * wrapper and calls ForgotEmailFragmentInjector.inject with this fragment. getContext returns the
 * stored wrapper, and onGetLayoutInflater wraps every inflater it clones, so context lookups and
 * view inflation both pass through FragmentComponentManager.
 */
package app.forgotemail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan.ForgotEmailBrisavanFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ForgotEmailFragmentBase extends BaseFragment {
  public ContextWrapper componentManager;

  public boolean contextReady;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Once a wrapper exists, reattaching is accepted only for the same activity it was built on; a
    // different activity fails this check.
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
      // Recorded only alongside the first wrapper; getContext uses it just while the base context
      // is null.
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
      // Flipped before the component call, so repeated onAttach calls inject this fragment at most
      // once.
      injected = true;
      ((ForgotEmailFragmentInjector)generatedComponent()).inject((ForgotEmailBrisavanFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // A new wrapper is built around each inflater here, separate from the stored one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
