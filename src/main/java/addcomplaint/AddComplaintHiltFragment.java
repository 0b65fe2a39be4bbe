/*
 * Gives AddComplaintFragment a Hilt context wrapper and injects it once when it is attached. The
 * first onAttach or getContext call builds one ContextWrapper around the host context and reads
 * the keep-after-detach flag. getContext then hands out that wrapper instead of the raw host
 * context. onGetLayoutInflater wraps each inflater so that inflated views see the fragment's
 * context.
 */
package addcomplaint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.complaints.add_complaint.AddComplaintFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AddComplaintHiltFragment extends BaseFragment {

    /**
     * Created lazily by initContextWrapper and then reused; it stays null until the first attach,
     * or until a getContext call while attached.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read only at the moment the wrapper is created; when true, getContext keeps returning the
     * wrapper after the host context is gone.
     */
    public boolean keepContextAfterDetach;
    /**
     * Both onAttach overloads call inject, and this flag makes every call after the first do
     * nothing.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // On the first attach there is no wrapper, so the check passes; on a later attach it
        // passes only if the wrapper's activity is this same activity instance, otherwise
        // checkState fails with the message below.
        if (componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Wraps the host context with this fragment, so lookups made through the wrapper reach
            // the fragment's component.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.keepContextAfterDetach = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Once detached, no context is returned unless it is kept after detach.
    @Override
    public final Context getContext() {
        // Detached with the flag false gives null; detached with the flag true still returns the
        // wrapper built earlier.
        if (super.getContext() == null && !this.keepContextAfterDetach) {
            return null;
        }
        // Covers a getContext call made while attached but before onAttach has built the wrapper.
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag is set before the component call, so an inject call made during injection
            // returns at once.
            this.injected = true;
            ((AddComplaintFragmentInjector) generatedComponent()).inject((AddComplaintFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Builds a fresh wrapper around this inflater on each call rather than reusing
        // contextWrapper, then clones the inflater into it.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }
}
