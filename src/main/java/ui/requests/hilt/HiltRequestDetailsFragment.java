/*
 * Base fragment that performs Hilt field injection for the request details screen. Either onAttach
 * overload creates the fragment-bound context wrapper if it is missing and then calls inject,
 * which uses a flag so the generated component injects the fragment at most once. getContext and
 * the layout inflater both return wrapped contexts, so lookups from the fragment and its inflated
 * views resolve through its component.
 */
package ui.requests.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestDetailsFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltRequestDetailsFragment extends BaseFragment {
    public ContextWrapper componentManager;
    public boolean injected = false;

    public boolean isWrapperContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Rejects a reattach to a different activity once the wrapper exists, since the wrapper
        // remains bound to the activity it was built for.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentManager();
        inject();
    }

    private void initializeComponentManager() {
        if (this.componentManager == null) {
            Context parentContext = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
            // Read from the host context at creation time; when true, getContext keeps handing out
            // the wrapper after detach.
            this.isWrapperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless the flag is set, in which case the existing wrapper is
        // still returned.
        if (super.getContext() == null && !isWrapperContext) {
            return null;
        }
        initializeComponentManager();
        return componentManager;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before the inject call so repeated attaches never inject twice.
            injected = true;
            ((RequestDetailsFragmentInjector) generatedComponent()).inject((RequestDetailsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a fragment wrapper so views it inflates see this fragment's
        // component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
