/*
 * Base fragment that attaches Hilt injection to QrFragment's lifecycle. On attach, through either
 * overload, it defers to the superclass, lazily creates a wrapper context bound to this fragment,
 * and injects exactly once. getContext serves that wrapper in place of the host context, and
 * onGetLayoutInflater clones the inflater into another fragment-bound wrapper. The fields below
 * carry the wrapper, the recorded library flag and the injection state between callbacks.
 */
package app.valtato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class QrComponentFragment extends BaseFragment {
    /**
     * Created on first need and kept for the fragment's lifetime, so a repeat attach is checked
     * against it.
     */
    public ContextWrapper componentManager;

    public boolean hasBaseContext;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper componentManager = this.componentManager;
        // An existing wrapper must belong to the activity now attaching; otherwise the state check
        // fails instead of reusing members injected for another activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Both attach paths request injection, and only the first request does any work.
        inject();
    }

    private void ensureComponentManager() {
        if (componentManager == null) {
            Context parentContext = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
            // Evaluated once, when the wrapper is first made; if true, getContext still returns
            // the wrapper after the host context has become null.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null comes back only with no host context and the recorded flag false; otherwise the
        // wrapper is ensured and returned.
        if (super.getContext() == null && !hasBaseContext) return null; else
        {
            ensureComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final void inject() {
        if (!injected)
        {
            // Marked before injecting so repeated calls are skipped; casting this throws
            // ClassCastException unless the concrete class is a QrFragment.
            injected = true;
            QrFragmentInjector injector = (QrFragmentInjector) generatedComponent();
            QrFragment qrFragment = (QrFragment) this;
            injector.inject(qrFragment);
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a fresh wrapper around the superclass inflater and this fragment
        // rather than the stored componentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
