/*
 * Hosts the bills navigation flow under a toolbar with an up arrow. onCreate inflates the toolbar
 * layout, installs it as the action bar and tints its up icon, then finds the navigation host and
 * registers the activity as its destination listener, so the listener never runs before binding
 * exists. Every destination change sets the same bills title. Up navigation leaves the activity
 * from the listing screen and pops the navigation stack elsewhere; onDestroy drops both
 * references.
 */
package com.garnolio.fenrilin.presentation.ui.bills;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.bills.BillsActivityBase;

import com.garnolio.marsaBaghush.R;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.Navigation;

import app.databinding.ToolbarLabelBindingBaseG;

import app.util.StringUtils;

public final class BillsActivity extends BillsActivityBase implements NavController.OnDestinationChangedListener {

    public NavController navController;
    public ToolbarLabelBindingBaseG binding;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The destination is ignored, so every screen in this graph shows one title.
        String toolbarLabel = getString(R.string.bills);
        binding.labelView.setText(toolbarLabel);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ToolbarLabelBindingBaseG.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        // The content view must be set before findNavController runs, because nav_host_fragment is
        // looked up inside it.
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
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // On the listing screen, navigating up leaves the activity
        NavDestination destination = navController.getCurrentDestination();
        if (destination != null && destination.getId() == R.id.navigation_bills_listing) {
            // This runs any enabled back callbacks, or else the default back handling, which
            // finishes the activity; returning true marks up as handled.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        // Elsewhere the stack is popped, and only if that fails does the superclass decide.
        return (navController.navigateUp() || super.onSupportNavigateUp());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this, neither field may be read by a late callback.
        binding = null;
        navController = null;
    }

}
