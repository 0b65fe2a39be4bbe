/*
 * Gives a BaseFragment a component-bound context and injects it as a ZalvoTecDetailsFragment on
 * first attach, whichever onAttach overload the framework calls. initComponentContext() builds the
 * wrapper and reads the getContext-fix flag once. getContext() and the activity check in
 * onAttach(Activity) both depend on that kept wrapper. Every override is final.
 */
package app.di.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class ZalvoTecDetailsFragmentBase extends BaseFragment {
    public ContextWrapper context;

    public boolean disableGetContext;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes because no wrapper exists yet; later attaches pass only when the
        // wrapper resolves to the same activity.
        boolean sameActivity =
                context == null || FragmentComponentManager.findActivity(context) == activity;
        Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    private void initComponentContext() {
        if (context == null) {
            context = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returning null here keeps a detached fragment from reporting a context, unless the fix
        // flag is disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return context;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // The flag is set before the injector call, so a throwing injection is not retried by
            // later attaches.
            injected = true;
            ZalvoTecDetailsInjector injector = ((ZalvoTecDetailsInjector) generatedComponent());
            ZalvoTecDetailsFragment temp = (ZalvoTecDetailsFragment) this;
            injector.inject(temp);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
