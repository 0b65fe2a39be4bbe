/*
 * Declares the injection call that receives a BeachPassesFragment instance.
 */
package app.valtato.navigation;

import com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesFragment;

public interface BeachPassesFragmentComponent {

  void inject(BeachPassesFragment fragment);
}
