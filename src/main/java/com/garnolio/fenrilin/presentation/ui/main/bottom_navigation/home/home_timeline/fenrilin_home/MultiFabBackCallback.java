package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home;

import a2.v0_2;

import androidx.activity.OnBackPressedCallback;

import bm.f_2;

import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState;

/**
 * Back handler that collapses an expanded multi-FAB before allowing normal back navigation.
 */
public final class MultiFabBackCallback extends OnBackPressedCallback {
    public final HomeTimelineFragment fragment;
    public final v0_2<MultiFabState> fabState;

    public MultiFabBackCallback(HomeTimelineFragment homeTimelineFragment, v0_2<MultiFabState> fabState) {
        // Registered as enabled so the first back press is always intercepted.
        super(true);
        this.fragment = homeTimelineFragment;
        this.fabState = fabState;
    }

    @Override
    public final void a() {
        v0_2<MultiFabState> state = this.fabState;
        // An expanded multi-FAB is collapsed first instead of leaving the screen
        if (state.getValue() == MultiFabState.EXPANDED) {
            state.setValue(MultiFabState.COLLAPSED);
            return;
        }
        // The callback disables itself before re-dispatching back, so the activity's onBackPressed
        // does not loop into this handler again.
        boolean enabled = a;
        if (enabled) {
            a = false;
            nm.a_2<f_2> c = this.c;
            if (c != null) {
                c.invoke();
            }
            this.fragment.requireActivity().onBackPressed();
        }
    }
}
