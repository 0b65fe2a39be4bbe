/*
 * Hilt base for the utilities categories fragment. On attach it lazily wraps the fragment's
 * context in a component-backed wrapper, then injects the fragment once through the component cast
 * to UtilitiesCategoriesInjector. Both getContext and the layout inflater hand out that wrapper,
 * so lookups through them reach the fragment's component.
 */
package ui.utilities.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.utilities.categories.UtilitiesCategoriesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

@SuppressWarnings("all")
public abstract class Hilt_UtilitiesCategoriesFragment extends BaseFragment {
    /**
     * Created once by ensureComponent and reused on later attaches.
     */
    public ContextWrapper componentManager;
    public boolean contextInjected;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity after the wrapper exists fails here instead of
        // keeping the old wrapper.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponent();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponent();
        this.inject();
    }

    private void ensureComponent() {
        if (this.componentManager == null) {
            Context contextWrapper = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(contextWrapper, this);
            // Records whether the get-context fix flag is disabled; getContext uses this to decide
            // whether to return null once the base context is gone.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // When the flag is true, the existing wrapper is still returned even after the base
        // context becomes null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.ensureComponent();
            return this.componentManager;
        }
    }

    @Override
    public final void inject() {
        // This guard makes injection run only once, even though each onAttach overload calls
        // inject.
        if (!this.injected) {
            this.injected = true;
            ((UtilitiesCategoriesInjector)this.generatedComponent()).inject((UtilitiesCategoriesFragment)this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context built on the wrapper rather than the plain fragment
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
