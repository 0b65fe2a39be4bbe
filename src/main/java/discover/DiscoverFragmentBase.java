package discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverFragment;

import hiltcontext.ContextUnwrapper;
import hiltcontext.ComponentContextWrapper;

import hiltfix.ContextUtils;

public abstract class DiscoverFragmentBase extends BaseFragment {

  public ComponentContextWrapper componentManager;

  public boolean contextFixDisabled;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper componentManager = this.componentManager;
    // The check is skipped on the first attach; a later attach must unwrap to the same activity,
    // or the fragment has been retained across hosts.
    d1_2.c(componentManager == null || ContextUnwrapper.unwrap(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper has to exist before inject, since the injector is reached through the component
    // that the wrapper context supplies.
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
      Context parentContext = super.getContext();
      componentManager = new ComponentContextWrapper(parentContext, this);
      // The flag is read once, alongside the wrapper, and keeps its value afterwards.
      contextFixDisabled = ContextUtils.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // While detached this returns null unless the fix is disabled, in which case the cached
    // wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // The flag is set before injecting, so the two attach paths cannot inject twice.
      injected = true;
      ((DiscoverInjector) generatedComponent()).injectDiscoverFragment((DiscoverFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that can reach this fragment's component.
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }
}
