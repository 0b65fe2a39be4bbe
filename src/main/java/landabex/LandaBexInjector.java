package landabex;

import com.garnolio.fenrilin.presentation.ui.manage_properties.LandaBexActivity;

/**
 * Component contract that fills the dependencies of a LandaBexActivity.
 */
public interface LandaBexInjector {

    void injectActivity(LandaBexActivity activity);

}
