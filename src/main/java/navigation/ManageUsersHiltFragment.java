package navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersFragment;

import bl.ContextUtils;
import el.ComponentContextWrapper;
import el.ContextUnwrapper;

/**
 * Attaches a wrapped context and runs member injection once, before the subclass uses its fields.
 */
public abstract class ManageUsersHiltFragment extends BaseFragment {

    public ComponentContextWrapper contextWrapper;
    public boolean keepContextAfterDetach;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // A null wrapper means this is the first attach, so any activity is accepted.
        if (componentContextWrapper == null || ContextUnwrapper.findActivity(componentContextWrapper) == activity) {
            sameActivity = true;
        }
        // Fails if reattached to a different activity than the wrapper was built from.
        d1_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection must follow wrapper setup, since the injector is reached through e().
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * Built only once; later attaches reuse the first wrapper and its flag.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            this.keepContextAfterDetach = ContextUtils.keepsContextAfterDetach(super.getContext());
        }
    }

    // Once detached, no context is returned unless it is kept after detach.
    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag says to keep the context.
        if (super.getContext() == null && !this.keepContextAfterDetach) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        // The flag is set before the call, so a repeated attach never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((ManageUsersFragmentInjector) e()).manageUsers((ManageUsersFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapped with this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }
}
