package injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ScheduleDetailsFragment;

import fragmentcontext.ContextUtils;

import componentcontext.ComponentContextWrapper;
import componentcontext.ContextUnwrapper;

/**
 * Base for ScheduleDetailsFragment: builds one context wrapper on first attach and injects once.
 * inject casts this, so no other subclass works.
 */
public abstract class InjectableFragment extends BaseFragment {

    public ComponentContextWrapper componentManager;
    public boolean injected = false;

    // When set, getContext() keeps returning the wrapper even without a host context.
    public boolean preserveContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // ensureComponent never replaces the wrapper, so attaching to another activity would keep
        // the old context.
        d1_2.c(
                componentManager == null
                        || ContextUnwrapper.findActivity(componentManager) == activity,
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
            componentManager = new ComponentContextWrapper(context, this);
            preserveContext = ContextUtils.shouldPreserveContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach, null unless preserveContext was set.
        if (super.getContext() == null && !preserveContext) {
            return null;
        }
        ensureComponent();
        return componentManager;
    }

    @Override
    public final void inject() {
        // Set before injecting, so repeated attaches inject only once.
        if (!injected) {
            injected = true;
            ((ScheduleDetailsInjector) generatedComponent()).inject((ScheduleDetailsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component wrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
}
