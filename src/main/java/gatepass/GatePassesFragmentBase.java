/*
 * Gives the gate pass listing fragment its injected dependencies. Attaching creates a
 * fragment-bound context wrapper once, then calls inject, which casts the generated component to
 * GatePassesInjector. That wrapper is what getContext returns and what the cloned layout inflater
 * uses, so inflated views resolve against this fragment.
 */
package gatepass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class GatePassesFragmentBase extends BaseFragment {
    public ContextWrapper componentManager;
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        // Re-attaching to a different activity than the wrapper's is rejected, because the wrapper
        // and its component stay tied to the first activity.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        this.inject();
    }

    private void initComponentManager() {
        // The null check makes wrapper creation happen once. Later attaches reuse it.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // If super has no context, for example after detach, null comes back. When the get-context
        // fix flag is disabled, the cached wrapper is returned instead.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        this.initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void inject() {
        // Attach can reach this through both overloads. The flag turns later calls into no-ops.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast throws ClassCastException unless this object is a GatePassesFragment.
        GatePassesFragment fragment = (GatePassesFragment) this;
        ((GatePassesInjector) this.generatedComponent()).inject(fragment);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a fragment-bound wrapper, so views it inflates see this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
