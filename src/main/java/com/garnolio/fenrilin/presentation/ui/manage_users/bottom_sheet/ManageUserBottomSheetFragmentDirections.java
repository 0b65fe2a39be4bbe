/*
 * Builds the navigation arguments for the bottom sheet's two destinations; each factory wraps the
 * given PropertyItem in a new args object and does nothing else.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet;

import com.garnolio.fenrilin.domain.common.PropertyItem;

import navigation.NavigateToGallaDexFragmentArgs;
import navigation.NavigateToInviteHouseholdMemberFragmentArgs;

/** Safe Args directions of the manage-users bottom sheet (manage_users_graph). */
public final class ManageUserBottomSheetFragmentDirections {

  /**
   * Private, so the class is never instantiated and only its static factories are used.
   */
  private ManageUserBottomSheetFragmentDirections() {
  }

  public static NavigateToGallaDexFragmentArgs actionNavigateToGallaDexFragment(PropertyItem propertyItem) {
    return new NavigateToGallaDexFragmentArgs(propertyItem);
  }

  public static NavigateToInviteHouseholdMemberFragmentArgs actionNavigateToInviteHouseholdMemberFragment(PropertyItem propertyItem) {
    return new NavigateToInviteHouseholdMemberFragmentArgs(propertyItem);
  }
}
