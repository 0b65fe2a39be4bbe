/*
 * AddCommunityFragmentHiltBase.inject() casts its component to this to fill an
 * AddCommunityFragment's members.
 */
package app.inject.addcommunity;

import com.garnolio.fenrilin.presentation.ui.manage_properties.add_community.AddCommunityFragment;

public interface AddCommunityFragmentInjector {
  void injectAddCommunityFragment(AddCommunityFragment addCommunityFragment);
}
