package ui.qr.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import contexts.ContextUtils;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.identity_badge.qr.QrFragment;

import managers.ComponentContextWrapper;
import managers.ContextUnwrapper;

public abstract class HiltQrFragment extends BaseFragment {
    public ComponentContextWrapper componentManager53;
    public boolean injected77 = false;

    public boolean isWrapperContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentManager53 = this.componentManager53;
        // A retained fragment reattached to a new activity would keep a wrapper bound to the old
        // one, so this check fails fast.
        d1_2.c(componentManager53 == null || ContextUnwrapper.findActivity(componentManager53) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentManager();
        inject();
    }

    /**
     * Creates the wrapper once; later calls keep the first one.
     */
    private void initializeComponentManager() {
        if (this.componentManager53 == null) {
            Context parentContext = super.getContext();
            this.componentManager53 = new ComponentContextWrapper(parentContext, this);
            this.isWrapperContext = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag was set, in which case the wrapper is built
        // lazily.
        if (super.getContext() == null && !isWrapperContext) {
            return null;
        }
        initializeComponentManager();
        return componentManager53;
    }

    @Override
    public final void inject() {
        // Guards against injecting twice, since both onAttach overloads call this.
        if (!injected77) {
            injected77 = true;
            ((QrFragmentInjector) generatedComponent()).inject((QrFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that resolves through this fragment's wrapper.
        return result.cloneInContext(new ComponentContextWrapper(result, this));
    }
}
