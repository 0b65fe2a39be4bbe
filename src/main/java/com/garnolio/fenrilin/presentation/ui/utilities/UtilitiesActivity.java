/*
 * Hosts the utilities navigation graph under a data-bound toolbar whose label, and for one screen
 * its visibility, follows the current destination. onCreate sets binding and navController,
 * registers the activity as a destination listener and then sets the graph, so the start screen
 * also updates the toolbar. Up from the categories screen is handed to the back dispatcher;
 * anywhere else it pops within the graph, falling back to the superclass. The graph is assigned
 * here only when is_form_notification is absent or false, and then it starts on categories.
 */
package com.garnolio.fenrilin.presentation.ui.utilities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import app.databinding.ToolbarLabelBindingBaseF;

import com.garnolio.marsaBaghush.R;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import com.garnolio.fenrilin.presentation.base.BaseActivity;

/**
 * binding and navController live from onCreate to onDestroy; each access is wrapped in
 * checkNotNull, so any call outside that span throws.
 */
public final class UtilitiesActivity extends BaseActivity implements NavController.OnDestinationChangedListener {
    public ToolbarLabelBindingBaseF binding;
    public NavController navController;

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController2 = this.navController;
        Intrinsics.checkNotNull(navController2);
        NavDestination currentDestination = navController2.getCurrentDestination();
        boolean atCategories = false;
        // A null current destination leaves atCategories false, so the navigateUp path below is
        // taken.
        if (currentDestination != null && currentDestination.getId() == R.id.navigation_utilities_categories) {
            atCategories = true;
        }
        if (atCategories) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        NavController navController3 = this.navController;
        Intrinsics.checkNotNull(navController3);
        // navigateUp is tried first, and only when it returns false does the superclass decide.
        return navController3.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the root becomes the content view right after.
        this.binding = (ToolbarLabelBindingBaseF) androidx.databinding.DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_utilities, null, false);
        ToolbarLabelBindingBaseF toolbarLabelBindingBaseF = this.binding;
        Intrinsics.checkNotNull(toolbarLabelBindingBaseF);
        toolbarLabelBindingBaseF.setLifecycleOwner(this);
        ToolbarLabelBindingBaseF toolbarLabelBindingBaseF2 = this.binding;
        Intrinsics.checkNotNull(toolbarLabelBindingBaseF2);
        setContentView(toolbarLabelBindingBaseF2.getRoot());
        ToolbarLabelBindingBaseF toolbarLabelBindingBaseF3 = this.binding;
        Intrinsics.checkNotNull(toolbarLabelBindingBaseF3);
        setSupportActionBar(toolbarLabelBindingBaseF3.toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ToolbarLabelBindingBaseF toolbarLabelBindingBaseF4 = this.binding;
        Intrinsics.checkNotNull(toolbarLabelBindingBaseF4);
        Toolbar toolbar = toolbarLabelBindingBaseF4.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.setNavigationIconColor(toolbar, getColor(R.color.navigation_up_color));
        this.navController = androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment);
        // Registering before setGraph lets the start destination reach onDestinationChanged and
        // set the toolbar state.
        this.navController.addOnDestinationChangedListener(this);
        NavController navController3 = this.navController;
        Intrinsics.checkNotNull(navController3);
        NavGraph graph = navController3.getNavInflater().inflate(R.navigation.utilities_graph);
        Bundle extras = getIntent().getExtras();
        // Null without extras; a missing key reads as false, which counts as not a form
        // notification.
        Boolean isFormNotification = extras != null ? Boolean.valueOf(extras.getBoolean("is_form_notification")) : null;
        if (extras != null) {
            extras.getString("item_id");
        }
        // Example: no extras, or is_form_notification false, sets categories as the start; true
        // skips this block, so onCreate assigns no graph.
        if (isFormNotification == null || !isFormNotification.booleanValue()) {
            graph.setStartDestination(R.id.navigation_utilities_categories);
            NavController navController4 = this.navController;
            Intrinsics.checkNotNull(navController4);
            navController4.setGraph(graph);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the references to the binding and controller once the activity is destroyed.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(navController, "controller");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        int destinationId = navDestination.getId();
        // Three destinations get specific handling; any other gets the utilities title.
        if (destinationId == R.id.navigate_noonPayment) {
            ToolbarLabelBindingBaseF toolbarLabelBindingBaseF = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseF);
            TextView textView = toolbarLabelBindingBaseF.labelView;
            textView.setText(getString(R.string.web_payment));
        } else if (destinationId == R.id.navigation_imagePreview) {
            ToolbarLabelBindingBaseF toolbarLabelBindingBaseF2 = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseF2);
            toolbarLabelBindingBaseF2.toolbar.setVisibility(View.GONE);
            return;
        } else if (destinationId == R.id.navigation_utilities_bills) {
            ToolbarLabelBindingBaseF toolbarLabelBindingBaseF3 = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseF3);
            TextView textView2 = toolbarLabelBindingBaseF3.labelView;
            textView2.setText(getString(R.string.utilities_bills_details));
        } else {
            ToolbarLabelBindingBaseF toolbarLabelBindingBaseF4 = this.binding;
            Intrinsics.checkNotNull(toolbarLabelBindingBaseF4);
            TextView textView3 = toolbarLabelBindingBaseF4.labelView;
            textView3.setText(getString(R.string.utilities));
        }
        // Every branch except image preview reaches this line, which makes the toolbar visible
        // again after the preview is left.
        ToolbarLabelBindingBaseF toolbarLabelBindingBaseF5 = this.binding;
        Intrinsics.checkNotNull(toolbarLabelBindingBaseF5);
        toolbarLabelBindingBaseF5.toolbar.setVisibility(View.VISIBLE);
    }
}
