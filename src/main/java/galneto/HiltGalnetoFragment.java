/*
 * Hooks GalnetoFragment into Hilt. On attach it builds a component context wrapper around the host
 * context, then asks the component from generatedComponent(), cast to GalnetoInjector, to fill the
 * fragment. The wrapper is kept in componentContext and reused by getContext and by the cloned
 * layout inflater. As a result, code inside the fragment and the views it inflates resolve against
 * the component.
 */
package galneto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.identity_badge.galneto.GalnetoFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base for the Galneto fragment: wraps the context and injects dependencies exactly once across both
 * attach overloads.
 */
public abstract class HiltGalnetoFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Fails when a wrapper already exists for another activity, since reusing it would tie the
        // fragment to the earlier host.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (this.componentContext == null) {
            // Guarded by the null check, so repeated attaches keep the first wrapper and its flag.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            if (!this.contextReady) {
                return null;
            }
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((GalnetoInjector) generatedComponent()).inject((GalnetoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext leaves the parent inflater untouched and gives this fragment its own
        // inflater bound to the wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
