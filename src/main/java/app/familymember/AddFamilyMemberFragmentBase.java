/*
 * Prepares AddFamilyMemberFragment for injection when it attaches. Either onAttach overload
 * creates a component context wrapper once and then runs one guarded injection. getContext and
 * onGetLayoutInflater hand out that wrapper in place of the raw host context. The wrapper, the fix
 * flag and the injected flag are set on first attach and kept afterwards.
 */
package app.familymember;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.add_family_member.AddFamilyMemberFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Base class for AddFamilyMemberFragment that wraps its context and injects it on attach.
 */


public abstract class AddFamilyMemberFragmentBase extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // which happens when this instance is attached to a new host.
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
            // Runs only while componentContext is null, so the wrapper and the flag are computed
            // once and reused on later attaches.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the base context is null, so this returns null. If the fix
        // is disabled, it returns the existing wrapper instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        createComponentManager();
        return componentContext;
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this method, and the flag limits injection to a single run.
        if (!injected) {
            injected = true;
            AddFamilyMemberComponent component = (AddFamilyMemberComponent) generatedComponent();
            component.inject((AddFamilyMemberFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a context wrapper tied to this fragment.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
