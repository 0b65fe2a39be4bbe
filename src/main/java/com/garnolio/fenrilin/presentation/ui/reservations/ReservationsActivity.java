/*
 * Hosts the reservations navigation flow: onCreate inflates the toolbar layout, sets up the
 * support action bar and up-arrow colour, then builds the reservation nav graph and picks its
 * start destination from the launching intent's extras. The activity registers itself as the
 * destination listener, so each navigation event rewrites the toolbar title. binding and
 * navController are assigned in onCreate and cleared in onDestroy, and the title and up handling
 * read them only between those two calls.
 */
package com.garnolio.fenrilin.presentation.ui.reservations;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import app.reservations.ReservationsInjectingActivity;

import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarHeaderBinding;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

public final class ReservationsActivity extends ReservationsInjectingActivity implements NavController.OnDestinationChangedListener {
    public ToolbarHeaderBinding binding;
    public NavController navController;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root only becomes visible through
        // setContentView below.
        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_reservations, null, false);
        this.binding.setLifecycleOwner(this);
        setContentView(this.binding.getRoot());

        setSupportActionBar(this.binding.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case no up arrow is shown.
        if (supportActionBar != null)
            supportActionBar.setDisplayHomeAsUpEnabled(true);

        Toolbar toolbar = this.binding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.setNavigationIconColor(toolbar, getColor(R.color.navigation_up_color));

        // The nav host lives in the layout just set as content, so this lookup must come after
        // setContentView; the listener is registered before setGraph so it also sees the start
        // destination chosen below and sets the first title.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        this.navController.addOnDestinationChangedListener(this);
        NavGraph graph = this.navController.getNavInflater().inflate(R.navigation.reservation_graph);

        Bundle extras = getIntent().getExtras();
        // isForm stays null when the intent has no extras at all; a present bundle without the key
        // reads as false.
        Boolean isForm = extras != null ? Boolean.valueOf(extras.getBoolean("is_form_notification")) : null;
        String itemId = (extras != null) ? extras.getString("item_id") : null;
        String type = (extras != null) ? extras.getString("notification_type") : null;

        // selected_type is always 0 here, and this bundle is only handed to the graph on the
        // schedule-details path.
        Bundle bundle = BundleKt.bundleOf(new Pair[]{
                new Pair<>("item_id", itemId),
                new Pair<>("is_form_notification", isForm),
                new Pair<>("selected_type", 0)
        });

        // A form notification without a type opens the schedule details directly
        if (isForm != null && isForm.booleanValue() &&
                (type == null || type.length() == 0)) {
            // Example: is_form_notification true and notification_type missing or empty opens
            // schedule details with item_id; a non-empty type such as "x", or false, falls through
            // to home.
            graph.setStartDestination(R.id.navigate_schedule_details);
            this.navController.setGraph(graph, bundle);
        } else {
            graph.setStartDestination(R.id.navigate_reservation_home);
            // Home starts with no arguments, so item_id is dropped on this path.
            this.navController.setGraph(graph);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this, binding must not be read; the title code asserts it is non-null.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routing up through the back dispatcher lets any registered back callbacks run before the
        // default up handling.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        int destinationId = destination.getId();
        // Only these two destination ids change the title; any other destination leaves the
        // previous title in place.
        if (destinationId != R.id.navigate_reservation_home) {
            if (destinationId != R.id.navigate_schedule_details)
                return;
            ToolbarHeaderBinding toolbarHeaderBinding = this.binding;
            // Throws if the binding has already been cleared in onDestroy.
            Intrinsics.checkNotNull(toolbarHeaderBinding);
            toolbarHeaderBinding.labelTextView.setText(getString(R.string.reservation_details_title));
            return;
        }
        ToolbarHeaderBinding toolbarHeaderBinding1 = this.binding;
        Intrinsics.checkNotNull(toolbarHeaderBinding1);
        int resString = R.string.reservations;
        toolbarHeaderBinding1.labelTextView.setText(getString(resString));
    }
}
