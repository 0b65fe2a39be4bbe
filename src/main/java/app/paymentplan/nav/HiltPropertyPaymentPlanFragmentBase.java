package app.paymentplan.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan.PropertyPaymentPlanFragment;

import contexts.ContextUtils;
import wrappers.ComponentContextWrapper;
import wrappers.ContextUnwrapper;

/**
 * Gives the fragment a ComponentContextWrapper as its context and inflater context, and injects it
 * once. Only PropertyPaymentPlanFragment may extend this, or the cast on attach fails.
 */
public abstract class HiltPropertyPaymentPlanFragmentBase extends BaseFragment {
  public ComponentContextWrapper componentManager;

  public boolean hasContextWrapper;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // This is true only on first attach or on a reattach to the same activity, since
    // componentManager is never rebuilt once set.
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
    // Before attach, with no wrapper detected, this returns null instead of wrapping a null
    // context.
    if (super.getContext() == null && !hasContextWrapper) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((PropertyPaymentPlanInjector) generatedComponent())
          .injectPropertyPaymentPlanFragment(((PropertyPaymentPlanFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }
}
