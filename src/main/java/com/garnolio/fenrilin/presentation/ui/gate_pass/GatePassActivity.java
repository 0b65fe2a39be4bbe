/*
 * Hosts the gate-pass navigation graph under a toolbar with a fixed gate-pass title. onCreate
 * binds the layout, makes its toolbar the action bar with a tinted up arrow, finds the
 * NavController behind nav_host_fragment and subscribes to its destination changes. Each change
 * resets labelTextView to the same string. Pressing up on the listing screen behaves like back,
 * while on deeper screens it navigates up within the graph. Both fields are cleared in onDestroy,
 * so they are valid only while the activity exists.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;


import kotlin.jvm.internal.Intrinsics;

import com.garnolio.marsaBaghush.R;

import app.databinding.ActivityGatePassBinding;

import app.ui.gatepass.GatePassActivityBase;

import app.util.StringUtils;

public final class GatePassActivity extends GatePassActivityBase
        implements NavController.OnDestinationChangedListener {
    public ActivityGatePassBinding binding;
    public NavController navController;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding root becomes the content view two steps later, and that must happen before
        // findNavController can find nav_host_fragment in the activity's view tree.
        ActivityGatePassBinding toolbarTitleBinding2 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_gate_pass, null, false);
        this.binding = toolbarTitleBinding2;
        Intrinsics.checkNotNull(toolbarTitleBinding2);
        // The lifecycle owner lets LiveData-backed expressions in the layout refresh while the
        // activity is active.
        toolbarTitleBinding2.setLifecycleOwner(this);
        ActivityGatePassBinding toolbarTitleBinding22 = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBinding22);
        setContentView(toolbarTitleBinding22.getRoot());
        ActivityGatePassBinding toolbarTitleBinding23 = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBinding23);
        setSupportActionBar(toolbarTitleBinding23.toolbar);
        // Read after setSupportActionBar so the action bar is the one wrapping this toolbar, and
        // skipped safely when none is present.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityGatePassBinding toolbarTitleBinding24 = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBinding24);
        Toolbar toolbar = toolbarTitleBinding24.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.setNavigationIconColor(toolbar, getColor(R.color.navigation_up_color));
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
        this.navController = controller;
        // Adding the listener also delivers the current destination right away if there is one, so
        // the title appears without waiting for navigation.
        controller.addOnDestinationChangedListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any call to onDestinationChanged or onSupportNavigateUp after this point would fail its
        // checkNotNull and throw.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        ActivityGatePassBinding toolbarTitleBinding2 = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBinding2);
        // The title does not depend on the destination, so every screen in the graph is labelled
        // as the gate pass.
        toolbarTitleBinding2.labelTextView.setText(getString(R.string.gate_pass));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController2 = this.navController;
        Intrinsics.checkNotNull(navController2);
        NavDestination destination = navController2.getCurrentDestination();
        boolean isListingDestination = false;
        // The listing is the graph's entry screen, so up is routed through the back dispatcher and
        // leaves the activity flow instead of navigating the graph.
        if (destination != null && destination.getId() == R.id.navigation_gate_pass_listing) {
            isListingDestination = true;
        }
        if (isListingDestination) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        NavController navController3 = this.navController;
        Intrinsics.checkNotNull(navController3);
        // On other screens the controller pops one level, the AppCompat fallback is tried only if
        // that fails, and false is returned when neither acted.
        if (navController3.navigateUp() || super.onSupportNavigateUp()) {
            return true;
        }
        return false;
    }
}
