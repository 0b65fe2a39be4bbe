/*
 * Creates the navigation action that carries a sign-in Status from this screen to registration for
 * invited users.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code;

import app.authentication.NavigateToRegisterForInvitedUsersAction;
import com.garnolio.fenrilin.domain.common.Status;

/** Safe Args directions of the auto authentication code screen (authentication_graph). */
public final class AutoAuthenticationCodeFragmentDirections {

  /**
   * Private, so the class serves only through its static factory.
   */
  private AutoAuthenticationCodeFragmentDirections() {
  }

  public static NavigateToRegisterForInvitedUsersAction navigateToRegisterForInvitedUsersAction(Status signIn) {
    return new NavigateToRegisterForInvitedUsersAction(signIn);
  }
}
