/*
 * Hosts the manage-users navigation screens under a toolbar with a text label. onCreate inflates
 * the binding, sets its root as content and installs its toolbar as the action bar with an up
 * arrow and a tint. It then finds the NavController of nav_host_fragment and registers this
 * activity as its destination listener. From then on, onDestinationChanged sets the label for each
 * destination and onSupportNavigateUp routes the up button. onDestroy clears binding and
 * navController, so both callbacks rely on running between onCreate and onDestroy.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.garnolio.fenrilin.presentation.base.BaseActivity;

import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarLabelBindingBaseE;

import app.util.StringUtils;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class ManageUsersActivity extends BaseActivity implements NavController.OnDestinationChangedListener {

    /**
     * Assigned in onCreate and set to null in onDestroy. Every use re-reads the field and checks
     * it is non-null, so a call outside that span fails the check.
     */
    public ToolbarLabelBindingBaseE binding;

    /**
     * Shares the binding's lifetime; it comes from the nav_host_fragment view and is null after
     * onDestroy.
     */
    public NavController navController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static reads that load the binding classes before inflating
        ToolbarLabelBindingBaseE binding = ToolbarLabelBindingBaseE.inflate(this.getLayoutInflater());
        this.binding = binding;
        Intrinsics.checkNotNull(binding);
        binding.setLifecycleOwner(this);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        this.setContentView(binding.getRoot());
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        this.setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        // getSupportActionBar can return null, in which case no up arrow is enabled.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Toolbar toolbar = binding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.tintToolbar(toolbar, getColor(R.color.navigation_up_color));
        // This must follow setContentView, because the nav host is looked up in the layout just
        // set. Registering as listener is what makes onDestinationChanged update the label.
        NavController navcontroller = Navigation.findNavController(this, R.id.nav_host_fragment);
        this.navController = navcontroller;
        navcontroller.addOnDestinationChangedListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        Intrinsics.checkNotNull(navController);
        NavDestination destination = navController.getCurrentDestination();
        // Only the gate pass listing destination matches; a null current destination takes the
        // navigateUp path below.
        boolean isListSelected = destination != null && destination.getId() == R.id.navigation_gate_pass_listing;
        // From the gate pass listing screen only the back-press dispatcher is run; elsewhere the
        // controller's navigate-up happens, falling back to the default handling when it cannot
        // go up.
        if (isListSelected) {
            this.getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        NavController navController2 = this.navController;
        Intrinsics.checkNotNull(navController2);
        return navController2.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");

        TextView labelView;
        String string;
        // The delegate listing destination shows the gate invitation setting title, and every
        // other destination shows the manage-users drawer title.
        if (destination.getId() != R.id.navigation_delegate_listing) {
            ToolbarLabelBindingBaseE binding = this.binding;
            Intrinsics.checkNotNull(binding);
            labelView = binding.labelView;
            string = this.getString(R.string.drawer_manage_users);
        } else {
            ToolbarLabelBindingBaseE binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            string = this.getString(R.string.manage_users_gate_invitation_setting_title);
            labelView = binding2.labelView;
        }

        labelView.setText(string);
    }
}
