/*
 * Declares the injection call that receives a ZalvoTecFragment instance.
 */
package app.discover.navigation;

import com.garnolio.fenrilin.presentation.ui.discover.listing.ZalvoTecFragment;

public interface ZalvoTecFragmentComponent {

  void inject(ZalvoTecFragment fragment);
}
