package app.timeline.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineFragment;

import contexts.ContextUtils;
import wrappers.ComponentContextWrapper;
import wrappers.ContextUnwrapper;

/**
 * Wraps the fragment's context and inflater in a ComponentContextWrapper and injects it once. Only
 * TimelineFragment may extend this, or the cast in injectIfNeeded fails on attach.
 */
public abstract class HiltTimelineFragmentBase extends BaseFragment {
  public ComponentContextWrapper componentManager;

  public boolean hasContextWrapper;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on first attach or on a reattach to the same activity, because the
    // wrapper is built once and never replaced.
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
      // This is set before injecting, so both onAttach overloads running for one attach inject
      // only once.
      injected = true;
      ((TimelineFragmentInjector) generatedComponent())
          .injectTimelineFragment(((TimelineFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }
}
