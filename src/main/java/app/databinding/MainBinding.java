/*
 * Abstract binding for the main activity layout. It exposes the bottom navigation, content area,
 * title and header texts, drawer, navigation view, toolbar and divider, plus a MainViewModel
 * variable set through setViewModel. inflate builds the layout without a parent and returns its
 * binding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.garnolio.fenrilin.presentation.ui.main.MainViewModel;
import com.garnolio.marsaBaghush.R;

public abstract class MainBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public MainViewModel mViewModel;

  public final BottomNavigationView bottomNav;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  public final TextView headerText;

  public final Toolbar toolbar;

  public final View divider;

  public MainBinding(Object _bindingComponent, View _root,
      BottomNavigationView bottomNav, LinearLayout contentLayout, TextView titleText,
      DrawerLayout drawerLayout, NavigationView navigationView, TextView headerText,
      Toolbar toolbar, View divider) {
    // Declares 2 local field slots, which the subclass uses to observe the view model's logout
    // state (0) and community name (1).
    super(_bindingComponent, _root, 2);
    this.bottomNav = bottomNav;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  public abstract void setViewModel(MainViewModel viewModel);

  public static MainBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the caller must attach the root view
    // itself; the binding component is null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, null);
  }
}
