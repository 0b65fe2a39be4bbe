/*
 * Adds Hilt member injection to a BaseFragment. On attach it wraps the host context in a
 * component-manager ContextWrapper, then injects itself once through ScheduleDetailsInjector.
 * getContext and the layout inflater both hand out that wrapper, so lookups go through the
 * fragment's component.
 */
package injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ScheduleDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends BaseFragment {

    /**
     * Created lazily by ensureComponent and kept for the fragment's life; it is null until the
     * first attach.
     */
    public ContextWrapper componentManager;
    public boolean injected = false;

    // When set, getContext() keeps returning the wrapper even without a host context.
    public boolean preserveContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different Activity fails this check, because the wrapper stays bound to
        // the first Activity.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureComponent();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        inject();
    }

    private void ensureComponent() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            preserveContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !preserveContext) {
            return null;
        }
        ensureComponent();
        return componentManager;
    }

    @Override
    public final void inject() {
        // The injected flag makes repeated onAttach calls inject only once; the cast that follows
        // fails unless this instance is a ScheduleDetailsFragment.
        if (!injected) {
            injected = true;
            ((ScheduleDetailsInjector) generatedComponent()).inject((ScheduleDetailsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt wrapper, so views inflated from it get the wrapped
        // context rather than the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
