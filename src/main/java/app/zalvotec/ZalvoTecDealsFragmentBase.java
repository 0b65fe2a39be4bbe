/*
 * Hilt base for ZalvoTecDealsFragment. The first attach builds and caches a component context
 * around the fragment's context, then injects the fragment once via ZalvoTecDealsInjector.
 * getContext serves that wrapper instead of the raw context. The inflater is cloned onto a new
 * wrapper as well, and all three fields are set on first attach and kept afterwards.
 */
package app.zalvotec;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.discover.deals.ZalvoTecDealsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class ZalvoTecDealsFragmentBase extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Compares the activity behind a previously built wrapper with the new one and throws on a
        // mismatch. A null wrapper on the first attach skips the comparison.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // One attach may reach both overloads, because Fragment.onAttach(Context) calls
        // onAttach(Activity) for activity hosts. The null check and the injected flag stop the
        // work from repeating.
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once detached, no context is returned unless the fix is disabled.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ZalvoTecDealsInjector) generatedComponent()).inject((ZalvoTecDealsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a wrapper means views inflated for this fragment get the
        // component context rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
