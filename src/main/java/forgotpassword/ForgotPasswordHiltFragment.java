/*
 * Base fragment that prepares dependency injection for the forgot-password screen. On attach it
 * wraps the host context in a component context, then injects the concrete ForgotPasswordFragment
 * once, through the component from generatedComponent() cast to ForgotPasswordInjector. getContext
 * and the layout inflater both hand out component-wrapped contexts, so callers and inflated views
 * share the wrapper. The wrapper is created lazily and reused until the instance is discarded, and
 * the injected flag stops a second injection.
 */
package forgotpassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_password.ForgotPasswordFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ForgotPasswordHiltFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean contextAvailable;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    private void ensureComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the getContext fix flag is disabled; when it is, getContext keeps
            // returning the wrapper even after the fragment has lost its host context.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, so this returns null unless the fix flag was
        // disabled when the wrapper was built.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so when both onAttach overloads run, injection still
        // happens only once.
        if (!this.injected) {
            this.injected = true;
            ((ForgotPasswordInjector) generatedComponent()).injectForgotPassword((ForgotPasswordFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Fails when a wrapper already exists but belongs to a different activity than the one now
        // attaching, which means the instance outlived its first host.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a component wrapper so views inflated by this fragment get the
        // injecting context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
