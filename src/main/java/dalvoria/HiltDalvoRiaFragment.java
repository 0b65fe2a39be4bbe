/*
 * Base for DalvoRiaFragment that wraps the fragment's context in a Hilt component context and
 * injects the fragment's dependencies on attach. Both onAttach overloads run ensureContext and
 * then inject, so the wrapper exists before the component is asked for anything. The injected flag
 * keeps injection to a single call. getContext and onGetLayoutInflater hand out the wrapped
 * context instead of the host's, so lookups and inflated views resolve through the fragment's
 * component.
 */
package dalvoria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id.DalvoRiaFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltDalvoRiaFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // A fragment re-attached to a different activity would keep a wrapper around the old one,
        // so this check fails instead of reusing it.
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
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once, alongside the wrapper; getContext reads it to decide whether to
            // answer null after the host context is gone.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once the host context is gone, this returns null unless the flag recorded in
        // ensureContext is true; in that case the wrapper made earlier is still returned.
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
        // Both onAttach overloads reach here, and the flag is set before the call, so the second
        // arrival does nothing.
        if (!this.injected) {
            this.injected = true;
            ((DalvoRiaInjector) generatedComponent()).inject((DalvoRiaFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
