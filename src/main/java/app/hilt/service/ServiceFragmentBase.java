/*
 * Hilt base for ServiceFragment: attaching builds one context wrapper bound to this fragment and
 * injects the fragment through ServiceFragmentInjector once. The same wrapper is returned by
 * getContext and wrapped again around a cloned layout inflater.
 */
package app.hilt.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ServiceFragmentBase extends BaseFragment
{
    public ContextWrapper component;
    public boolean hiltInjected;
    /**
     * Set before the injector call, so whichever onAttach overload runs second skips injection.
     */
    public boolean injected = false;
    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper component = this.component;
        // Rejects attaching to a different activity than the existing wrapper's, throwing
        // IllegalStateException from checkState.
        Preconditions.checkState(component == null || FragmentComponentManager.findActivity(component) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        inject();
    }

    @Override
    public final void inject() {
        if(!injected)
        {
            this.injected = true;
            ((ServiceFragmentInjector) generatedComponent()).inject((ServiceFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        ensureComponent();
        inject();
    }

    private void ensureComponent() {
        if(component == null)
        {
            Context context = super.getContext();
            component = FragmentComponentManager.createContextWrapper(context, this);
            // Records whether the get-context fix is disabled; getContext uses it when the host
            // context is null.
            hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A null host context with the flag false yields null; otherwise the wrapper is created if
        // needed and returned.
        if(super.getContext() == null && !hiltInjected)
            return null;
        ensureComponent();
        return component;
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapping this inflater and fragment rather than the bare
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
