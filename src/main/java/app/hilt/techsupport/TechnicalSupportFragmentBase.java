/*
 * Hilt base for TechnicalSupportFragment: the fragment's context is wrapped in a component-aware
 * ContextWrapper, injection happens on attach, and inflated views get the wrapped context. Either
 * onAttach overload builds the wrapper and then injects, with the injected flag limiting injection
 * to one call; getContext returns the wrapper, not the host context.
 */
package app.hilt.techsupport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support.TechnicalSupportFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class TechnicalSupportFragmentBase extends BaseFragment {

    public ContextWrapper componentManager;
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Null comes back only when the host context is gone and the flag is false; with the flag
        // set, the earlier wrapper is returned instead.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        this.initComponentManager();
        return this.componentManager;
    }

    private void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read just once, together with the wrapper's creation, and neither is
            // reset later.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Setting the flag first keeps a second onAttach from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((TechnicalSupportFragmentInjector)this.generatedComponent()).inject((TechnicalSupportFragment)this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        this.inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A wrapper left from an earlier attach must belong to the activity now attaching;
        // otherwise checkState fails with the given message.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
