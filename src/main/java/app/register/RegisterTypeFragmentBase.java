/*
 * Gives the register-type fragment a Hilt wrapper context and injects its members once on attach.
 * Both onAttach overloads create the ContextWrapper on first need and then call inject, which
 * casts the generated component to RegisterTypeInjector and hands this fragment over. getContext
 * and onGetLayoutInflater supply wrapper contexts instead of the host's, so lookups and inflated
 * views go through the fragment's component.
 */
package app.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.register_type.RegisterTypeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class RegisterTypeFragmentBase extends BaseFragment {

    public ContextWrapper componentManager;
    /**
     * Read from the get-context fix flag when the wrapper is created. If true, getContext keeps
     * handing out the cached wrapper even after the host context has become null.
     */
    public boolean                contextReady;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Attaching to a different activity than before fails this check, because the cached
        // wrapper belongs to the first activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextReady     = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) return null;
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // The flag is set before the call, so any further onAttach on this instance skips
            // injection.
            injected = true;
            ((RegisterTypeInjector) generatedComponent()).injectRegisterTypeFragment((RegisterTypeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
