/*
 * Hosts a navigation graph inside an activity with a toolbar and keeps the toolbar title in step
 * with the screen shown. onCreate inflates the layout and installs the toolbar as the action bar.
 * It then registers this activity as the destination listener and only after that sets the graph,
 * so onDestinationChanged fires for the start destination and sets its title. The binding and
 * navController fields are shared by every callback and are cleared in onDestroy.
 * onSupportNavigateUp overrides the Up arrow for two destinations and otherwise defers to the
 * navigation controller.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import androidx.appcompat.app.ActionBar;

import com.garnolio.fenrilin.presentation.base.BaseActivity;

import androidx.databinding.DataBindingUtil;

import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarTitleBinding;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

/**
 * Hosts the obvefen navigation graph and sets the toolbar title from the destination currently
 * shown.
 */
public final class ObveFenActivity extends BaseActivity implements NavController.OnDestinationChangedListener {
    /**
     * Set in onCreate and cleared in onDestroy; onDestinationChanged reads its labelView and
     * throws if it is null when a title is needed.
     */
    public ToolbarTitleBinding binding;
    /**
     * Found from the nav_host_fragment container in onCreate and then used for the listener
     * registration, the graph setup and Up handling.
     */
    public NavController navController;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Maps each of three destination ids to a title string; any other destination returns
        // early and leaves the current title in place.
        int destinationId = destination.getId();
        ToolbarTitleBinding toolbarTitleBinding;
        int titleRes;
        if (destinationId != R.id.navigation_confirmationFragment) {
            if (destinationId != R.id.navigation_queuingNumberFragment) {
                if (destinationId != R.id.navigation_obvefen) {
                    return;
                }
                toolbarTitleBinding = this.binding;
                Intrinsics.checkNotNull(toolbarTitleBinding);
                titleRes = R.string.obvefen_disk_appointment;
            } else {
                toolbarTitleBinding = this.binding;
                Intrinsics.checkNotNull(toolbarTitleBinding);
                titleRes = R.string.obvefen_queuingnumber;
            }
        } else {
            toolbarTitleBinding = this.binding;
            Intrinsics.checkNotNull(toolbarTitleBinding);
            titleRes = R.string.obvefen_confirmation_choose_date_and_time;
        }
        // Each branch above picks only the string resource, so a single setText covers all three
        // cases.
        toolbarTitleBinding.labelView.setText(getString(titleRes));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated with no parent and not attached, and its root becomes the content
        // view below; the binding is stored before the listener is registered because the first
        // title update reads it.
        ToolbarTitleBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_obvefen, null, false);
        this.binding = binding;
        Intrinsics.checkNotNull(binding);
        binding.setLifecycleOwner(this);
        ToolbarTitleBinding toolbarTitleBinding = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBinding);
        setContentView(toolbarTitleBinding.getRoot());
        ToolbarTitleBinding toolbarTitleBinding2 = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBinding2);
        setSupportActionBar(toolbarTitleBinding2.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Shows the Up arrow, whose press is handled in onSupportNavigateUp.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ToolbarTitleBinding toolbarTitleBinding3 = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBinding3);
        Toolbar toolbar = toolbarTitleBinding3.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.setNavigationIconColor(toolbar, getColor(R.color.navigation_up_color));
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Registered before setGraph, so the navigation to the start destination that setGraph
        // triggers already reaches onDestinationChanged.
        this.navController.addOnDestinationChangedListener(this);
        NavController navController2 = this.navController;
        Intrinsics.checkNotNull(navController2);
        NavGraph graph = navController2.getNavInflater().inflate(R.navigation.obvefen_graph);
        // The start destination is forced to navigation_obvefen here, whatever the graph resource
        // declares, before the graph is handed to the controller.
        graph.setStartDestination(R.id.navigation_obvefen);
        NavController navController3 = this.navController;
        Intrinsics.checkNotNull(navController3);
        navController3.setGraph(graph);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        boolean navigatedUp;
        NavController navController = this.navController;
        Intrinsics.checkNotNull(navController);
        NavDestination currentDestination = navController.getCurrentDestination();
        // From the queuing number screen, Up navigates forward along an action to
        // navigation_obvefen instead of popping the back stack, and reports the event as handled.
        if (currentDestination != null && currentDestination.getId() == R.id.navigation_queuingNumberFragment) {
            NavController navController2 = this.navController;
            Intrinsics.checkNotNull(navController2);
            navController2.navigate(R.id.action_navigation_queuingNumberFragment_to_navigation_obvefen, null, null);
            return true;
        }
        NavController navController3 = this.navController;
        Intrinsics.checkNotNull(navController3);
        NavDestination shownDestination = navController3.getCurrentDestination();
        // On the obvefen screen a back press is sent first, and then navigateUp still runs
        // afterwards; there is no return in between.
        if (shownDestination != null && shownDestination.getId() == R.id.navigation_obvefen) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        NavController navController4 = this.navController;
        Intrinsics.checkNotNull(navController4);
        // navigateUp returns false when there is nothing to go up to, and then the superclass
        // decides the result.
        if (navController4.navigateUp()) {
            navigatedUp = true;
        } else {
            navigatedUp = super.onSupportNavigateUp();
        }
        return navigatedUp;
    }
}
