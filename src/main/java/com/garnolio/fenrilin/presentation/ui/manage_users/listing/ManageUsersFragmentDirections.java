/*
 * Builds the navigation arguments for the listing's one destination, wrapping the given
 * PropertyItem in a new args object on every call.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.listing;

import com.garnolio.fenrilin.domain.common.PropertyItem;

import navigation.NavigateToDelegateFragmentArgs;

/** Safe Args directions of the manage-users listing (manage_users_graph). */
public final class ManageUsersFragmentDirections {

  private ManageUsersFragmentDirections() {
  }

  public static NavigateToDelegateFragmentArgs actionNavigateToDelegateFragment(PropertyItem propertyItem) {
    return new NavigateToDelegateFragmentArgs(propertyItem);
  }
}
