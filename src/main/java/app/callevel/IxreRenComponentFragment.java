/*
 * Base fragment that hooks Hilt injection into the attach lifecycle of its IxreRenFragment
 * subclass. Each onAttach overload lets the superclass attach first, then builds a fragment-bound
 * wrapper context once and runs injection once. getContext and onGetLayoutInflater both hand out
 * wrappers built around this fragment rather than the raw host context. The componentManager,
 * hasBaseContext and injected fields keep this state between lifecycle calls.
 */
package app.callevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan.IxreRenFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class IxreRenComponentFragment extends BaseFragment
{
    /**
     * Built on the first attach and reused afterwards, which is why a later attach must come from
     * the same activity.
     */
    public ContextWrapper componentManager;
    public boolean hasBaseContext;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);

        ContextWrapper componentManager = this.componentManager;
        // A repeat attach is accepted only for the activity the existing wrapper was built on; a
        // different activity fails the state check instead of reusing a wrapper and injected
        // members bound to the old one.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        ensureComponentManager();
        // Both overloads end by injecting, and the injected flag turns any second call into a
        // no-op.
        inject();
    }

    private void ensureComponentManager()
    {
        if (componentManager == null)
        {
            Context parentContext = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
            // Read only when the wrapper is first built; when the library flag reports the
            // behaviour disabled, getContext keeps returning the wrapper even after the host
            // context is gone.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext()
    {
        // Returns null only when there is no host context and the flag recorded at attach was off;
        // otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !hasBaseContext) return null; else
        {
            ensureComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final void inject()
    {
        if (!injected)
        {
            // Set before injecting so that a repeated call cannot inject twice; the cast below
            // throws ClassCastException unless the concrete class is an IxreRenFragment.
            injected = true;
            IxreRenInjector injector = (IxreRenInjector) generatedComponent();
            IxreRenFragment ixreRenFragment = (IxreRenFragment) this;
            injector.inject(ixreRenFragment);
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped around the superclass
        // inflater and this fragment, a separate wrapper from the one getContext returns.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
