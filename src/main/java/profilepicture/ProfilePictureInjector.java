package profilepicture;

import com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureFragment;

/**
 * Injects the dependencies of a {@link SetProfilePictureFragment}.
 */
public interface ProfilePictureInjector {
  /**
   * Called once per fragment instance, from the base class's inject method.
   */
  void inject(SetProfilePictureFragment setProfilePictureFragment);
}
