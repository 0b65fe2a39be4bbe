/*
 * Both onAttach overloads lazily create the wrapper and then call inject, which casts
 * generatedComponent() to ZalvoTecFavouriteInjector and is guarded by the injected flag.
 * getContext hands out the wrapper once attached, and onGetLayoutInflater clones the inflater into
 * its own wrapper so layouts inflate against a wrapped context. Inside ensureComponentManager the
 * raw context is read through super.getContext, since the overridden getContext would call back
 * into it.
 */
package fragments.zalvotec;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for ZalvoTecFavouriteFragment. It wraps the host context and injects members once,
 * on first attach.
 */
public abstract class ZalvoTecFavouriteBase extends BaseFragment {
    public android.content.ContextWrapper componentManager;

    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContext = componentManager;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise this
        // throws; with no wrapper yet the check passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    private void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When not attached, null is returned rather than a wrapper around a null context; the
        // disable flag lets the call go on to build the wrapper anyway.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before injecting so both onAttach paths inject only once.
            injected = true;
            ((ZalvoTecFavouriteInjector) generatedComponent()).inject((ZalvoTecFavouriteFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The clone keeps the inflater's settings but gives it a wrapped context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
