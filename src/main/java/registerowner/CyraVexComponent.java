/*
 * Declares the one method that injects dependencies into a CyraVexFragment.
 */
package registerowner;

import com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info.CyraVexFragment;

public interface CyraVexComponent {

    void inject(CyraVexFragment cyraVexFragment);
}
