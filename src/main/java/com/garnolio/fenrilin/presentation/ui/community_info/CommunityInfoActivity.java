/*
 * Hosts the community info navigation graph in an activity with a toolbar whose title is always
 * the community info string. onCreate inflates the binding, installs its toolbar as the action bar
 * and tints the up icon. It then finds the NavController and registers the activity as its
 * destination listener. onSupportNavigateUp uses that controller to decide whether up pops inside
 * the graph or leaves the screen, and onDestroy drops both references.
 */
package com.garnolio.fenrilin.presentation.ui.community_info;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarLabelBindingBaseM;

import ui.communityinfo.hilt.HiltCommunityInfoActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

public final class CommunityInfoActivity extends HiltCommunityInfoActivity implements NavController.OnDestinationChangedListener {

    public ToolbarLabelBindingBaseM binding;
    public NavController navController;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        ToolbarLabelBindingBaseM binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Every destination gets the same title, and the arguments are ignored.
        binding.labelView.setText(getString(R.string.community_info));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attached afterwards by setContentView.
        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_communiyty_info, null, false);
        ToolbarLabelBindingBaseM viewDataBinding = this.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        viewDataBinding.setLifecycleOwner(this);
        ToolbarLabelBindingBaseM binding = this.binding;
        Intrinsics.checkNotNull(binding);
        setContentView(binding.getRoot());
        ToolbarLabelBindingBaseM binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        setSupportActionBar(binding2.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ToolbarLabelBindingBaseM binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        Toolbar toolbar = binding3.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.setNavigationIconColor(toolbar, getColor(R.color.navigation_up_color));
        // This must come after setContentView, because the lookup searches the activity's view
        // tree for nav_host_fragment.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavController navController = this.navController;
        navController.addOnDestinationChangedListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this point, onDestinationChanged or onSupportNavigateUp would throw at their null
        // checks.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        Intrinsics.checkNotNull(navController);
        NavDestination destination = navController.getCurrentDestination();
        // On the start screen "up" leaves the activity through the back dispatcher
        if (destination != null && destination.getId() == R.id.navigation_community_info) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        NavController navController2 = this.navController;
        Intrinsics.checkNotNull(navController2);
        // On other screens navigateUp pops the graph; if there is nothing to pop, the activity's
        // default up handling runs.
        return navController2.navigateUp() || super.onSupportNavigateUp();
    }
}
