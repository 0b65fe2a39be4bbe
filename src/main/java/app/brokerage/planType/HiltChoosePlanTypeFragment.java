/*
 * Base class for ChoosePlanTypeFragment that attaches a component-backed context and performs its
 * field injection. Attaching builds the wrapper once through ensureComponent, then inject hands
 * the fragment to ChoosePlanTypeInjector a single time. getContext returns that wrapper while a
 * host exists, and onGetLayoutInflater wraps the inflater the same way.
 */
package app.brokerage.planType;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltChoosePlanTypeFragment extends BaseFragment {

    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper current = this.componentContext;
        // Rejects attaching to an activity other than the one the existing wrapper came from.
        Preconditions.checkState(current == null || FragmentComponentManager.findActivity(current) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        inject();
    }

    private void ensureComponent() {
        if (this.componentContext == null) {
            // Uses super.getContext, since the overridden getContext calls back into
            // ensureComponent and would loop.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponent();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        // Guarded so repeated onAttach calls never inject twice; the casts require this to be a
        // ChoosePlanTypeFragment and the component to implement ChoosePlanTypeInjector.
        if (!this.injected) {
            this.injected = true;
            ((ChoosePlanTypeInjector) generatedComponent()).inject((ChoosePlanTypeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Cloning with a component wrapper gives inflated views a context tied to this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
