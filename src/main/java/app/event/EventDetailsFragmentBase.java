/*
 * Gives the event-details fragment a Hilt wrapper context and runs member injection once when it
 * attaches. Each onAttach overload builds the ContextWrapper lazily and then calls inject, which
 * casts the generated component to EventDetailsInjector and passes this fragment to it. getContext
 * and onGetLayoutInflater return wrappers rather than the raw host context, so lookups and
 * inflated views resolve through the fragment's component.
 */
package app.event;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details.EventDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class EventDetailsFragmentBase extends BaseFragment {

    public ContextWrapper componentManager;
    /**
     * Taken from the get-context fix flag when the wrapper is first built. When true, getContext
     * still returns the cached wrapper after the host context is gone.
     */
    public boolean                contextReady;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A re-attach to another activity fails this check, since the cached wrapper still refers
        // to the earlier activity.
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
            // The flag is set first, so every later onAttach on this instance skips the injection
            // call.
            injected = true;
            ((EventDetailsInjector) generatedComponent()).injectEventDetailsFragment((EventDetailsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
