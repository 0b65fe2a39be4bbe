/*
 * Listener registered by the community info activity that triggers its one-time injection as soon
 * as the activity's context becomes available.
 */
package ui.communityinfo.hilt;

import android.content.Context;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltCommunityInfoActivity activity;

    public ActivityContextListener(HiltCommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
