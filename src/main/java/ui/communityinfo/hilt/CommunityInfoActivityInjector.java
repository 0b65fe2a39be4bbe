/*
 * Declares the method through which a CommunityInfoActivity receives its injected dependencies.
 */
package ui.communityinfo.hilt;

import com.garnolio.fenrilin.presentation.ui.community_info.CommunityInfoActivity;

public interface CommunityInfoActivityInjector {
    void inject(CommunityInfoActivity activity);
}
