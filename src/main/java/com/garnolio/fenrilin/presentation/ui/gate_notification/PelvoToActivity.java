/*
 * Hosts the gate-notification navigation graph beneath a toolbar whose title never changes.
 * onCreate inflates the data-binding layout, installs its toolbar as the action bar with a tinted
 * up arrow, then looks up the NavController for nav_host_fragment and registers the activity as
 * its destination listener. Every destination change writes the same gate-notifications string
 * into the label. The up button acts as system back on the notification screen and pops the graph
 * anywhere else. onDestroy clears both fields, so they are usable only between onCreate and
 * onDestroy.
 */
package com.garnolio.fenrilin.presentation.ui.gate_notification;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;


import kotlin.jvm.internal.Intrinsics;

import com.garnolio.marsaBaghush.R;

import app.databinding.TitleToolbarBaseBinding;

import app.pelvoto.PelvoToActivityBase;

import app.util.StringUtils;

public final class PelvoToActivity extends PelvoToActivityBase
        implements NavController.OnDestinationChangedListener {
    public TitleToolbarBaseBinding binding;
    public NavController navController;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view is inflated without a parent and then made the content view, and setContentView
        // has to run before findNavController, which searches the activity's views for
        // nav_host_fragment.
        TitleToolbarBaseBinding titleToolbarBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_gate_notification, null, false);
        this.binding = titleToolbarBaseBinding;
        Intrinsics.checkNotNull(titleToolbarBaseBinding);
        // With a lifecycle owner, LiveData expressions in the layout update only while this
        // activity is active.
        titleToolbarBaseBinding.setLifecycleOwner(this);
        TitleToolbarBaseBinding titleToolbarBaseBinding2 = this.binding;
        Intrinsics.checkNotNull(titleToolbarBaseBinding2);
        setContentView(titleToolbarBaseBinding2.getRoot());
        TitleToolbarBaseBinding titleToolbarBaseBinding3 = this.binding;
        Intrinsics.checkNotNull(titleToolbarBaseBinding3);
        setSupportActionBar(titleToolbarBaseBinding3.toolbar);
        // The action bar is read after setSupportActionBar so it wraps this toolbar, and the null
        // check skips the up arrow if no action bar exists.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        TitleToolbarBaseBinding titleToolbarBaseBinding4 = this.binding;
        Intrinsics.checkNotNull(titleToolbarBaseBinding4);
        Toolbar toolbar = titleToolbarBaseBinding4.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.setNavigationIconColor(toolbar, getColor(R.color.navigation_up_color));
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
        this.navController = controller;
        // NavController calls a newly added listener at once when a destination is already
        // current, so the label is filled in before any user navigation.
        controller.addOnDestinationChangedListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After these are cleared, onDestinationChanged and onSupportNavigateUp must not run,
        // because their checkNotNull calls would throw.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        TitleToolbarBaseBinding titleToolbarBaseBinding = this.binding;
        Intrinsics.checkNotNull(titleToolbarBaseBinding);
        // The destination and its arguments are ignored, so every screen in the graph shows the
        // same title.
        titleToolbarBaseBinding.label.setText(getString(R.string.gate_notifications));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController2 = this.navController;
        Intrinsics.checkNotNull(navController2);
        NavDestination destination = navController2.getCurrentDestination();
        boolean isNotificationDestination = false;
        // On the notification screen there is nothing above it in this graph, so the up press goes
        // through the back dispatcher and leaves the screen the way system back would.
        if (destination != null && destination.getId() == R.id.navigation_gate_notification) {
            isNotificationDestination = true;
        }
        if (isNotificationDestination) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        NavController navController3 = this.navController;
        Intrinsics.checkNotNull(navController3);
        // Anywhere else the controller pops one level, the AppCompat default is tried only if that
        // fails, and false means neither handled the press.
        if (navController3.navigateUp() || super.onSupportNavigateUp()) {
            return true;
        }
        return false;
    }
}
