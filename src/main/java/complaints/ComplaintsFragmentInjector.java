package complaints;

import com.garnolio.fenrilin.presentation.ui.complaints.tabs_view.ComplaintsFragment;

/**injects the dependencies of {@link ComplaintsFragment}.**/
public interface ComplaintsFragmentInjector {
    /**
     * Called once per fragment from its base class.
     */
    void inject(ComplaintsFragment fragment);
}
