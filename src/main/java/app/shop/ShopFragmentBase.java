/*
 * Sets up ShopFragment for injection on attach. Both onAttach overloads build one component
 * context wrapper lazily and then inject once. getContext and onGetLayoutInflater return that
 * wrapper, so lookups and inflated views resolve through it. The wrapper, the fix flag and the
 * injected flag are shared state that persists after the first attach.
 */
package app.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop.ShopFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Base class for ShopFragment that wraps its context and injects it on attach.
 */


public abstract class ShopFragmentBase extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when an existing wrapper belongs to another activity,
        // which means this instance was reattached elsewhere.
        Preconditions.checkState(componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        inject();
    }

    private void createComponentManager() {
        if (componentContext == null) {
            // Guarded by the null check, so the flag is read and the wrapper built only on the
            // first call.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix enabled, this returns null. Before the first attach the
        // flag is still false, so null comes back then too.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        createComponentManager();
        return componentContext;
    }

    @Override
    public final void inject() {
        // Both onAttach paths reach this method; the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ShopComponent component = (ShopComponent) generatedComponent();
            component.injectShopFragment((ShopFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a fragment-bound wrapper, so inflated views see the component
        // context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
