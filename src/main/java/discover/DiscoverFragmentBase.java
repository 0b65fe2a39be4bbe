/*
 * Gives the discover fragment a context wrapper bound to itself and injects the fragment once on
 * attach. Either onAttach overload creates the wrapper if it is absent and then calls inject(),
 * whose flag stops repeat injection. getContext() and the layout inflater hand out wrapped
 * contexts rather than the raw host one.
 */
package discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class DiscoverFragmentBase extends BaseFragment {

  public ContextWrapper componentManager;

  public boolean contextFixDisabled;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // The field is copied before ensureComponentManager() may set it, so on a re-attach the
    // existing wrapper must belong to this same activity or the check fails.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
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

  // Wraps the host context once so injection can use it
  private void ensureComponentManager() {
    if (componentManager == null) {
      // Calls super.getContext() because the overridden getContext() would re-enter this method.
      Context parentContext = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Without a host context this returns null, unless contextFixDisabled is true, in which case
    // the wrapper is returned anyway.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((DiscoverInjector) generatedComponent()).inject((DiscoverFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
