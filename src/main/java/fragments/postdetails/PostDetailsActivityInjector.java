/*
 * Entry point that generatedComponent() is cast to, for injecting a PostDetailsActivity.
 */
package fragments.postdetails;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsActivity;

public interface PostDetailsActivityInjector {
    void injectPostDetailsActivity(PostDetailsActivity activity);
}
