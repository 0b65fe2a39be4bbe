/*
 * Base fragment that sets up dependency injection for ConfirmationFragment on attach. Either
 * onAttach overload builds a component-manager context wrapper once and then injects. getContext
 * and onGetLayoutInflater hand out that wrapper, so context lookups and inflated views go through
 * it.
 */
package app.confirmation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.obvefen.confirmation.ConfirmationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltConfirmationFragment extends BaseFragment {
  public ContextWrapper componentManager;

  public boolean contextAvailable;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattaching to an activity other than the one the existing wrapper was built around.
    Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // Built once; later attaches and getContext calls reuse the same wrapper.
    if (this.componentManager == null) {
      this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, unless the flag read at wrapper creation says otherwise, returns null instead
    // of wrapping a null context.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!this.injected) {
      // Set before injecting, so repeated attaches inject only once.
      this.injected = true;
      ((ConfirmationFragmentInjector) this.generatedComponent()).inject((ConfirmationFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
