/*
 * Hilt-style fragment base that wraps its context in a component-manager context and hands that
 * wrapper out from getContext and from the layout inflater. It injects
 * ServicesRequestDetailsFragment dependencies on attach. Both onAttach overloads build the wrapper
 * before injecting, and the injected flag stops repeat attaches from injecting twice.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.services.request_details.ServicesRequestDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ComponentFragment extends BaseFragment {
  public ContextWrapper componentManager;
  public boolean getContextFixed;
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a later attach to a different activity, because the wrapper built for the first
    // attach would keep the old context.
    Preconditions.checkState(
        componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    createComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    createComponentManager();
    inject();
  }

  /**
   * Built only once. getContextFixed records, from the base context at that moment, whether the
   * library's fragment getContext fix is disabled.
   */
  private void createComponentManager() {
    if (componentManager == null) {
      Context context = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(context, this);
      getContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach the base context is null, and null is returned unless getContextFixed is set.
    // Otherwise the wrapper is built if needed and returned instead of the base context.
    if (super.getContext() == null && !getContextFixed) {
      return null;
    }
    createComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    // Injects only once per instance. The casts require the generated component to implement
    // ServicesRequestDetailsInjector and this object to be a ServicesRequestDetailsFragment, or a
    // ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((ServicesRequestDetailsInjector) generatedComponent())
          .inject((ServicesRequestDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a component wrapper, so views it inflates see the component
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
