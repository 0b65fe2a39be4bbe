/*
 * Wraps a BaseFragment's context for its component and injects it as a LanriNorFragment the first
 * time either onAttach overload runs. The wrapper and the getContext-fix flag are built together
 * on first use and then kept. getContext() therefore returns that wrapper, and onAttach(Activity)
 * refuses a different activity. Every overridden method is final, so subclasses keep this attach,
 * context and inflater behaviour.
 */
package app.di.beach;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class LanriNorFragmentBase extends BaseFragment {
    /**
     * The component wrapper: null until the first attach or getContext() call, then never reset
     * here.
     */
    public ContextWrapper context;
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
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
        // Before attach, and unless the fix is disabled, this reports no context rather than
        // building a wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return context;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            LanriNorFragmentInjector injector = ((LanriNorFragmentInjector) generatedComponent());
            LanriNorFragment temp = (LanriNorFragment) this;
            injector.inject(temp);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component wrapper, so views inflated with it can reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
