/*
 * Handles the back button on the home timeline. An expanded multi-FAB is collapsed and the press
 * consumed; otherwise the callback disables itself and passes the press on to the fragment's
 * activity.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home;

import androidx.compose.runtime.MutableState;

import androidx.activity.OnBackPressedCallback;

import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState;

public final class MultiFabBackCallback extends OnBackPressedCallback {
    public final HomeTimelineFragment fragment;
    public final MutableState<MultiFabState> fabState;

    public MultiFabBackCallback(HomeTimelineFragment homeTimelineFragment, MutableState<MultiFabState> fabState) {
        // Starts enabled, so it catches back presses as soon as it is registered.
        super(true);
        this.fragment = homeTimelineFragment;
        this.fabState = fabState;
    }

    @Override
    public final void handleOnBackPressed() {
        MutableState<MultiFabState> state = this.fabState;
        // An expanded multi-FAB is collapsed first instead of leaving the screen
        if (state.getValue() == MultiFabState.EXPANDED) {
            state.setValue(MultiFabState.COLLAPSED);
            return;
        }
        if (isEnabled()) {
            // Disabling first keeps the activity's back dispatch from calling this callback again,
            // which would loop. Nothing in this class turns it back on.
            setEnabled(false);
            this.fragment.requireActivity().onBackPressed();
        }
    }
}
