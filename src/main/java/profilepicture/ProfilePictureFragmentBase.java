/*
 * Readies the set-profile-picture fragment for Hilt. Attaching through either onAttach overload
 * first ensures a single context wrapper around the framework context and then performs field
 * injection, which the injected flag restricts to one run. getContext answers with the wrapper
 * rather than the raw context. onGetLayoutInflater clones the inflater onto a new wrapper so that
 * inflated views go through it. Nothing here clears the wrapper or either flag once set.
 */
package profilepicture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base of {@link SetProfilePictureFragment} that wraps the fragment's context and injects the
 * fragment once it is attached.
 */
public abstract class ProfilePictureFragmentBase extends BaseFragment {

    public ContextWrapper componentContext;

    /** Tracks whether we've injected this base. */
    public boolean injected = false;

    public boolean hasBaseContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Copies the field into a local so the check below can compare the wrapper from any
        // earlier attach against the activity now passed. A mismatch fails the check before
        // injection is attempted.
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            // Read from the framework context once, when the wrapper is created. getContext later
            // uses it to choose between null and the wrapper whenever that context is null.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // If the super.getContext() returns null and the fragment doesn't have a base context,
        // don't create a new ComponentContextWrapper and return null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ProfilePictureInjector) generatedComponent())
                    .inject((SetProfilePictureFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
