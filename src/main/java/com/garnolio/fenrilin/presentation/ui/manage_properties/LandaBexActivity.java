/*
 * Hosts the manage-properties navigation graph under a toolbar whose label text follows the
 * current destination. onCreate sets up the action bar with NavigationUI and registers this
 * activity as the destination listener. When the intent asks for "Manage properties", it jumps
 * straight to an add-community screen chosen by the app id. Up and back share one rule: on either
 * add-community screen, when launched that way, they close the activity. Otherwise up pops the
 * back stack, or finishes on the landaBexFragment destination.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.garnolio.fenrilin.manager.local.ApplicationID;
import com.garnolio.fenrilin.manager.local.FlavorParams;
import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarTextBinding;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import landabex.LandaBexActivityBase;

import app.util.StringUtils;

public final class LandaBexActivity extends LandaBexActivityBase implements NavController.OnDestinationChangedListener {
    public androidx.navigation.NavController navController;

    /**
     * Used by setToolbarTitle, so titles can only be set after onCreate has inflated it.
     */
    public ToolbarTextBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_manage_properties, null, false);
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        StringUtils.setNavigationIconColor(binding.toolbar, getColor(R.color.navigation_up_color));
        navController = Navigation.findNavController(this, R.id.main_nav_host_manage_fragment);

        navController.addOnDestinationChangedListener(this);
        // An empty top-level set makes every destination, the start one included, show an up
        // arrow.
        Set<Integer> set = new HashSet<Integer>();
        final AppBarConfiguration appBarConfig = new AppBarConfiguration.Builder(set).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig);
        Intent intent = getIntent();
        // The extra keyed "Manage properties" must hold that same text; a missing extra gives
        // null, so the start destination stays shown.
        if (Intrinsics.areEqual("Manage properties", intent.getStringExtra("Manage properties"))) {
            // The Brisavan app id gets its own add-community screen; all other ids use the common
            // one.
            if (Intrinsics.areEqual(
                    FlavorParams.Companion.getAPP_ID(),
                    ApplicationID.Brisavan.getAppID())
            ) {
                androidx.navigation.NavController navController1 = navController;
                Intrinsics.checkNotNull(navController1);
                // Navigated with no arguments and no options.
                navController1.navigate(R.id.ixreRenFragment, null, null);
            } else {
                androidx.navigation.NavController navController1 = navController;
                Intrinsics.checkNotNull(navController1);
                navController1.navigate(R.id.addCommunityFragment, null, null);
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        final androidx.navigation.NavController navController1 = navController;
        Intrinsics.checkNotNull(navController1);
        NavDestination navDestination = navController1.getCurrentDestination();
        if (navDestination != null) {
            androidx.navigation.NavController navController2 = navController;
            Intrinsics.checkNotNull(navController2);
            navDestination = navController2.getCurrentDestination();
            // Either add-community screen counts here: the common one, or the one used for the
            // Brisavan app id.
            boolean onAddCommunity = navDestination != null && navDestination.getId() == R.id.addCommunityFragment;
            if (!onAddCommunity) {
                androidx.navigation.NavController navController3 = navController;
                Intrinsics.checkNotNull(navController3);
                navDestination = navController3.getCurrentDestination();
                onAddCommunity = navDestination != null && navDestination.getId() == R.id.ixreRenFragment;
            }
            // Opened straight on the add-community screen: close the screen.
            if (onAddCommunity) {
                Intent intent = getIntent();
                // Without the extra, the add-community screen was reached from inside the graph,
                // so it falls through to the normal up handling below.
                if (Intrinsics.areEqual("Manage properties", intent.getStringExtra("Manage properties"))) {
                    finish();
                    return true;
                }
            }
        }
        androidx.navigation.NavController navController4 = navController;
        Intrinsics.checkNotNull(navController4);
        navDestination = navController4.getCurrentDestination();
        // Away from landaBexFragment, up pops one entry; when nothing can be popped the superclass
        // handles it. True is returned either way.
        if (!(navDestination != null && navDestination.getId() == R.id.landaBexFragment)) {
            androidx.navigation.NavController navController5 = navController;
            Intrinsics.checkNotNull(navController5);
            if (!navController5.popBackStack()) {
                super.onSupportNavigateUp();
            }
            return true;
        }
        // On landaBexFragment, up closes the activity instead of popping.
        finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        final androidx.navigation.NavController navController1 = navController;
        Intrinsics.checkNotNull(navController1);
        // With no current destination, the check is skipped and the default back handling runs.
        if (navController1.getCurrentDestination() != null) {
            androidx.navigation.NavController navController2 = navController;
            Intrinsics.checkNotNull(navController2);
            NavDestination navDestination = navController2.getCurrentDestination();
            if (!(navDestination != null && navDestination.getId() == R.id.addCommunityFragment)) {
                androidx.navigation.NavController navController3 = navController;
                Intrinsics.checkNotNull(navController3);
                navDestination = navController3.getCurrentDestination();
                // Any destination other than the two add-community screens uses the default back
                // handling.
                if (!(navDestination != null && navDestination.getId() == R.id.ixreRenFragment)) {
                    super.onBackPressed();
                    return;
                }
            }
            // Opened straight on the add-community screen: close the screen.
            Intent intent = getIntent();
            if (Intrinsics.areEqual("Manage properties", intent.getStringExtra("Manage properties"))) {
                finish();
                return;
            }
        }
        super.onBackPressed();
    }

    public final void setToolbarTitle(String title) {
        // A null title leaves the previous label text in place.
        if (title != null) {
            binding.labelView.setText(title);
        }
    }

    @Override
    public final void onDestinationChanged(androidx.navigation.NavController controller, NavDestination destination, Bundle arguments) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Only three destinations set a title; any other destination keeps whatever title was
        // shown before it, for example addUnitFragment shows "add_unit" and a later unlisted
        // screen still shows it.
        if (destination.getId() != R.id.landaBexFragment) {
            if (destination.getId() == R.id.addCommunityFragment) {
                setToolbarTitle(getResources().getString(R.string.home_add_new_community));
            } else if (destination.getId() == R.id.addUnitFragment) {
                setToolbarTitle(getResources().getString(R.string.add_unit));
            }
        } else {
            setToolbarTitle(getResources().getString(R.string.manage_properties_title));
        }
    }
}
