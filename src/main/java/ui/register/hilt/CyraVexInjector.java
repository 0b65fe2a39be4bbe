/*
 * Declares the method through which a CyraVexFragment receives its injected dependencies.
 */
package ui.register.hilt;

import com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info.CyraVexFragment;

public interface CyraVexInjector {
    void inject(CyraVexFragment fragment);
}
