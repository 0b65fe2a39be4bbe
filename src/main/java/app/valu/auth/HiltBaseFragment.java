package app.valu.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import contexts.ContextUtils;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeFragment;

import wrapper.ComponentContextWrapper;
import wrapper.ContextUnwrapper;

/** Hilt base class of {@link ValuAuthenticationCodeFragment}. */
public abstract class HiltBaseFragment extends BaseFragment {

  /** Context wrapper bound to this fragment, created on first attach. */
  public ComponentContextWrapper componentContext;

  /** Whether {@code getContext} returns the wrapper even when the fragment has no context. */
  public boolean contextWrapperNeeded;

  /** Set once the fragment has been injected. */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper already exists only after a previous attach; reattaching to a different activity
    // must fail because the wrapper keeps the first context.
    ComponentContextWrapper activityContext = this.componentContext;
    // Fails when the fragment is attached again to another activity.
    d1_2.c(activityContext == null || ContextUnwrapper.findActivity(activityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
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
   * The wrapper is created once and reused, so later attaches keep the original base context.
   */
  private void ensureComponentManager() {
    if (componentContext == null) {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextWrapperNeeded = ContextUtils.needsContextWrapper(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach there is no context, and null is returned unless the base context was found to
    // need wrapping.
    if (super.getContext() == null && !contextWrapperNeeded) {
      return null;
    }
    ensureComponentManager();
    return componentContext;
  }

  /** Injects the fragment once through the generated component. */
  @Override
  public final void inject() {
    // The flag is set before injecting, so repeated attach calls inject only once.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment((ValuAuthenticationCodeFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflaterFromSuper = super.onGetLayoutInflater(bundle);
    // Inflated views get a wrapper around the inflater so they resolve dependencies through this
    // fragment.
    return inflaterFromSuper.cloneInContext(new ComponentContextWrapper(inflaterFromSuper, this));
  }
}
