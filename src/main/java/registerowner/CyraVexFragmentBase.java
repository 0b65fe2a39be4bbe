package registerowner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import contextfix.ContextUtils;
import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info.CyraVexFragment;

import components.ComponentContextWrapper;
import components.ContextUnwrapper;

/**
 * Per-fragment injection base; the concrete class must be CyraVexFragment or the cast in
 * inject fails.
 */
public abstract class CyraVexFragmentBase extends BaseFragment {

    public ComponentContextWrapper componentContext;

    public boolean disableGetContextFix;

    public boolean injected = false;

    /**
     * A retained fragment reattached to a different activity trips the check, because the cached
     * wrapper still points at the first one.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContext = this.componentContext;
        d1_2.c(componentContext == null ||
                ContextUnwrapper.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        // The wrapper is built before injecting so getContext already returns it during injection.
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    /**
     * Created once per fragment instance; later attaches reuse the first wrapper and flag.
     */
    private void ensureComponentManager() {
        if (componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix enabled, null is returned instead of building a wrapper
        // over a null base.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so repeated attaches or a throwing injection never
        // inject twice.
        if (!injected) {
            injected  = true;
            CyraVexComponent fenriLinFragmentComponent =
                    ((CyraVexComponent) generatedComponent());
            CyraVexFragment fragment = (CyraVexFragment) this;
            fenriLinFragmentComponent.injectCyraVexFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own wrapper around itself, so inflated views resolve through the
        // fragment's component.
        return result.cloneInContext(new ComponentContextWrapper(result, this));
    }
}
