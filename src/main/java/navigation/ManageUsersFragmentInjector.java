/*
 * Injection entry point that ManageUsersHiltFragment calls through its generated component to fill
 * ManageUsersFragment.
 */
package navigation;

import com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersFragment;

public interface ManageUsersFragmentInjector {
    void manageUsers(ManageUsersFragment manageUsersFragment);
}
