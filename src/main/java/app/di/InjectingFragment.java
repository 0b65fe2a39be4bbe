package app.di;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;
import androidx.fragment.app.Fragment;

import com.garnolio.fenrilin.presentation.base.BaseFragment;

/**
 * Fragment base that wraps its context in a component context and injects itself once on attach.
 */
public abstract class InjectingFragment extends Fragment implements hl.b_2 {

    public volatile el.f_2 componentManager;

    public final Object componentLock = new Object();

    public el.g_2 componentContext;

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
        // A retained fragment reattached to a different activity fails this check, because the
        // wrapped context still points at the first one.
        boolean sameActivity = componentContext == null
                || el.f_2.b(componentContext) == activity;
        d1_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt"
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
        // Cloning the inflater with a wrapped context lets views inflated here reach this
        // fragment's component.
        return inflater.cloneInContext(new el.g_2(inflater, this));
    }

    /**
     * Returns null while the fragment has no context, unless {@link #disableGetContext} is set;
     * otherwise returns the wrapped component context.
     */
    @Override
    public Context getContext() {
        // Before attach, null is returned unless the flag set from the real context says
        // otherwise.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final Object e() {
        // Double-checked locking over the volatile field builds the manager only once across
        // threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new el.f_2(this);
                }
            }
        }
        return componentManager.e();
    }

    /**
     * Returns the default view model factory for this fragment.
     */
    @Override
    public final j6.v_2 getDefaultViewModelProviderFactory() {
        return dl.a_2.b(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Built once on first use; later attaches keep the same wrapper and flag.
        if (componentContext == null) {
            componentContext = new el.g_2(super.getContext(), this);
            disableGetContext = bl.a_2.a(super.getContext());
        }
    }

    /**
     * Injects this fragment once through the generated component.
     */
    public void inject() {
        // Both onAttach overloads call this, so the flag stops a second injection.
        if (!injected) {
            injected = true;
            ((FragmentInjector) e()).inject((BaseFragment) this);
        }
    }
}
