package com.garnolio.fenrilin.presentation.ui.manage_users;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.garnolio.fenrilin.presentation.base.BaseActivity;

import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarLabelBindingBaseE;

import app.util.StringUtils;

import om.h_2;

import s5.e_2;
import s5.g_2;

/**
 * Hosts the navigation graph for managing users and sets the toolbar title from the current
 * destination.
 */
public final class ManageUsersActivity extends BaseActivity implements NavController.a_2 {

    public ToolbarLabelBindingBaseE binding;

    public NavController navController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static reads that load the binding classes before inflating
        int initValue = ToolbarLabelBindingBaseE.s;
        DataBinderMapperImpl mapper = e_2.a;
        ToolbarLabelBindingBaseE binding = (ToolbarLabelBindingBaseE)
                g_2.h(this.getLayoutInflater(), R.layout.activity_manage_users, null, null);
        this.binding = binding;
        // The binding is checked for null at every use because onDestroy clears it.
        h_2.c(binding);
        binding.n(this);
        binding = this.binding;
        h_2.c(binding);
        this.setContentView(binding.d);
        binding = this.binding;
        h_2.c(binding);
        this.setSupportActionBar(binding.toolbar);
        g.a_2 supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.m(true);
        }

        binding = this.binding;
        h_2.c(binding);
        Toolbar toolbar = binding.toolbar;
        h_2.e(toolbar, "toolbar");
        StringUtils.tintToolbar(toolbar, getColor(R.color.navigation_up_color));
        // Calling this before the host view exists would fail, so it has to come after
        // setContentView.
        NavController navcontroller = androidx.navigation.g_2.a(this, R.id.nav_host_fragment);
        this.navController = navcontroller;
        // Registering the listener makes j run for the current destination as well, so the title
        // is set right away.
        navcontroller.b(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing these fields means any later use after destruction fails on the null checks.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        h_2.c(navController);
        NavDestination destination = navController.h();
        boolean isListSelected = destination != null && destination.r == R.id.navigation_gate_pass_listing;
        // From the gate pass listing screen the back-press dispatcher is run first; the
        // controller's navigate-up then still happens, falling back to the default handling when
        // it cannot go up.
        if (isListSelected) {
            this.getOnBackPressedDispatcher().c();
        }
        NavController navController2 = this.navController;
        h_2.c(navController2);
        return navController2.q() || super.onSupportNavigateUp();
    }

    @Override
    public final void j(NavController controller, NavDestination destination, Bundle arguments) {
        h_2.f(controller, "controller");
        h_2.f(destination, "destination");

        TextView labelView;
        String string;
        // Only the delegate listing screen gets the invitation setting title; every other
        // destination shows the manage users title.
        if (destination.r != R.id.navigation_delegate_listing) {
            ToolbarLabelBindingBaseE binding = this.binding;
            h_2.c(binding);
            labelView = binding.labelView;
            string = this.getString(R.string.drawer_manage_users);
        } else {
            ToolbarLabelBindingBaseE binding2 = this.binding;
            h_2.c(binding2);
            string = this.getString(R.string.manage_users_gate_invitation_setting_title);
            labelView = binding2.labelView;
        }

        labelView.setText(string);
    }
}
