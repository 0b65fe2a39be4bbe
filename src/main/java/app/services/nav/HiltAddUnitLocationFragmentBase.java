/*
 * Hilt base for AddUnitLocationFragment. Each attach makes sure a ContextWrapper over the
 * fragment's context exists, created once and then reused, and triggers a one-time field injection
 * through the component from generatedComponent(). getContext returns the wrapper, and
 * onGetLayoutInflater clones the inflater into a wrapper bound to this fragment, so both go
 * through Hilt's wrappers.
 */
package app.services.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.services.add_unit_location.AddUnitLocationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltAddUnitLocationFragmentBase extends BaseFragment {
  public ContextWrapper componentManager;

  /**
   * Holds FragmentGetContextFix's answer for the first attached context. When it is set,
   * getContext keeps handing out the wrapper even if the base context is gone.
   */
  public boolean hasContextWrapper;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a reattach to a different Activity, because the existing wrapper still points at the
    // first one.
    Preconditions.checkState(
        componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  /**
   * Lazily creates the wrapper, so repeated attaches reuse the first one.
   */
  private void ensureComponentManager() {
    if (componentManager == null) {
      componentManager =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !hasContextWrapper) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Flipped before the call so injection runs at most once per instance.
      injected = true;
      ((AddUnitLocationInjector) generatedComponent())
          .inject(((AddUnitLocationFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
