/*
 * Shows one post's details inside a navigation graph, under a toolbar with an up arrow. onCreate
 * builds the layout, finds the NavController, registers this activity as its destination listener
 * and then sets the graph with start arguments read from the intent extras. onDestinationChanged
 * hides the toolbar only on the image preview destination. onDestroy clears both fields, so the
 * not-null checks in the callbacks expect them to run between onCreate and onDestroy.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarBaseBinding;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import fragments.postdetails.PostDetailsActivityBase;

import app.util.StringUtils;

public final class PostDetailsActivity extends PostDetailsActivityBase implements NavController.OnDestinationChangedListener {

    public NavController navController;
    public ToolbarBaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView below attaches the root, and the nav host must
        // be in the content view before findNavController can locate it.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_post_details, null, false);
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        StringUtils.tintNavigationIcon(binding.toolbar, getColor(R.color.navigation_up_color));

        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_post_details);
        // The listener is added before setGraph, so the start destination also reaches
        // onDestinationChanged and sets the toolbar's visibility.
        navController.addOnDestinationChangedListener(this);

        NavGraph graph = navController.getNavInflater().inflate(R.navigation.post_details_graph);
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        String rawType = null;
        // With no extras at all, the item id, the flag and the type all end up null.
        String itemId = bundle != null ? bundle.getString("item_id") : null;

        // getBoolean gives false when the key is missing, so the flag is null only when there are
        // no extras; the true check below also guarantees bundle is non-null there.
        Boolean isFormNotification = bundle != null ? bundle.getBoolean("is_form_notification") : null;
        // A notification launch reads "notification_type"; any other launch reads "item_type",
        // which is passed through unchanged.
        rawType = Intrinsics.areEqual(isFormNotification, true)
                ? bundle.getString("notification_type")
                : bundle != null
                ? bundle.getString("item_type")
                : null;

        // Notification types are mapped to item types; unknown ones give no type.
        String type = Intrinsics.areEqual(isFormNotification, true)
                ? rawType != null
                ? Intrinsics.areEqual(rawType, "social")
                ? "discussion"
                : Intrinsics.areEqual(rawType, "event") ? "event" : null
                : null
                : rawType;

        // Null values are kept as entries, so the start fragment receives the keys even when the
        // extras were absent, for example item_type "social" from a notification arrives as
        // "discussion" and "news" arrives as null.
        Bundle args = BundleKt.bundleOf(
                new Pair("item_id", itemId),
                new Pair("item_type", type),
                new Pair("is_form_notification", isFormNotification));

        // The start destination is set on the inflated graph before it is installed, so setGraph
        // opens the details screen with args.
        graph.setStartDestination(com.garnolio.marsaBaghush.R.id.navigation_post_details);
        navController.setGraph(graph, args);
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Runs for every destination, including the first one shown by setGraph in onCreate.
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        ToolbarBaseBinding toolbarBaseBinding = null;
        // GONE, not INVISIBLE, so the toolbar takes no space during image preview.
        if (destination.getId() == com.garnolio.marsaBaghush.R.id.navigation_imagePreview) {
            toolbarBaseBinding = binding;
            Intrinsics.checkNotNull(toolbarBaseBinding);
            View view = toolbarBaseBinding.toolbar;
            view.setVisibility(View.GONE);
        } else {
            toolbarBaseBinding = binding;
            Intrinsics.checkNotNull(toolbarBaseBinding);
            View view = toolbarBaseBinding.toolbar;
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released so the destroyed activity no longer holds its view binding or controller.
        binding = null;
        navController = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null && extras.getBoolean("is_form_notification")) {
        }
        // The back press is dispatched first; the return value then comes from navigateUp, falling
        // back to the superclass when the controller cannot go up.
        getOnBackPressedDispatcher().onBackPressed();
        NavController navController = this.navController;
        Intrinsics.checkNotNull(navController);
        return navController.navigateUp() || super.onSupportNavigateUp();
    }
}
