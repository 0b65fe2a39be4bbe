/*
 * Hosts the violations navigation graph under a toolbar layout and keeps the toolbar title and
 * visibility in step with the screen being shown. onCreate inflates the binding, makes its toolbar
 * the action bar and looks up the NavController. It registers this activity as the destination
 * listener, then picks the first screen from the launching intent's extras and the app ID.
 * onSupportNavigateUp decides whether the up arrow leaves the activity or pops one screen. Both
 * fields are set in onCreate and cleared in onDestroy, and every use goes through checkNotNull.
 */
package com.garnolio.fenrilin.presentation.ui.violations;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import app.violations.ViolationsInjectingActivity;

import com.garnolio.fenrilin.manager.local.ApplicationID;
import com.garnolio.fenrilin.manager.local.FlavorParams;
import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarLabelBindingBaseL;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

public final class ViolationsActivity extends ViolationsInjectingActivity implements NavController.OnDestinationChangedListener {
    /**
     * Set in onCreate and cleared in onDestroy; each read goes through Intrinsics.checkNotNull, so
     * a read after onDestroy throws NullPointerException instead of touching a dead view.
     */
    public ToolbarLabelBindingBaseL binding;

    /**
     * Same lifetime as binding: assigned once the content view exists, nulled in onDestroy.
     */
    public NavController navController;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        // The bundle holds the destination's arguments and is not checked, since it may be null.
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Destinations not listed here leave the toolbar title and visibility as the previous
        // screen set them.
        // R ids are not constants in this build, so the destination is matched by if/else.
        int destinationId = destination.getId();
        // The title is set here even though the toolbar is then hidden for this screen.
        if (destinationId == R.id.navigate_noonPayment) {
                ToolbarLabelBindingBaseL toolbarLabelBindingBaseL = this.binding;
                Intrinsics.checkNotNull(toolbarLabelBindingBaseL);
                toolbarLabelBindingBaseL.labelView.setText(getString(R.string.web_payment));
                toolbarLabelBindingBaseL = this.binding;
                Intrinsics.checkNotNull(toolbarLabelBindingBaseL);
                toolbarLabelBindingBaseL.toolbar.setVisibility(View.GONE);
        } else if (destinationId == R.id.navigation_brisavan_violation_details) {
                ToolbarLabelBindingBaseL responseBinding = this.binding;
                Intrinsics.checkNotNull(responseBinding);
                responseBinding.labelView.setText(this.getString(R.string.violation_details));
                responseBinding = this.binding;
                Intrinsics.checkNotNull(responseBinding);
                responseBinding.toolbar.setVisibility(View.VISIBLE);
        } else if (destinationId == R.id.navigation_brisavan_violations_listing) {
                ToolbarLabelBindingBaseL listingBinding = this.binding;
                Intrinsics.checkNotNull(listingBinding);
                listingBinding.labelView.setText(this.getString(R.string.violations));
                ToolbarLabelBindingBaseL listingBinding2 = this.binding;

                Intrinsics.checkNotNull(listingBinding2);
                listingBinding2.toolbar.setVisibility(View.VISIBLE);
        } else if (destinationId == R.id.navigation_imagePreview) {
                ToolbarLabelBindingBaseL toolbarLabelBindingBinding3 = this.binding;
                Intrinsics.checkNotNull(toolbarLabelBindingBinding3);
                toolbarLabelBindingBinding3.toolbar.setVisibility(View.GONE);
        } else if (destinationId == R.id.navigation_violation_details) {
                ToolbarLabelBindingBaseL rootBinding = this.binding;
                Intrinsics.checkNotNull(rootBinding);
                rootBinding.labelView.setText(this.getString(R.string.violation_details));
                rootBinding = this.binding;
                Intrinsics.checkNotNull(rootBinding);
                rootBinding.toolbar.setVisibility(View.VISIBLE);
        } else if (destinationId == R.id.navigation_violations_listing) {
                ToolbarLabelBindingBaseL labelBinding = this.binding;
                Intrinsics.checkNotNull(labelBinding);
                labelBinding.labelView.setText(this.getString(R.string.violations));

                labelBinding = this.binding;
                Intrinsics.checkNotNull(labelBinding);
                labelBinding.toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ToolbarLabelBindingBaseL binding = ToolbarLabelBindingBaseL.inflate(this.getLayoutInflater());
        this.binding = binding;
        Intrinsics.checkNotNull(binding);
        // Gives the binding the activity's lifecycle, so its expressions can observe
        // lifecycle-aware data.
        binding.setLifecycleOwner(this);
        ToolbarLabelBindingBaseL binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        setContentView(binding2.getRoot());
        ToolbarLabelBindingBaseL binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        // Must come before getSupportActionBar, which reads the action bar set here.
        setSupportActionBar(binding3.toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // Shows the up arrow; pressing it calls onSupportNavigateUp.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ToolbarLabelBindingBaseL binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        Toolbar toolbar = binding4.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.tintNavigationIcon(toolbar, this.getColor(R.color.navigation_up_color));
        // Looks up the nav host view, so it needs setContentView to have run first.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavController controller = this.navController;
        NavController navController = controller;
        Intrinsics.checkNotNull(navController);
        // Registered before setGraph, so the first destination also passes through
        // onDestinationChanged and gets its toolbar set.
        navController.addOnDestinationChangedListener(this);
        NavController navController2 = this.navController;
        Intrinsics.checkNotNull(navController2);
        // The graph is inflated here and not set straight away, so its start destination can be
        // changed before it is attached.
        NavGraph graph = navController2.getNavInflater().inflate(R.navigation.violations_graph);
        Bundle extras = this.getIntent().getExtras();
        // Bundle.getBoolean returns false for a missing key, so isFormNotification stays null only
        // when there are no extras at all; itemId may still be null.
        Boolean isFormNotification = null;
        String itemId = null;
        if (extras != null) {
            isFormNotification = extras.getBoolean("is_form_notification");
            itemId = extras.getString("item_id");
        }
        // Opened from a notification: start on the details screen of the given item.
        if (!(isFormNotification == null || !isFormNotification)) {
            Bundle violationsBundle = BundleKt.bundleOf(new Pair[]{new Pair("item_id", itemId), new Pair("is_form_notification", isFormNotification)});
            // The Brisavan app ID selects the Brisavan-specific details screen; every other app ID uses
            // the generic one.
            graph.setStartDestination(Intrinsics.areEqual(FlavorParams.Companion.getAPP_ID(), ApplicationID.Brisavan.getAppID()) ? R.id.navigation_brisavan_violation_details : R.id.navigation_violation_details);
            NavController navController3 = this.navController;
            Intrinsics.checkNotNull(navController3);
            // The bundle becomes the start destination's arguments, so the details screen receives
            // item_id and the flag.
            navController3.setGraph(graph, violationsBundle);
            // Returning here skips the listing setup below.
            return;
        }
        // Without a notification, the same app ID test picks the listing screen, which gets no
        // arguments.
        graph.setStartDestination(Intrinsics.areEqual(FlavorParams.Companion.getAPP_ID(), ApplicationID.Brisavan.getAppID()) ? R.id.navigation_brisavan_violations_listing : R.id.navigation_violations_listing);
        NavController navController4 = this.navController;
        Intrinsics.checkNotNull(navController4);
        navController4.setGraph(graph);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy; a callback arriving later fails on checkNotNull.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        OnBackPressedDispatcher onBackPressedDispatcher = this.getOnBackPressedDispatcher();
        NavController navController = this.navController;
        Intrinsics.checkNotNull(navController);
        NavDestination destination = navController.getCurrentDestination();
        // On the graph's first screen (the listing, or the details a notification opened) up leaves
        // the activity through the back press; elsewhere navigateUp pops the one screen shown.
        if (destination != null && destination.getId() == navController.getGraph().getStartDestinationId()) {
            onBackPressedDispatcher.onBackPressed();
            return true;
        }
        // navigateUp returns false when it cannot move up, in which case the default handling
        // decides.
        if (navController.navigateUp()){
            return true;
        } else {
            return super.onSupportNavigateUp();
        }
    }
}
