/*
 * Base fragment that performs Hilt injection for BrisavanDiscoverSearchFragment while the fragment
 * attaches. Each attach overload calls the superclass, creates the fragment-bound wrapper context
 * if none exists, then injects once. getContext returns that wrapper instead of the host context,
 * and the layout inflater is cloned into a fresh wrapper so inflated views see a fragment-bound
 * context too. Attach state lives in three fields that persist across lifecycle callbacks.
 */
package app.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.discover.search.BrisavanDiscoverSearchFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BrisavanDiscoverSearchComponentFragment extends BaseFragment
{
    /**
     * Created lazily by ensureComponentManager and never replaced, so every attach after the first
     * has to come from the same activity.
     */
    public ContextWrapper componentManager;
    public boolean hasBaseContext;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);

        ContextWrapper componentManager = this.componentManager;
        // When a wrapper already exists, the incoming activity must be the one it was built for; a
        // different activity fails the state check rather than keeping stale injected members.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        ensureComponentManager();
        // Injection is requested from both overloads; the injected flag makes every call after the
        // first do nothing.
        inject();
    }

    private void ensureComponentManager()
    {
        if (componentManager == null)
        {
            Context parentContext = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
            // Captured only at wrapper creation; a true value keeps getContext handing out the
            // wrapper even once the host context has become null.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext()
    {
        // A null host context yields null only while the recorded flag is false; in every other
        // case the wrapper is created on demand and returned.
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
            // Flag is set first so that repeated calls skip injection; casting this throws
            // ClassCastException unless the concrete class is a BrisavanDiscoverSearchFragment.
            injected = true;
            BrisavanDiscoverSearchInjector injector = (BrisavanDiscoverSearchInjector) generatedComponent();
            BrisavanDiscoverSearchFragment brisavanDiscoverSearchFragment = (BrisavanDiscoverSearchFragment) this;
            injector.inject(brisavanDiscoverSearchFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives inflated views a context wrapped around the inflater and this fragment; this is a
        // new wrapper, not the stored componentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
