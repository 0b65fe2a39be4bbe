/*
 * Base for ManageUserBottomSheetFragment, a Material bottom sheet dialog that holds its own Hilt
 * component manager. generatedComponent creates a FragmentComponentManager lazily. Both onAttach
 * overloads first build the context wrapper through ensureContext. Then, once per instance, they
 * cast that component to ManageUserBottomSheetInjector and call injectManageUsers. getContext, the
 * layout inflater and the default ViewModel factory are all routed through the component, so the
 * dialog's context, views and view models go through Hilt.
 */
package manageusers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet.ManageUserBottomSheetFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltManageUserBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean contextReady;
    /**
     * Volatile so a thread that skips the lock in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // A second attach to another activity would leave the wrapper pointing at the first, so
        // the state check fails.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // Set before injecting, so an attach that arrives through the other overload finds it true
        // and skips.
        if (!this.injected) {
            this.injected = true;
            ManageUserBottomSheetInjector manageUserBottomSheetInjector = (ManageUserBottomSheetInjector) generatedComponent();
            // The cast fails fast if this is not the concrete fragment.
            ManageUserBottomSheetFragment manageUserBottomSheetFragment = (ManageUserBottomSheetFragment) this;
            manageUserBottomSheetInjector.injectManageUsers();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ManageUserBottomSheetInjector manageUserBottomSheetInjector = (ManageUserBottomSheetInjector) generatedComponent();
            // The cast fails fast if this is not the concrete fragment.
            ManageUserBottomSheetFragment manageUserBottomSheetFragment = (ManageUserBottomSheetFragment) this;
            manageUserBottomSheetInjector.injectManageUsers();
        }
    }

    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and a false flag from ensureContext, callers get null rather than a
        // wrapper.
        if (super.getContext() == null) {
            if (!this.contextReady) {
                return null;
            }
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested from this fragment go through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner one stops two threads from both creating it.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
