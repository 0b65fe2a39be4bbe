/*
 * Hosts the Brisavan public-area screens behind a navigation host and keeps the toolbar label in
 * step with the current destination. onCreate installs the toolbar as the action bar with Up
 * shown, then looks up the NavController and registers this activity as its destination listener,
 * so navController is only usable once onCreate has run. Each destination change picks a title
 * string. Up either goes back through the dispatcher at the home destination or pops the graph.
 * onDestroy clears both fields.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.ixranex.IxraNexBrisavanActivityBase;

import com.garnolio.marsaBaghush.R;

import dagger.hilt.android.AndroidEntryPoint;

import app.databinding.ActivityPublicAreaBrisavanBinding;

import app.util.StringUtils;

@AndroidEntryPoint
public final class IxraNexBrisavanActivity extends IxraNexBrisavanActivityBase implements NavController.OnDestinationChangedListener {

    public ActivityPublicAreaBrisavanBinding binding;
    public NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated with no parent and not attached, so setContentView on its root
        // is what puts it on screen.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_public_area_brisavan, null, false);
        // With the activity as lifecycle owner, LiveData read by the layout's bindings can update
        // the views.
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());
        // This must run before getSupportActionBar below, which then returns the bar backed by
        // this toolbar.
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = binding.toolbar;
        StringUtils.tintNavigationIcon(toolbar, getColor(R.color.navigation_up_color));

        // The lookup searches the view installed by setContentView above, so it must follow that
        // call.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        navController.addOnDestinationChangedListener(this);
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        int titleResId;
        String title;

        int destinationId = destination.getId();
        // Only these three destinations have titles. Any other destination returns early, and the
        // label keeps its previous text.
        if (destinationId == R.id.navigation_latest_launches) {
            titleResId = R.string.public_area_brisavan_latest_launches;
        } else if (destinationId == R.id.navigation_projects) {
            titleResId = R.string.public_area_brisavan_project;
        } else if (destinationId == R.id.navigation_public_area_home) {
            titleResId = R.string.public_area_brisavan;
        } else {
            return;
        }
        title = getString(titleResId);
        binding.labelTextView.setText(title);

    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        NavDestination currentDestination = navController.getCurrentDestination();
        // At the home destination Up acts like Back and hands control to the back-press dispatcher
        // instead of the graph.
        boolean isMainDestination = currentDestination != null && currentDestination.getId() == R.id.navigation_public_area_home;
        if (isMainDestination) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        NavController navController2 = this.navController;
        // When the graph has nothing to pop, the superclass handles Up.
        return navController2.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        navController = null;
    }
}
