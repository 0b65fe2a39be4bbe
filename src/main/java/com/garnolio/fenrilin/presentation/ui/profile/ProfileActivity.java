/*
 * Hosts the profile navigation graph under a data-bound toolbar whose label follows the current
 * screen. onCreate builds the layout and action bar, gets the nav controller and registers this
 * activity as its destination listener. On the profile root, both back and up leave by starting
 * MainActivity and finishing this activity; on other screens they fall to the normal back
 * handling.
 */
package com.garnolio.fenrilin.presentation.ui.profile;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.garnolio.fenrilin.presentation.ui.main.MainActivity;
import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarTitleBaseBinding;

import kotlin.jvm.internal.Intrinsics;

import launcher.ActivityLauncherKt;

import profilebase.ProfileBaseActivity;

import app.util.StringUtils;

public final class ProfileActivity
        extends ProfileBaseActivity
        implements NavController.OnDestinationChangedListener {

    /**
     * Null before onCreate and after onDestroy; every read is wrapped in checkNotNull, which
     * throws NullPointerException at those times.
     */
    public NavController navController;

    public ToolbarTitleBaseBinding binding;

    /**
     * Static, so one value is shared by every instance in the process; each exit from the profile
     * root sets it true.
     */
    public static boolean returnToMain = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarTitleBaseBinding toolbarTitleBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_profile, null, false);
        this.binding = toolbarTitleBaseBinding;
        Intrinsics.checkNotNull(toolbarTitleBaseBinding);
        toolbarTitleBaseBinding.setLifecycleOwner(this);
        ToolbarTitleBaseBinding toolbarTitleBaseBinding2 = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBaseBinding2);
        setContentView(toolbarTitleBaseBinding2.getRoot());
        ToolbarTitleBaseBinding toolbarTitleBaseBinding3 = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBaseBinding3);
        setSupportActionBar(toolbarTitleBaseBinding3.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ToolbarTitleBaseBinding toolbarTitleBaseBinding4 = this.binding;
        Intrinsics.checkNotNull(toolbarTitleBaseBinding4);
        Toolbar toolbar = toolbarTitleBaseBinding4.toolbar;
        StringUtils.tintNavigationIcon(toolbar, getColor(R.color.navigation_up_color));
        // Found after setContentView, since the nav host fragment is part of that layout.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        this.navController.addOnDestinationChangedListener(this);

    }

    @Override
    public void onBackPressed()
    {
        NavController navController = this.navController;
        Intrinsics.checkNotNull(navController);
        NavDestination destination = navController.getCurrentDestination();

        // On the profile screen, back starts MainActivity and finishes this activity, so the user
        // leaves to the main screen; any other screen takes the default back path.
        if ((destination != null && destination.getId() == R.id.navigation_profile)) {
            returnToMain = true;
            ActivityLauncherKt.openActivity(this, MainActivity.class, null, false);
            finish();
            return;
        } else {
            super.onBackPressed();
        }
    }
    /**
     * After the root-screen exit, navigateUp still runs; a dispatched back returns at once, so one
     * up press pops a single destination.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        Intrinsics.checkNotNull(navController);
        NavDestination destination = navController.getCurrentDestination();
        // Any screen other than the profile root routes up through the back dispatcher and returns
        // true at once.
        if (!(destination != null && destination.getId() == R.id.navigation_profile)) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            // Same exit as onBackPressed: the flag is set, MainActivity is started and this
            // activity is finished.
            returnToMain = true;
            ActivityLauncherKt.openActivity(this, MainActivity.class, null, false);
            finish();
        }
        NavController navController2 = this.navController;
        Intrinsics.checkNotNull(navController2);
        // Reached only from the profile root, after finish(); the return value comes from
        // navigateUp or, failing that, from the superclass.
        if (navController2.navigateUp() || super.onSupportNavigateUp()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
        // After this, a late callback that reaches a checkNotNull on these fields throws.
        this.navController = null;
    }


    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ToolbarTitleBaseBinding toolbarTitleBaseBinding;
        int titleRes;

        int id = destination.getId();
        // Titled screens other than profile change only the label and leave toolbar visibility as
        // it was.
        if (id == R.id.navigation_add_unit) {
            toolbarTitleBaseBinding = this.binding;
            Intrinsics.checkNotNull(toolbarTitleBaseBinding);
            titleRes = R.string.profile_add_unit;
        } else if (id == R.id.navigation_change_password) {
            toolbarTitleBaseBinding = this.binding;
            Intrinsics.checkNotNull(toolbarTitleBaseBinding);
            titleRes = R.string.profile_change_password;
        } else if (id == R.id.navigation_profile) {
            ToolbarTitleBaseBinding toolbarTitleBaseBinding2 = this.binding;
            Intrinsics.checkNotNull(toolbarTitleBaseBinding2);
            // Also shows the toolbar again, undoing the hide done for the image preview.
            toolbarTitleBaseBinding2.label.setText(getString(R.string.profile));

            ToolbarTitleBaseBinding toolbarTitleBaseBinding3 = this.binding;
            Intrinsics.checkNotNull(toolbarTitleBaseBinding3);
            toolbarTitleBaseBinding3.toolbar.setVisibility(View.VISIBLE);
            return;
        } else if (id == R.id.navigation_imagePreview) {
            ToolbarTitleBaseBinding toolbarTitleBaseBinding4 = this.binding;
            Intrinsics.checkNotNull(toolbarTitleBaseBinding4);
            // The image preview hides the toolbar and leaves the label unchanged.
            toolbarTitleBaseBinding4.toolbar.setVisibility(View.GONE);
            return;
        } else if (id == R.id.navigation_manage_properties) {
            toolbarTitleBaseBinding = this.binding;
            Intrinsics.checkNotNull(toolbarTitleBaseBinding);
            titleRes = R.string.profile_manage_properties;
        } else if (id == R.id.navigation_personal_information) {
            toolbarTitleBaseBinding = this.binding;
            Intrinsics.checkNotNull(toolbarTitleBaseBinding);
            titleRes = R.string.profile_personal_information;
        } else {
            // Unlisted destinations return without touching the label, so the previous title
            // stays.
            return;
        }
        // Example: moving to change password writes the profile_change_password string into the
        // label.
        toolbarTitleBaseBinding.label.setText(getString(titleRes));
    }
}
