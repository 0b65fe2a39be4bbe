/*
 * Base fragment that adds Dagger Hilt member injection to the fragment lifecycle. On attach it
 * lazily builds a component-bound ContextWrapper around the host context, then injects the
 * concrete AttachmentsFragment through its component, guarded by the injected flag. getContext and
 * onGetLayoutInflater both hand out that wrapper, so lookups and inflated views resolve against
 * this fragment's component.
 */
package app.attachments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.attachments.AttachmentsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class InjectableAttachmentsFragment extends BaseFragment {

    /**
     * Created lazily on first need and then reused; null means no attach has built it yet.
     */
    public ContextWrapper componentManager;

    /**
     * When true, getContext keeps returning the wrapper even after the host context is gone.
     */
    public boolean parentContextAvailable;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This has to be checked before initialization.
        ContextWrapper baseContext = this.componentManager;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity than the one now attaching.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context baseContext) {
        super.onAttach(baseContext);
        ensureComponentManager();
        inject();
    }

    private void ensureComponentManager() {
        // The null check makes repeat calls harmless, so both onAttach overloads can call this for
        // the same attach.
        if (componentManager == null) {
            Context parentContext = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before injecting so that any later attach, through either onAttach overload,
            // skips injection.
            injected = true;
            ((AttachmentsFragmentInjector) this.generatedComponent())
                .inject((AttachmentsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper makes inflated views see this fragment's component instead of
        // the plain host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
