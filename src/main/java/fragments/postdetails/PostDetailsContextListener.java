/*
 * Listener registered by the PostDetailsActivityBase constructor; when the activity's context
 * becomes available it calls the host's inject and ignores the context argument.
 */
package fragments.postdetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PostDetailsContextListener implements OnContextAvailableListener {
    public final PostDetailsActivityBase host;

    public PostDetailsContextListener(PostDetailsActivityBase postDetailsActivityBase) {
        host = postDetailsActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        host.inject();
    }
}
