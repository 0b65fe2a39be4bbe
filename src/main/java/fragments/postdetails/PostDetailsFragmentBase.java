/*
 * Hilt base for PostDetailsFragment that wraps the host context and injects the subclass's members
 * once, by casting generatedComponent() to PostDetailsFragmentInjector. Both onAttach overloads
 * lazily build the wrapper and then call inject, so whichever runs first does the work. getContext
 * returns the wrapper, and onGetLayoutInflater clones the inflater into another wrapper for
 * inflated views.
 */
package fragments.postdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class PostDetailsFragmentBase extends BaseFragment {
    public ContextWrapper componentManager;

    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = componentManager;
        // The first attach always passes because no wrapper exists yet; a later attach to a
        // different activity than the wrapper's fails.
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
            // The raw context comes from super.getContext, because the overridden getContext would
            // call back into this method.
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null instead of building a wrapper around a null context,
        // unless the stored flag disables the check.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Flag set first, so repeated onAttach calls inject only once.
            injected = true;
            ((PostDetailsFragmentInjector) generatedComponent()).injectPostDetailsFragment((PostDetailsFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
