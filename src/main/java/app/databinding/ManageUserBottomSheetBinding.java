/*
 * Declares the abstract binding for the manage-user bottom sheet: a root CoordinatorLayout and two
 * MaterialTextView buttons, household and tenant. It also holds the ManageUserBottomSheetViewModel
 * that the implementation reads for button visibility and for click handling. The static inflate()
 * creates an instance from the fragment_manage_user_bottom_sheet layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textview.MaterialTextView;
import com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet.ManageUserBottomSheetViewModel;

import androidx.databinding.ViewDataBinding;

import com.garnolio.marsaBaghush.R;

public abstract class ManageUserBottomSheetBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialTextView householdButton;

  @NonNull
  public final MaterialTextView tenantButton;

  /**
   * Stays null until setViewModel() is called, so code that reads it must handle null; the
   * implementation's click and bind paths both do.
   */
  public ManageUserBottomSheetViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public ManageUserBottomSheetBinding(Object _bindingComponent, View _root,
      CoordinatorLayout root_layout, MaterialTextView householdButton,
      MaterialTextView tenantButton) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = root_layout;
    this.householdButton = householdButton;
    this.tenantButton = tenantButton;
  }

  public abstract void setViewModel(@Nullable ManageUserBottomSheetViewModel viewModel);

  /**
   * Inflates fragment_manage_user_bottom_sheet, the layout this binding is generated for.
   */
  public static ManageUserBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root, as with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_manage_user_bottom_sheet, root, attachToRoot, null);
  }
}
