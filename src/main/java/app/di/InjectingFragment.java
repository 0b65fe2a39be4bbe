/*
 * Gives fragments a lazily built FragmentComponentManager, a context wrapped for that component,
 * and a one-time injection triggered from either onAttach overload. The wrapper and the
 * getContext-fix flag are created together on the first attach or the first getContext() call, and
 * are then kept. Because they are kept, a later attach to a different activity through
 * onAttach(Activity) fails the state check. inject() casts the component to FragmentInjector and
 * this fragment to BaseFragment.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garnolio.fenrilin.presentation.base.BaseFragment;

public abstract class InjectingFragment extends Fragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Created once by initContext() and never cleared here; findActivity on it tells which
     * activity the fragment first attached to.
     */
    public ContextWrapper componentContext;

    /**
     * Copied from FragmentGetContextFix when componentContext is first built, and not updated
     * afterwards.
     */
    public boolean disableGetContext;

    public boolean injected = false;

    public InjectingFragment() {
    }

    public InjectingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on the first attach, when no wrapper exists yet, or when the wrapper resolves to
        // the activity now attaching.
        boolean sameActivity = componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt"
                + " Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns null while the fragment has no context, unless {@link #disableGetContext} is set;
     * otherwise returns the wrapped component context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation on a volatile field: the inner test inside componentLock keeps
        // racing threads from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Returns the default view model factory for this fragment.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    private void initContext() {
        // Only the first call builds anything, and both values come from the fragment's context at
        // that moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment once through the generated component.
     */
    public void inject() {
        if (!injected) {
            // Set before injecting, so attaching again does not inject twice.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((BaseFragment) this);
        }
    }
}
