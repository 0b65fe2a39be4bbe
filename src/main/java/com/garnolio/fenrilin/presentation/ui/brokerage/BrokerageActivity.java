package com.garnolio.fenrilin.presentation.ui.brokerage;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import app.ui.brokerage.BrokerageActivityBase;

import com.garnolio.marsaBaghush.R;

import databinding.ActivityBrokerageBinding;

import app.util.StringUtils;

public final class BrokerageActivity extends BrokerageActivityBase implements NavController.OnDestinationChangedListener {

    public NavController navController;
    public ActivityBrokerageBinding binding;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int destinationId = destination.r;
        String toolbarLabel = null;

        // There is no default case. Destinations not listed, such as open requests, keep whatever
        // label was set last.
        switch (destinationId) {
            case R.id.navigation_onBoarding_fragment:
            case R.id.navigation_plan_types_fragment:
                toolbarLabel = getString(R.string.brokerage_rent_my_unit);
                binding.labelView.setText(toolbarLabel);
                break;

            // These destinations deliberately show the same label as the onboarding group.
            case R.id.navigation_contact_details:
            case R.id.navigation_choose_plan_types_fragment:
                toolbarLabel = getString(R.string.brokerage_rent_my_unit);
                binding.labelView.setText(toolbarLabel);
                break;

            case R.id.navigation_serviced_listing_fragment:
                toolbarLabel = getString(R.string.brokerage_serviced_listing);
                binding.labelView.setText(toolbarLabel);
                break;

            case R.id.navigation_assisted_listing_fragment:
                toolbarLabel = getString(R.string.brokerage_assisted_listing);
                binding.labelView.setText(toolbarLabel);
                break;

            case R.id.navigation_manual_listing_fragment:
                toolbarLabel = getString(R.string.brokerage_manual_listing);
                binding.labelView.setText(toolbarLabel);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityBrokerageBinding) s5.g_2.h(getLayoutInflater(), R.layout.activity_brokerage, null, null);
        binding.n(this);
        setContentView(binding.d);

        setSupportActionBar(binding.toolbar);


        g.a_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.m(true);
        }

        Toolbar toolbar = binding.toolbar;
        StringUtils.tintNavigationIcon(toolbar, getColor(R.color.navigation_up_color));

        navController = androidx.navigation.g_2.a(this, R.id.nav_host_fragment);
        // The listener is registered after binding is assigned, because the callback writes to
        // binding.labelView.
        navController.b(this);

        NavGraph navGraph = navController.l()
                .b(R.navigation.brokerage_graph);

        // Show the onboarding screen until it has been completed
        boolean brokerageOnboarding = getLocalManager().getPreferenceHelper().getBrokerageOnboarding();
        // The start destination must be set before the graph is handed to the controller below, or
        // it has no effect on this launch.
        navGraph.r(!brokerageOnboarding ? R.id.navigation_onBoarding_fragment : R.id.navigation_open_requests_fragment);

        // The graph is set last, after its start destination has been chosen from the onboarding
        // preference.
        navController.x(navGraph);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // On either start screen, navigating up leaves the activity
        NavDestination destination = navController.h();
        // Both branches take the same back action. Any other destination goes only to the
        // controller call below.
        if (destination != null && destination.r == R.id.navigation_onBoarding_fragment) {
            getOnBackPressedDispatcher().c();
        } else {
            NavDestination currentDestination = navController.h();
            if (currentDestination != null && currentDestination.r == R.id.navigation_open_requests_fragment) {
                getOnBackPressedDispatcher().c();
            }
        }
        // This result is returned even when the back dispatch above has already run.
        return (navController.q() || super.onSupportNavigateUp());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both fields are null after destroy, so late callbacks must not read them.
        binding = null;
        navController = null;
    }

}
