/*
 * Declares the single injection call that receives an AddCommunityDorraFragment instance.
 */
package addcommunity;

import com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra.AddCommunityDorraFragment;

public interface AddCommunityDorraFragmentComponent {

  void inject(AddCommunityDorraFragment fragment);
}
