/*
 * Adds dependency injection to a BaseFragment for CyraVexFragment. The first attach, through
 * either onAttach overload, creates a component-aware ContextWrapper and injects through
 * CyraVexComponent; the wrapper is kept in componentContext and served by getContext, while
 * onGetLayoutInflater wraps each inflater it returns.
 */
package registerowner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info.CyraVexFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Per-fragment injection base; the concrete class must be CyraVexFragment or the cast in
 * inject fails.
 */
public abstract class CyraVexFragmentBase extends BaseFragment {

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A second attach may reuse the wrapper only if it belongs to the same activity; otherwise
        // this throws IllegalStateException.
        Preconditions.checkState(componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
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
        // Runs its body at most once per instance, since componentContext is never reset to null
        // here.
        if (componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while the host context is null, unless the flag was read as true, in which
        // case the existing wrapper is returned; before the first attach the flag is false.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public final void inject() {
        // Guards against the double call that nested onAttach overloads can cause, so the
        // component injects only once.
        if (!injected) {
            injected  = true;
            CyraVexComponent fenriLinFragmentComponent =
                    ((CyraVexComponent) generatedComponent());
            CyraVexFragment fragment = (CyraVexFragment) this;
            fenriLinFragmentComponent.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
