/*
 * Hosts the brokerage flow under a toolbar with an up arrow and picks its start screen from a
 * stored onboarding flag. onCreate builds the toolbar binding and registers the activity as
 * destination listener, then inflates the brokerage graph, sets its start destination and installs
 * it with setGraph. Because the listener is added before setGraph, it also receives the first
 * destination. Each destination change maps the screen id to a toolbar title. Up navigation leaves
 * the activity from either start screen and pops the stack elsewhere; onDestroy drops both
 * references.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import app.ui.brokerage.BrokerageActivityBase;

import com.garnolio.marsaBaghush.R;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.Navigation;

import app.databinding.ToolbarLabelBindingBaseJ;

import app.util.StringUtils;

public final class BrokerageActivity extends BrokerageActivityBase implements NavController.OnDestinationChangedListener {

    public NavController navController;
    public ToolbarLabelBindingBaseJ binding;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int destinationId = destination.getId();
        String toolbarLabel = null;

        // There is no default case. Destinations not listed, such as open requests, keep whatever
        // label was set last.
        // R ids are not constants in this build, so the destination is matched by if/else.
        if (destinationId == R.id.navigation_onBoarding_fragment || destinationId == R.id.navigation_plan_types_fragment) {
                // Onboarding and plan types share the rent-my-unit title.
                toolbarLabel = getString(R.string.brokerage_rent_my_unit);
                binding.labelView.setText(toolbarLabel);

        } else if (destinationId == R.id.navigation_contact_details || destinationId == R.id.navigation_choose_plan_types_fragment) {
                // These two screens show the same rent-my-unit title, so all four screens in the
                // first two branches read alike.
                toolbarLabel = getString(R.string.brokerage_rent_my_unit);
                binding.labelView.setText(toolbarLabel);

        } else if (destinationId == R.id.navigation_serviced_listing_fragment) {
                // Each listing screen below gets its own title string.
                toolbarLabel = getString(R.string.brokerage_serviced_listing);
                binding.labelView.setText(toolbarLabel);

        } else if (destinationId == R.id.navigation_assisted_listing_fragment) {
                toolbarLabel = getString(R.string.brokerage_assisted_listing);
                binding.labelView.setText(toolbarLabel);

        } else if (destinationId == R.id.navigation_manual_listing_fragment) {
                toolbarLabel = getString(R.string.brokerage_manual_listing);
                binding.labelView.setText(toolbarLabel);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ToolbarLabelBindingBaseJ.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = binding.toolbar;
        StringUtils.tintNavigationIcon(toolbar, getColor(R.color.navigation_up_color));

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        navController.addOnDestinationChangedListener(this);

        // Inflating the graph in code lets its start destination be changed before setGraph
        // installs it; changing it after setGraph would not move the screen already shown.
        NavGraph navGraph = navController.getNavInflater()
                .inflate(R.navigation.brokerage_graph);

        // Show the onboarding screen until it has been completed
        boolean brokerageOnboarding = baseApplication.getPreferenceHelper().getBrokerageOnboarding();
        // With the flag false the graph starts at onboarding; with it true, at open requests.
        navGraph.setStartDestination(!brokerageOnboarding ? R.id.navigation_onBoarding_fragment : R.id.navigation_open_requests_fragment);

        // setGraph navigates to the chosen start destination with no arguments, which triggers
        // onDestinationChanged and sets the first title.
        navController.setGraph(navGraph, null);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // On either start screen, navigating up leaves the activity
        NavDestination destination = navController.getCurrentDestination();
        if (destination != null && destination.getId() == R.id.navigation_onBoarding_fragment) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            // The destination is read a second time, but it is the same current destination
            // checked above.
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getId() == R.id.navigation_open_requests_fragment) {
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            }
        }
        // This result is returned only when no back dispatch above has run.
        return (navController.navigateUp() || super.onSupportNavigateUp());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; neither field may be used by a callback that runs later.
        binding = null;
        navController = null;
    }

}
