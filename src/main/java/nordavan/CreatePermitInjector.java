/*
 * Type that CreatePermitFragmentBase.inject casts its component to before passing the fragment.
 */
package nordavan;

import com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit.CreatePermitFragment;

public interface CreatePermitInjector {
  void injectCreatePermit(CreatePermitFragment fragment);
}
