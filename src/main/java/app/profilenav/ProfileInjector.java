/*
 * Injection entry point for ProfileFragment, reached through the fragment base's component cast.
 */
package app.profilenav;

import com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileFragment;

public interface ProfileInjector {
  void inject(ProfileFragment fragment);
}
