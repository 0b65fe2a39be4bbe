/*
 * Hosts the beach-pass navigation graph inside a data-bound layout whose toolbar acts as the
 * action bar. onCreate inflates and installs the layout, makes the toolbar the action bar with an
 * up arrow, then finds the NavController and registers this activity as its listener, so each
 * destination change sets the toolbar label to the beach-pass title. Up presses go through
 * onSupportNavigateUp, which handles the listing screen specially, and onDestroy clears both the
 * binding and the controller.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import androidx.appcompat.app.ActionBar;

import app.inject.valtato.ValtaToInjectingActivity;

import app.databinding.ToolbarLabelBindingBaseD;

import com.garnolio.marsaBaghush.R;


import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

public final class ValtaToActivity extends ValtaToInjectingActivity implements NavController.OnDestinationChangedListener {
  /**
   * Assigned in onCreate and nulled in onDestroy; each use checks it for null, so it is valid only
   * between those two calls.
   */
  public ToolbarLabelBindingBaseD binding;

  public NavController navController;

  @Override
  public void onDestinationChanged(NavController controller, NavDestination destination,
      Bundle bundle) {
    Intrinsics.checkNotNullParameter(controller, "controller");
    Intrinsics.checkNotNullParameter(destination, "destination");
    ToolbarLabelBindingBaseD currentBinding = this.binding;
    Intrinsics.checkNotNull(currentBinding);
    // Every destination gets the same beach-pass title, so the label does not change while moving
    // through the graph.
    currentBinding.labelView.setText(this.getString(R.string.beach_pass));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated without a parent and not attached; setContentView below installs the root.
    this.binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_beach_pass, null, false);
    ToolbarLabelBindingBaseD currentBinding = this.binding;
    Intrinsics.checkNotNull(currentBinding);
    currentBinding.setLifecycleOwner(this);
    currentBinding = this.binding;
    Intrinsics.checkNotNull(currentBinding);
    this.setContentView(currentBinding.getRoot());
    currentBinding = this.binding;
    Intrinsics.checkNotNull(currentBinding);
    // The toolbar has to become the support action bar first, or getSupportActionBar returns
    // nothing to enable the up arrow on.
    this.setSupportActionBar(currentBinding.toolbar);
    ActionBar supportActionBar = this.getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    ToolbarLabelBindingBaseD toolbarBinding = this.binding;
    Intrinsics.checkNotNull(toolbarBinding);
    Toolbar toolbar = toolbarBinding.toolbar;
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    StringUtils.tintToolbar(toolbar, this.getColor(R.color.navigation_up_color));
    // This lookup depends on setContentView having run, because findNavController searches the
    // activity's views for the nav host and throws when it is missing.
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
    // Home means the listing destination only; a null current destination is treated as not home.
    if (destination != null && destination.getId() == R.id.navigation_beach_pass_listing) {
      isHome = true;
    } else {
      isHome = false;
    }

    if (isHome) {
      // At the listing screen up is passed to the back dispatcher, after which the navigateUp
      // steps below still run.
      this.getOnBackPressedDispatcher().onBackPressed();
    }

    boolean result;
    resolved: {
      controller = this.navController;
      Intrinsics.checkNotNull(controller);
      // True is returned when the controller pops a destination; failing that the superclass
      // decides, so false means neither handled the up press.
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
    // After destruction both references are gone, so a later callback would throw a
    // NullPointerException at its not-null check.
    this.binding = null;
    this.navController = null;
  }
}
