/*
 * Hilt base for PropertyPaymentPlanFragment. On attach it creates a ContextWrapper around the
 * fragment's context once, then runs field injection once through the component from
 * generatedComponent(). getContext hands out that wrapper, and layout inflation hands out a
 * wrapper over the inflater, so lookups made through them go through Hilt's wrappers.
 */
package app.paymentplan.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan.PropertyPaymentPlanFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPropertyPaymentPlanFragmentBase extends BaseFragment {
  public ContextWrapper componentManager;

  /**
   * Set from FragmentGetContextFix for the attached context. When true, getContext still returns
   * the wrapper after the base context becomes null.
   */
  public boolean hasContextWrapper;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A later attach must be to the same Activity, because the wrapper made on the first attach is
    // reused.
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
   * Builds the wrapper and flag only on the first call, and they stay fixed from then on.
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
      // Set before injecting, so a repeated attach does not inject twice.
      injected = true;
      ((PropertyPaymentPlanInjector) generatedComponent())
          .injectPropertyPaymentPlanFragment(((PropertyPaymentPlanFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
