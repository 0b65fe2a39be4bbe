/*
 * Wraps the fragment's host context for its dependency component and injects
 * MarakezPaymentPlanFragment's dependencies on attach. Both onAttach overloads create the wrapper
 * once and then call inject(). The injected flag keeps injection to a single run when both
 * overloads fire. getContext() and onGetLayoutInflater() hand out wrapped contexts, so objects
 * built from them can reach the component.
 */
package paymentplan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan.MarakezPaymentPlanFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltMarakezPaymentPlanFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean hasContextFallback;
    public boolean injected = false;

    /**
     * Builds the wrapper only on the first call and reads the FragmentGetContextFix flag alongside
     * it; later calls reuse that first wrapper.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On re-attach, the existing wrapper must belong to the same activity, or checkState
        // throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Once detached, super.getContext() is null and null is returned unless the fix flag is
        // disabled, in which case the old wrapper is returned.
        if (super.getContext() == null && !this.hasContextFallback) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a nested call returns early; the cast needs this to
        // be a MarakezPaymentPlanFragment.
        this.injected = true;
        ((MarakezPaymentPlanInjector) generatedComponent()).inject((MarakezPaymentPlanFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater fragmentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment instead of the plain host one.
        return fragmentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(fragmentInflater, this));
    }
}
