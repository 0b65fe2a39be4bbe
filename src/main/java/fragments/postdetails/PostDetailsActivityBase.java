/*
 * Base activity that injects members into PostDetailsActivity once: the constructor registers a
 * PostDetailsContextListener, which calls inject when a context becomes available, and the
 * injected flag makes any later call do nothing.
 */
package fragments.postdetails;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsActivity;

public abstract class PostDetailsActivityBase extends BaseActivity {
    public boolean injected = false;

    public PostDetailsActivityBase() {
        addOnContextAvailableListener(new PostDetailsContextListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((PostDetailsActivityInjector) generatedComponent()).injectPostDetailsActivity((PostDetailsActivity) this);
        }
    }
}
