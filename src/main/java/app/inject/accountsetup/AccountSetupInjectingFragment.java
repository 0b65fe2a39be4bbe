/*
 * Base fragment that runs Hilt member injection for AccountSetupFragment when it attaches, and
 * hands out a context wrapped by Hilt's FragmentComponentManager. Both onAttach overloads first
 * make the wrapper lazily and then inject. The injected flag keeps injection to one run if both
 * overloads are invoked. getContext and onGetLayoutInflater return wrappers, so lookups and
 * inflated views see this fragment's component.
 */
package app.inject.accountsetup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.account_setup.AccountSetupFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AccountSetupInjectingFragment extends BaseFragment {

    /**
     * Lazily created context wrapper; stays null until the first attach or getContext call.
     */
    public ContextWrapper componentManager;
    public boolean hasRetainedContext;

    /**
     * Guards inject so the component fills this instance's fields at most once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // Rejects a reattach to a different activity, because the existing wrapper would keep
        // pointing at the first one.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentManager();
        // Injection runs here on attach, so injected fields are set before the fragment's later
        // lifecycle methods use them.
        inject();

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    /**
     * Builds the wrapper only on the first call; later calls keep it, so getContext returns the
     * same object each time.
     */
    private void initComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // When the Hilt flag disables the fix, getContext keeps returning the wrapper after
            // detach instead of null.
            hasRetainedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach the base context is null, so null is returned unless the flag asked to keep
        // the wrapper.
        if (super.getContext() == null && !hasRetainedContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Both casts hold only when the concrete fragment is AccountSetupFragment and the
            // generated component implements AccountSetupComponent; otherwise a ClassCastException
            // is thrown.
            AccountSetupComponent component = (AccountSetupComponent) generatedComponent();
            AccountSetupFragment fragment = ((AccountSetupFragment) this);
            component.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper, so inflated views get a context tied to this
        // fragment's component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
