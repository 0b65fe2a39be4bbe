package app.services.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.services.add_unit_location.AddUnitLocationFragment;

import contexts.ContextUtils;
import wrappers.ComponentContextWrapper;
import wrappers.ContextUnwrapper;

/**
 * Wraps the fragment's context and inflater in a ComponentContextWrapper and injects it once. Only
 * AddUnitLocationFragment may extend this, or the injection cast fails.
 */
public abstract class HiltAddUnitLocationFragmentBase extends BaseFragment {
  public ComponentContextWrapper componentManager;

  public boolean hasContextWrapper;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // This holds only on first attach or on a reattach to the same activity, because the wrapper,
    // once built, is kept.
    d1_2.c(
        componentManager == null
            || ContextUnwrapper.unwrap(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectIfNeeded();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectIfNeeded();
  }

  private void ensureComponentManager() {
    if (componentManager == null) {
      componentManager =
          new ComponentContextWrapper(super.getContext(), this);
      hasContextWrapper = ContextUtils.isHiltContextWrapper(super.getContext());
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
  public final void injectIfNeeded() {
    if (!injected) {
      // The flag is set first, so the Activity and Context attach overloads together inject once.
      injected = true;
      ((AddUnitLocationInjector) generatedComponent())
          .injectAddUnitLocationFragment(((AddUnitLocationFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }
}
