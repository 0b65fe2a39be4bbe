/*
 * Injection entry point that AddCommunityBaseFragment casts its component to.
 */
package community;

import com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityFragment;

public interface AddCommunityInjector {
  void inject(AddCommunityFragment fragment);
}
