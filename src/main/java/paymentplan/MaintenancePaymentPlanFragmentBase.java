package paymentplan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan.MaintenancePaymentPlanFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base of {@link MaintenancePaymentPlanFragment} that wraps its context and injects its
 * dependencies through {@link MaintenancePaymentPlanFragmentInjector}.
 * **/
public abstract class MaintenancePaymentPlanFragmentBase extends BaseFragment {
    /**wrapper around the fragment's context, created once**/
    public ContextWrapper componentContext;
    /**whether the wrapped context is still returned once the fragment has no context of its own**/
    public boolean disableGetContext;
    /**set after the first injection, so the fragment is not injected twice**/
    public boolean injected = false;

    //region Hilt

    /**
     * Rejects a second attach to a different activity, then sets up the context and injects.
     * **/
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Only a fragment already wrapping a different activity is rejected; the first attach
        // always passes because the wrapper is still null.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before injection so injected members can see the wrapped context.
        initContext();
        inject();
    }

    /**
     * Sets up the context and injects the fragment.
     * **/
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    /**
     * Creates the context wrapper on first use and asks
     * {@link ContextUtils#shouldDisableGetContext(Context)} whether getContext stays available.
     * **/
    private void initContext() {
        if (componentContext == null) {
            // Runs during or after attach, when the fragment's own context is non-null.
            Context baseContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null when the fragment has no context and {@link #disableGetContext} is not set,
     * otherwise the wrapped context.
     * **/
    @Nullable
    @Override
    public final Context getContext() {
        // Before attach, or after detach when the flag is not set, callers see null as with a
        // plain fragment.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    /**
     * Injects the fragment through the generated component, only once.
     * **/
    @Override
    public final void inject() {
        // The flag is set before injecting, so a re-entrant attach cannot inject a second time.
        if (!injected) {
            injected = true;
            ((MaintenancePaymentPlanFragmentInjector) generatedComponent()).inject((MaintenancePaymentPlanFragment) this);
        }
    }
    //endregion

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps the inflater and this fragment, so they can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
