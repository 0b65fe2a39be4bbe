/*
 * Type that IxreRenFragmentBase.inject casts its component to before passing the fragment.
 */
package ixreren;

import com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan.IxreRenFragment;

public interface IxreRenInjector {
  void injectIxreRen(IxreRenFragment fragment);
}
