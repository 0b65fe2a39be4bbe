package provideservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service.ProvideServiceFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Fragment base that wraps its context for component lookup and injects the fragment once, on
 * first attach.
 */
public abstract class ProvideServiceFragmentBase extends BaseFragment {
    public ContextWrapper componentManager;
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentManager;
        // A second attach must come from the same activity as the first; a retained fragment
        // moving between activities fails this check.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    /**
     * The wrapper and the disable flag are computed once, on the first call after attach, and
     * reused afterwards.
     */
    private void initComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach returns null unless context lookups are disabled, in which case the
        // wrapper is still created.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run.
        if (injected) {
            return;
        }
        this.injected = true;
        ProvideServiceFragment fragment = (ProvideServiceFragment) this;
        ((ProvideServiceInjector) generatedComponent()).inject(fragment);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapped context so they resolve the same component as the
        // fragment.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
