/*
 * Base for the contact-us fragment that injects dependencies on attach and exposes a
 * component-aware context. Both onAttach overloads run ensureComponent() and then inject();
 * getContext() and onGetLayoutInflater() hand out wrappers from FragmentComponentManager. The
 * wrapper is built once and kept.
 */
package app.ui.contactus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.ContactUsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ContactUsFragmentBase extends BaseFragment {
    /**
     * Wrapper around the host context, built lazily by ensureComponent() and never cleared.
     */
    public ContextWrapper component;
    /**
     * Read once from FragmentGetContextFix; when true, getContext() keeps returning the wrapper
     * after the host context is gone.
     */
    public boolean injectedContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // With a wrapper from activity A, attaching to activity B fails here.
        Preconditions.checkState(component == null || FragmentComponentManager.findActivity(component) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        // Running this twice is a no-op, because ensureComponent() and inject() both skip repeat
        // work.
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        inject();
    }

    private void ensureComponent() {
        if (component == null) {
            component = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment yields null unless the flag keeps the old wrapper.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        ensureComponent();
        return component;
    }

    // Injects the fragment's dependencies only once.
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ContactUsFragmentInjector) generatedComponent()).inject((ContactUsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper so views inflated here get a context tied to this
        // fragment.
        return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
    }
}
