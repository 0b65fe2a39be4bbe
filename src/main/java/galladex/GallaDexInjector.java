/*
 * Declares the method GallaDexFragmentBase uses to inject its GallaDexFragment.
 */
package galladex;

import com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant.GallaDexFragment;

public interface GallaDexInjector {
  void injectGallaDexFragment(GallaDexFragment theFragment);
}
