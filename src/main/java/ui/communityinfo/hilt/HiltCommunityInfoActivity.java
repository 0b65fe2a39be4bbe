/*
 * Base activity that injects the community info screen's dependencies when its context becomes
 * available, guarded so repeated calls inject only once.
 */
package ui.communityinfo.hilt;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.community_info.CommunityInfoActivity;

public abstract class HiltCommunityInfoActivity extends BaseActivity {

    public boolean injected = false;

    public HiltCommunityInfoActivity() {
        // Registered in the constructor so the listener is already in place when the context is
        // first made available.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((CommunityInfoActivityInjector) generatedComponent()).inject((CommunityInfoActivity) this);
        }
    }
}
