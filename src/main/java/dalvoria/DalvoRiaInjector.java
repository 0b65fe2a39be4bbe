/*
 * Lets a generated component fill a DalvoRiaFragment's dependencies through one method call.
 */
package dalvoria;

import com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id.DalvoRiaFragment;

public interface DalvoRiaInjector {
    void inject(DalvoRiaFragment dalvoRiaFragment);
}
