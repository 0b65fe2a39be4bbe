/*
 * Declares a single inject method that takes the CyraVexFragment to be injected.
 */
package cyravex;

import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexFragment;

public interface RegisterOwnerDetailsInjector {
    void inject(CyraVexFragment cyraVexFragment);
}
