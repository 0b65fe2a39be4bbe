/*
 * Hosts the truck permits navigation graph under a data-bound toolbar with an up arrow, and picks
 * the graph's start screen from the launching intent. onCreate fills binding and navController,
 * registers the activity as a destination listener and only then sets the graph, so the first
 * destination already triggers a label update. onDestinationChanged rewrites the toolbar label for
 * each destination, and onDestroy clears both fields. When is_form_notification is true and
 * notification_type is null or empty, the graph starts on permit details with item_id as an
 * argument; any other intent starts on the home screen.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import app.databinding.ToolbarTextSecondBinding;

import com.garnolio.marsaBaghush.R;

import androidx.core.os.BundleKt;

import app.util.StringUtils;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import app.inject.nordavan.NordaVanActivityHiltBase;

/**
 * binding and navController are set in onCreate and nulled in onDestroy; every use goes through
 * checkNotNull, so calls outside that window throw.
 */
public final class NordaVanActivity extends NordaVanActivityHiltBase implements NavController.OnDestinationChangedListener {
    public ToolbarTextSecondBinding binding;
    public NavController navController;

    /**
     * Up is turned into a back press through the dispatcher before the superclass result is
     * returned, so up behaves like back on every destination.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView below makes its root the window
        // content.
        this.binding = (ToolbarTextSecondBinding) androidx.databinding.DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_truck_permits, null, false);
        ToolbarTextSecondBinding toolbarTextSecondBinding = this.binding;
        Intrinsics.checkNotNull(toolbarTextSecondBinding);
        // Lets observable data bound in the layout follow this activity's lifecycle.
        toolbarTextSecondBinding.setLifecycleOwner(this);
        ToolbarTextSecondBinding toolbarTextSecondBinding2 = this.binding;
        Intrinsics.checkNotNull(toolbarTextSecondBinding2);
        setContentView(toolbarTextSecondBinding2.getRoot());
        ToolbarTextSecondBinding toolbarTextSecondBinding3 = this.binding;
        Intrinsics.checkNotNull(toolbarTextSecondBinding3);
        setSupportActionBar(toolbarTextSecondBinding3.toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ToolbarTextSecondBinding toolbarTextSecondBinding4 = this.binding;
        Intrinsics.checkNotNull(toolbarTextSecondBinding4);
        Toolbar toolbar = toolbarTextSecondBinding4.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.setNavigationIconColor(toolbar, getColor(R.color.navigation_up_color));
        this.navController = androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment);
        // The listener is added before setGraph, so the start destination chosen below also
        // reaches onDestinationChanged and sets the label.
        this.navController.addOnDestinationChangedListener(this);
        NavController navController3 = this.navController;
        Intrinsics.checkNotNull(navController3);
        NavGraph graph = navController3.getNavInflater().inflate(R.navigation.truck_permits_graph);
        Bundle extras = getIntent().getExtras();
        // isFormNotification is null only when there are no extras; a missing key reads as false.
        Boolean isFormNotification = extras != null ? Boolean.valueOf(extras.getBoolean("is_form_notification")) : null;
        String itemId = extras != null ? extras.getString("item_id") : null;
        String notificationType = extras != null ? extras.getString("notification_type") : null;
        // The bundle is built on every path but passed only on the details path, and item_id
        // inside it may be null.
        Bundle bundle = BundleKt.bundleOf(new Pair[]{new Pair<>("item_id", itemId), new Pair<>("is_form_notification", isFormNotification), new Pair<>("args", 0)});
        // Form notifications without a notification type open the permit details directly
        if (isFormNotification == null || !isFormNotification.booleanValue() || (notificationType != null && notificationType.length() != 0)) {
            graph.setStartDestination(R.id.navigate_truck_permits_home);
            NavController navController4 = this.navController;
            Intrinsics.checkNotNull(navController4);
            navController4.setGraph(graph);
            // Returning here keeps the details setup below from running.
            return;
        }
        graph.setStartDestination(R.id.navigate_permit_details);
        NavController navController5 = this.navController;
        Intrinsics.checkNotNull(navController5);
        // The bundle becomes the start destination's arguments, carrying item_id,
        // is_form_notification and args set to 0.
        navController5.setGraph(graph, bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the fields drops the references to the binding and controller once the activity
        // is destroyed.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(navController, "controller");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        int destinationId = navDestination.getId();
        // Create and details screens get their own titles; every other destination, including
        // home, shows the truck permits drawer title.
        if (destinationId == R.id.navigate_create_permit) {
            ToolbarTextSecondBinding toolbarTextSecondBinding = this.binding;
            Intrinsics.checkNotNull(toolbarTextSecondBinding);
            TextView textView = toolbarTextSecondBinding.labelView;
            textView.setText(getString(R.string.truck_permit_create_new_permit));
        } else if (destinationId == R.id.navigate_permit_details) {
            ToolbarTextSecondBinding toolbarTextSecondBinding2 = this.binding;
            Intrinsics.checkNotNull(toolbarTextSecondBinding2);
            TextView textView2 = toolbarTextSecondBinding2.labelView;
            textView2.setText(getString(R.string.truck_permit_details));
        } else {
            ToolbarTextSecondBinding toolbarTextSecondBinding3 = this.binding;
            Intrinsics.checkNotNull(toolbarTextSecondBinding3);
            TextView textView3 = toolbarTextSecondBinding3.labelView;
            textView3.setText(getString(R.string.drawer_truck_permits));
        }
    }
}
