/*
 * Type that ObbeTixFragmentBase.inject casts its component to before passing the fragment.
 */
package obbetix;

import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing.ObbeTixFragment;

public interface ObbeTixInjector {
  void injectObbeTix(ObbeTixFragment fragment);
}
