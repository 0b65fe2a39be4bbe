package app.di.beach;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorFragment;

import el.f_2;
import el.g_2;

/**
 * Beach conditions fragment base that wraps its context and injects itself once on attach.
 */
public abstract class LanriNorFragmentBase extends BaseFragment {
    public g_2 context;
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity fails this check; the fragment must not be retained.
        boolean sameActivity =
                context == null || f_2.b(context) == activity;
        d1_2.c(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    private void initComponentContext() {
        // Created only on the first call; the flag is read from the real context at that point.
        if (context == null) {
            context = new g_2(super.getContext(), this);
            disableGetContext = bl.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag set from the real context allows it.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return context;
    }

    @Override
    public final void inject() {
        // Both onAttach overloads reach here, so the flag keeps injection to one run.
        if (!injected) {
            injected = true;
            LanriNorFragmentInjector injector = ((LanriNorFragmentInjector) e());
            LanriNorFragment temp = (LanriNorFragment) this;
            injector.injectLanriNorFragment(temp);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses the wrapped context so inflated views can reach this fragment's
        // component.
        return inflater.cloneInContext(new g_2(inflater, this));
    }
}
