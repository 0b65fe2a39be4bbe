/*
 * Each onAttach overload lazily builds a context wrapper and then calls inject(), whose flag
 * limits injection to one run. getContext hands out that same wrapper, and onGetLayoutInflater
 * clones the inflater into a new wrapper on each call for inflated views.
 */
package app.obvefen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.ObveFenFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for the ObveFen fragment: wraps its context for the component and injects once on attach.
 */
public abstract class ObveFenFragmentBase extends BaseFragment {
  public ContextWrapper componentManager;

  public boolean disableGetContext;

  public boolean injected;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentManager;
    // checkState throws when an existing wrapper belongs to a different activity, because the
    // wrapper is never rebuilt on reattach.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Both fields are written together, so disableGetContext can only be true once a wrapper
      // exists. That is what lets getContext return a non-null wrapper on the null-host path.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Without a host context, only hand out the wrapper when the fix is disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ObveFenFragmentComponent component = ((ObveFenFragmentComponent) generatedComponent());
      // The cast holds only when the concrete subclass is ObveFenFragment; otherwise
      // ClassCastException is thrown after injected is already true.
      ObveFenFragment uncheckedFragment = (ObveFenFragment) this;
      component.inject(uncheckedFragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
