/*
 * Declares the injection entry point that ValdaRelUsersFragmentBase uses for the registration
 * fragment.
 */
package valdarel;

import com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUsersFragment;

public interface ValdaRelUsersInjector {
  void inject(RegisterForInvitedUsersFragment theFragment);
}
