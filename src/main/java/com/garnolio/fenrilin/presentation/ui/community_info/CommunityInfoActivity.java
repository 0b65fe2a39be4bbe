package com.garnolio.fenrilin.presentation.ui.community_info;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.garnolio.marsaBaghush.R;

import databinding.ActivityCommunityInfoBinding;

import ui.communityinfo.hilt.HiltCommunityInfoActivity;

import om.h_2;

import s5.e_2;
import s5.g_2;

import app.util.StringUtils;

/**
 * Hosts the community info navigation graph and keeps the toolbar title fixed.
 */
public final class CommunityInfoActivity extends HiltCommunityInfoActivity implements NavController.OnDestinationChangedListener {

    public ActivityCommunityInfoBinding binding;
    public NavController navController;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        h_2.f(controller, "controller");
        h_2.f(destination, "destination");
        ActivityCommunityInfoBinding binding = this.binding;
        h_2.c(binding);
        String string = getString(R.string.community_info);
        binding.labelView.setText(string);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Static reads that make sure the binding classes are initialised before inflating
        int i = ActivityCommunityInfoBinding.NO_ID;
        DataBinderMapperImpl dataBinderMapperImpl = e_2.a;
        // The binding is assigned here and cleared in onDestroy. Non-null checks guard every later
        // use.
        this.binding = (ActivityCommunityInfoBinding) g_2.h(layoutInflater, R.layout.activity_communiyty_info, null, null);
        ActivityCommunityInfoBinding viewDataBinding = this.binding;
        h_2.c(viewDataBinding);
        viewDataBinding.n(this);
        ActivityCommunityInfoBinding binding = this.binding;
        h_2.c(binding);
        setContentView(binding.d);
        ActivityCommunityInfoBinding binding2 = this.binding;
        h_2.c(binding2);
        setSupportActionBar(binding2.toolbar);
        g.a_2 supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.m(true);
        }
        ActivityCommunityInfoBinding binding3 = this.binding;
        h_2.c(binding3);
        Toolbar toolbar = binding3.toolbar;
        h_2.e(toolbar, "toolbar");
        StringUtils.setNavigationIconColor(toolbar, getColor(R.color.navigation_up_color));
        // The listener is registered only after the binding exists, because onDestinationChanged
        // reads the binding.
        this.navController = androidx.navigation.g_2.a(this, R.id.nav_host_fragment);
        NavController navController = this.navController;
        navController.b(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // These references are cleared so the destroyed activity's views are not kept alive.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        h_2.c(navController);
        NavDestination destination = navController.h();
        // On the start screen "up" leaves the activity through the back dispatcher
        if (destination != null && destination.r == R.id.navigation_community_info) {
            // The navigation controller call below still runs after this one.
            getOnBackPressedDispatcher().c();
        }
        NavController navController2 = this.navController;
        h_2.c(navController2);
        return navController2.q() || super.onSupportNavigateUp();
    }
}
