/*
 * Gives the home fragment a context wrapped by Hilt's FragmentComponentManager and injects the
 * fragment through IxraNexHomeInjector when it is attached. Both onAttach overloads create the
 * wrapper lazily and then call inject, and the injected flag makes injection run at most once per
 * instance. getContext hands out the wrapper instead of the raw context. Layout inflaters are
 * cloned onto a wrapper as well, so inflated views see the component context too.
 */
package brisavan.home.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home.IxraNexHomeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base of {@link IxraNexHomeFragment} that wraps its context and injects it once attached.
 */
public abstract class InjectableFragment extends BaseFragment {
    /**
     * Wrapped context returned by {@link #getContext()}.
     */
    public ContextWrapper componentContext;

    /**
     * Whether a context is still returned when the fragment's own context is not set.
     */
    public boolean hasContextFallback;

    /**
     * Whether the fragment has been injected.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is built only on the first attach, so a later attach to a different activity
        // would keep a stale wrapper; this check fails instead, which is what stops a retained
        // instance from being reused.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        if (componentContext == null) {
            // The wrapper and the fallback flag are fixed together on first use and never rebuilt
            // afterwards.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the fragment has no context of its own, null is returned unless the fix flag
        // reported as disabled.
        if (super.getContext() == null && !hasContextFallback) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public final void inject() {
        // The guard makes a second call a no-op when both onAttach overloads run for the same
        // attach.
        if (!injected) {
            // The flag is set before the call, so a failing injection is not retried.
            injected = true;
            ((IxraNexHomeInjector) generatedComponent())
                    .injectHomeFragment(((IxraNexHomeFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The generated component must implement IxraNexHomeInjector, and this instance must be an
        // IxraNexHomeFragment, or these casts throw ClassCastException.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
