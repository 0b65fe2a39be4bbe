/*
 * Base fragment for CreateValtaToFragment that ties dependency injection to attachment: the first
 * onAttach builds a component context wrapper, and inject() passes the fragment to
 * CreateValtaToInjector from the component returned by generatedComponent(). getContext and
 * onGetLayoutInflater then expose that wrapper, so lookups and inflated views resolve through the
 * fragment's component.
 */
package valtato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass.CreateValtaToFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ValtaToBaseFragment extends BaseFragment {
  public ContextWrapper componentManager;

  public boolean disableContext;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextWrapper = this.componentManager;
    // Reattaching to a different activity than the one the cached wrapper was built on fails here,
    // because the wrapper would keep pointing at the old activity.
    Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.ensureComponentManager();
    inject();
  }

  private void ensureComponentManager() {
    // componentManager and disableContext are created on first use and kept for later attaches.
    if(this.componentManager == null) {
      this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the FragmentGetContextFix flag from the same host context used to build the wrapper.
      this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and the flag off, returns null as a detached fragment; with the flag
    // set, the wrapper is returned anyway.
    if(super.getContext() == null && !this.disableContext) {
      return null;
    }
    this.ensureComponentManager();
    return this.componentManager;
  }

  @Override
  public final void inject() {
    // injected keeps injection to a single run, though both onAttach overloads call inject().
    if(!this.injected) {
      this.injected = true;
      ((CreateValtaToInjector) generatedComponent()).inject((CreateValtaToFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
