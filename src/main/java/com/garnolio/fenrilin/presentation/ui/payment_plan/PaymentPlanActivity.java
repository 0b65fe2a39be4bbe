/*
 * Hosts the payment-plan navigation graph under a data-bound toolbar. onCreate builds the layout
 * and action bar, gets the nav controller, registers this activity as its destination listener,
 * and then picks the graph's start screen from the app id of the build flavor.
 * onDestinationChanged keeps the toolbar shown and sets its label to match the current screen.
 * From any of the three start screens, the up button leaves through the back dispatcher; from
 * other screens it pops one destination. binding and navController are set in onCreate and cleared
 * in onDestroy, so calls outside that span fail their null checks.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;

import com.garnolio.fenrilin.manager.local.ApplicationID;
import com.garnolio.fenrilin.manager.local.FlavorParams;
import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarLabelBindingBaseK;

import kotlin.jvm.internal.Intrinsics;

import injection.paymentplan.PaymentPlanActivityBase;

import app.util.StringUtils;

public final class PaymentPlanActivity
        extends PaymentPlanActivityBase
        implements NavController.OnDestinationChangedListener {

    /**
     * Null before onCreate sets it and after onDestroy; each use goes through checkNotNull, which
     * throws NullPointerException when the value is null.
     */
    public NavController navController;

    public ToolbarLabelBindingBaseK binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int graphId;
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; setContentView below attaches the root to the window.
        ToolbarLabelBindingBaseK toolbarLabelBindingBaseK = DataBindingUtil.inflate(layoutInflater, R.layout.activity_payment_plan, null, false);
        this.binding = toolbarLabelBindingBaseK;
        Intrinsics.checkNotNull(toolbarLabelBindingBaseK);
        toolbarLabelBindingBaseK.setLifecycleOwner(this);
        ToolbarLabelBindingBaseK toolbarLabelBindingBaseK2 = this.binding;
        Intrinsics.checkNotNull(toolbarLabelBindingBaseK2);
        setContentView(toolbarLabelBindingBaseK2.getRoot());
        ToolbarLabelBindingBaseK toolbarLabelBindingBaseK3 = this.binding;
        Intrinsics.checkNotNull(toolbarLabelBindingBaseK3);
        setSupportActionBar(toolbarLabelBindingBaseK3.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Without this the up arrow is not shown, and the toolbar never triggers
            // onSupportNavigateUp.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ToolbarLabelBindingBaseK toolbarLabelBindingBaseK4 = this.binding;
        Intrinsics.checkNotNull(toolbarLabelBindingBaseK4);
        Toolbar toolbar = toolbarLabelBindingBaseK4.toolbar;
        StringUtils.tintNavigationIcon(toolbar, getColor(R.color.navigation_up_color));
        // Looked up only after setContentView, because the nav host fragment lives in the layout
        // set above.
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
        this.navController = controller;
        // Registered before setGraph, so the move to the start destination reaches
        // onDestinationChanged and the first title is set.
        controller.addOnDestinationChangedListener(this);
        NavInflater navInflater = controller.getNavInflater();
        NavController navController = this.navController;
        Intrinsics.checkNotNull(navController);
        NavGraph graph = navInflater.inflate(R.navigation.payment_plan_graph);
        // The start destination depends on the app flavor
        FlavorParams.Companion companion = FlavorParams.Companion;
        String APP_ID = companion.getAPP_ID();
        ApplicationID applicationID = ApplicationID.Brisavan;
        // Example: when APP_ID equals the Dorra id, the first test fails, the second matches, and
        // the graph starts at the Dorra plan screen.
        if (Intrinsics.areEqual(APP_ID, applicationID.getAppID())) {
            graphId = R.id.navigation_my_payment_plan;
        } else if (Intrinsics.areEqual(APP_ID, ApplicationID.Dorra.getAppID())) {
            graphId = R.id.navigation_dorra_payment_plan;
        } else if (!Intrinsics.areEqual(APP_ID, ApplicationID.Marakez.getAppID())) {
            // An app id that matches none of the three returns here, so the inflated graph is
            // never set on the controller.
            return;
        } else {
            graphId = R.id.navigation_marakez_payment_plan;
        }
        // The start destination must be set before setGraph, which navigates to it at once.
        graph.setStartDestination(graphId);
        navController.setGraph(graph);
    }

    /**
     * On any of the three plan start screens, back is dispatched and nothing else runs; on other
     * screens only navigateUp and the superclass handle the press.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        Intrinsics.checkNotNull(navController);
        NavDestination destination = navController.getCurrentDestination();
        // Set only when the current screen is the Marakez plan; the two other start screens
        // dispatch back in their own branches.
        boolean isMarakezPlan = false;
        if (!(destination != null && destination.getId() == R.id.navigation_my_payment_plan)) {
            NavController navController2 = this.navController;
            Intrinsics.checkNotNull(navController2);
            NavDestination destination2 = navController2.getCurrentDestination();
            if (!(destination2 != null && destination2.getId() == R.id.navigation_dorra_payment_plan)) {
                NavController navController3 = this.navController;
                Intrinsics.checkNotNull(navController3);
                NavDestination destination3 = navController3.getCurrentDestination();
                if (destination3 != null && destination3.getId() == R.id.navigation_marakez_payment_plan) {
                    isMarakezPlan = true;
                }
                if (isMarakezPlan) {
                    getOnBackPressedDispatcher().onBackPressed();
                    return true;
                }
            } else {
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        // Reached only when the current screen is none of the three start screens.
        NavController navController4 = this.navController;
        Intrinsics.checkNotNull(navController4);
        // navigateUp pops to the parent destination; when it cannot, the superclass handles the up
        // press and its result is returned.
        if (navController4.navigateUp() || super.onSupportNavigateUp()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any callback that reaches a checkNotNull on these fields throws.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ToolbarLabelBindingBaseK toolbarLabelBindingBaseK;
        int titleRes;
        // Every branch makes the toolbar visible; only the title resource differs.
        int destinationId = destination.getId();
        if (destinationId == R.id.navigation_textPreview) {
            ToolbarLabelBindingBaseK toolbarLabelBindingBaseK2 = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseK2);
            toolbarLabelBindingBaseK2.toolbar.setVisibility(View.VISIBLE);
            toolbarLabelBindingBaseK = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseK);
            titleRes = R.string.request_delivery_details_terms_and_conditions;
        } else if (destinationId == R.id.navigation_property_payment_plan) {
            ToolbarLabelBindingBaseK toolbarLabelBindingBaseK3 = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseK3);
            toolbarLabelBindingBaseK3.toolbar.setVisibility(View.VISIBLE);
            toolbarLabelBindingBaseK = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseK);
            titleRes = R.string.payment_plan_property_payment_plan;
        } else if (destinationId == R.id.navigation_maintenance_payment_plan) {
            ToolbarLabelBindingBaseK toolbarLabelBindingBaseK4 = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseK4);
            toolbarLabelBindingBaseK4.toolbar.setVisibility(View.VISIBLE);
            toolbarLabelBindingBaseK = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseK);
            titleRes = R.string.payment_plan_fund_payment_plan;
        } else {
            ToolbarLabelBindingBaseK toolbarLabelBindingBaseK5 = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseK5);
            toolbarLabelBindingBaseK5.toolbar.setVisibility(View.VISIBLE);
            toolbarLabelBindingBaseK = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseK);
            titleRes = R.string.payment_plan;
        }
        // A single label write serves every branch, using the binding that the branch checked.
        toolbarLabelBindingBaseK.labelView.setText(getString(titleRes));
    }
}
