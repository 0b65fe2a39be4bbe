/*
 * Hosts the beach-conditions navigation graph inside a data-bound layout whose toolbar serves as
 * the action bar. onCreate inflates and installs the layout, sets up the toolbar with an up arrow,
 * then looks up the NavController and registers this activity as its destination listener, so each
 * destination change resets the toolbar label to the same beach-conditions title. Up presses go
 * through onSupportNavigateUp, which treats the listing screen specially, and onDestroy clears
 * both the binding and the controller.
 */
package com.garnolio.fenrilin.presentation.ui.beach_conditions;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import androidx.appcompat.app.ActionBar;

import lanrinor.HiltLanriNorActivity;

import app.databinding.ToolbarLabelBindingBaseA;

import com.garnolio.marsaBaghush.R;


import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

public final class LanriNorActivity extends HiltLanriNorActivity implements NavController.OnDestinationChangedListener {
  /**
   * Set in onCreate and cleared in onDestroy; every use goes through a not-null check, so it must
   * only be touched between those two calls.
   */
  public ToolbarLabelBindingBaseA binding;

  public NavController navController;

  @Override
  public void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
    Intrinsics.checkNotNullParameter(controller, "controller");
    Intrinsics.checkNotNullParameter(destination, "destination");
    ToolbarLabelBindingBaseA currentBinding = this.binding;
    Intrinsics.checkNotNull(currentBinding);
    // The label is the same string for every destination, so moving within the graph never changes
    // the title.
    currentBinding.labelView.setText(this.getString(R.string.beach_conditions));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated with no parent and without attaching; the root is installed by setContentView
    // below.
    this.binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_beach_conditions, null, false);
    ToolbarLabelBindingBaseA currentBinding = this.binding;
    Intrinsics.checkNotNull(currentBinding);
    currentBinding.setLifecycleOwner(this);
    currentBinding = this.binding;
    Intrinsics.checkNotNull(currentBinding);
    this.setContentView(currentBinding.getRoot());
    currentBinding = this.binding;
    Intrinsics.checkNotNull(currentBinding);
    // The toolbar must be the support action bar before getSupportActionBar can return it to
    // enable the up arrow.
    this.setSupportActionBar(currentBinding.toolbar);
    ActionBar supportActionBar = this.getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    ToolbarLabelBindingBaseA toolbarBinding = this.binding;
    Intrinsics.checkNotNull(toolbarBinding);
    Toolbar toolbar = toolbarBinding.toolbar;
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    StringUtils.tintToolbar(toolbar, this.getColor(R.color.navigation_up_color));
    // Looked up after setContentView, since findNavController searches the activity's views for
    // the nav host and throws if it is not there yet.
    this.navController = Navigation.findNavController(this, R.id.nav_host_fragment);
    NavController controller = this.navController;
    controller.addOnDestinationChangedListener(this);
  }

  @Override
  public boolean onSupportNavigateUp() {
    NavController controller = this.navController;
    Intrinsics.checkNotNull(controller);
    NavDestination destination = controller.getCurrentDestination();
    boolean isHome;
    // Only the listing destination counts as home; a null current destination counts as not home.
    if (destination != null && destination.getId() == R.id.navigation_beach_conditions_listing) {
      isHome = true;
    } else {
      isHome = false;
    }

    if (isHome) {
      // On the listing screen up is handed to the back dispatcher, and the steps below still run
      // afterwards.
      this.getOnBackPressedDispatcher().onBackPressed();
    }

    boolean result;
    resolved: {
      controller = this.navController;
      Intrinsics.checkNotNull(controller);
      // The result is true when the controller pops a destination; otherwise the superclass gets a
      // chance, and false comes back only when neither handles it.
      if (!controller.navigateUp()) {
        isHome = false;
      } else {
        isHome = true;
      }

      if (!isHome) {
        if (super.onSupportNavigateUp()) {
          result = true;
          break resolved;
        }

        isHome = false;
      } else {
        isHome = true;
      }

      result = isHome;
    }

    return result;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // With both references dropped after destruction, any later callback here fails its not-null
    // check with a NullPointerException.
    this.binding = null;
    this.navController = null;
  }
}
