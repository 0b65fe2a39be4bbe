/*
 * Wires InstallmentPlansFragment into Hilt. Whichever onAttach overload runs first creates the
 * component context wrapper and then injects the fragment through
 * InstallmentPlansFragmentInjector. componentManager and disableGetContext are set together, once,
 * in initComponentManager, while injected stops any second injection. getContext and
 * onGetLayoutInflater hand out the wrapped context, so the fragment's inflated views work against
 * the component context.
 */
package app.installments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans.InstallmentPlansFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base for {@link InstallmentPlansFragment}: wraps the fragment's context in a component
 * context and injects the fragment once it is attached.
 */
public abstract class HiltInstallmentPlansFragment extends BaseFragment {
  public ContextWrapper componentManager;
  public boolean disableGetContext;
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // checkState throws IllegalStateException when a wrapper exists from an earlier attach and its
    // activity is not the one attaching now.
    ContextWrapper componentContextWrapper = componentManager;
    Preconditions.checkState(
        componentContextWrapper == null
            || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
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
    // The null test makes this idempotent; later calls keep the first wrapper and the first flag
    // value.
    if (componentManager == null) {
      Context context = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext  = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((InstallmentPlansFragmentInjector) this.generatedComponent()).injectInstallmentPlansFragment(
              (InstallmentPlansFragment) this
      );
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // On each call the inflater is cloned around a new component wrapper of the original inflater,
    // not around componentManager.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
