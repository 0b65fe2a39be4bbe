/*
 * Gives the fragment a Hilt wrapper context and injects its members once, on attach. Both onAttach
 * overloads build the ContextWrapper on first need and then call inject. inject casts the
 * generated component to AddComplaintLocationInjector and passes this fragment in. getContext and
 * onGetLayoutInflater hand out wrapper contexts instead of the host's own, so lookups and inflated
 * views go through the fragment's component.
 */
package app.complaint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location.AddComplaintLocationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class AddComplaintLocationFragmentBase extends BaseFragment {

    public ContextWrapper componentManager;
    /**
     * Set from the get-context fix flag when the wrapper is built. When true, getContext keeps
     * returning the cached wrapper after the host context has become null.
     */
    public boolean                contextReady;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Attaching again to a different activity fails this check, because the cached wrapper
        // still points at the first activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    private void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextReady     = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) return null;
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // The flag is set before the injection call, so any later onAttach skips injection for
            // this instance.
            injected = true;
            ((AddComplaintLocationInjector) generatedComponent()).inject((AddComplaintLocationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
