package hometimeline;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home.HomeTimelineFragment;

import el.f_2;
import el.g_2;

/**
 * Wraps the fragment's context and inflater so that both resolve through the component, and
 * injects on attach.
 */
public abstract class HiltHomeTimelineFragment extends BaseFragment {
    public g_2 componentContext;
    public boolean hasContextFallback;
    public boolean injected = false;

    /**
     * The wrapper is built lazily once; later attaches reuse it, which the onAttach(Activity)
     * check depends on.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            g_2 wrapper = new g_2(super.getContext(), this);
            this.componentContext = wrapper;
            this.hasContextFallback = bl.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        g_2 contextWrapper = this.componentContext;
        // A retained fragment could reattach to a new activity, so the saved wrapper must belong
        // to this same activity.
        d1_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        // Both onAttach overloads run the same setup; the injected flag stops a second injection.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null only when no host context exists and no fallback was recorded by
        // ensureComponentContext.
        if (super.getContext() == null && !this.hasContextFallback) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        // Repeat calls after the first return early, so each instance is injected once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HomeTimelineInjector) generatedComponent()).inject((HomeTimelineFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater fragmentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the wrapped context rather than the plain activity
        // one.
        return fragmentInflater.cloneInContext(new g_2(fragmentInflater, this));
    }
}
