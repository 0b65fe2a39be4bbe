package app.valu.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Hilt base class of {@link ValuAuthenticationCodeFragment}. */
public abstract class HiltBaseFragment extends BaseFragment {

  /** Context wrapper bound to this fragment, created on first attach. */
  public ContextWrapper componentContext;

  /** Whether {@code getContext} returns the wrapper even when the fragment has no context. */
  public boolean contextWrapperNeeded;

  /** Set once the fragment has been injected. */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper already exists only after a previous attach; reattaching to a different activity
    // must fail because the wrapper keeps the first context.
    ContextWrapper activityContext = this.componentContext;
    // Fails when the fragment is attached again to another activity.
    Preconditions.checkState(activityContext == null || FragmentComponentManager.findActivity(activityContext) == activity,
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
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
      ((ValuAuthenticationCodeFragmentInjector) generatedComponent()).injectFragment((ValuAuthenticationCodeFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflaterFromSuper = super.onGetLayoutInflater(bundle);
    // Inflated views get a wrapper around the inflater so they resolve dependencies through this
    // fragment.
    return inflaterFromSuper.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterFromSuper, this));
  }
}
