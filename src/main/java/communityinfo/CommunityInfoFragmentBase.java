package communityinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import contextfix.ContextUtils;
import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.community_info.community_info.CommunityInfoFragment;

import components.ComponentContextWrapper;
import components.ContextUnwrapper;

/**
 * Per-fragment injection base; the concrete class must be CommunityInfoFragment or the cast in
 * inject fails.
 */
public abstract class CommunityInfoFragmentBase extends BaseFragment {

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
            CommunityInfoComponent fenriLinFragmentComponent =
                    ((CommunityInfoComponent) generatedComponent());
            CommunityInfoFragment fragment = (CommunityInfoFragment) this;
            fenriLinFragmentComponent.injectCommunityInfoFragment(fragment);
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
