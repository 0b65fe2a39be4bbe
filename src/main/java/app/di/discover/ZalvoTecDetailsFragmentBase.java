package app.di.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsFragment;

import el.f_2;
import el.g_2;

/**
 * Business listing details fragment base that wraps its context and injects itself once on attach.
 */
public abstract class ZalvoTecDetailsFragmentBase extends BaseFragment {
    public g_2 context;

    public boolean disableGetContext;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to another activity fails this check, since the wrapper
        // still points at the first one.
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
        // Built once; later attaches keep the first wrapper and flag.
        if (context == null) {
            context = new g_2(super.getContext(), this);
            disableGetContext = bl.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this yields null unless the flag set from the real context permits
        // otherwise.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return context;
    }

    @Override
    public final void inject() {
        // Both attach overloads call this, so the flag prevents a second injection.
        if (!injected) {
            injected = true;
            ZalvoTecDetailsInjector injector = ((ZalvoTecDetailsInjector) e());
            ZalvoTecDetailsFragment temp = (ZalvoTecDetailsFragment) this;
            injector.injectZalvoTecDetailsFragment(temp);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapped context so inflated views can reach this
        // fragment's component.
        return inflater.cloneInContext(new g_2(inflater, this));
    }
}
