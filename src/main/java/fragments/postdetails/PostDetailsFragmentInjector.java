/*
 * Entry point that generatedComponent() is cast to, for injecting a PostDetailsFragment.
 */
package fragments.postdetails;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsFragment;

public interface PostDetailsFragmentInjector {
    void injectPostDetailsFragment(PostDetailsFragment fragment);
}
