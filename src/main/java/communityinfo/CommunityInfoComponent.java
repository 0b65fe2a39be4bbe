/*
 * Declares the single injection entry point that fills a CommunityInfoFragment's dependencies.
 */
package communityinfo;

import com.garnolio.fenrilin.presentation.ui.community_info.community_info.CommunityInfoFragment;

public interface CommunityInfoComponent {

    void injectCommunityInfoFragment(CommunityInfoFragment communityInfoFragment);
}
