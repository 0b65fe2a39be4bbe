package app.lannoto;

import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing.LannoToFragment;

/**
 * Implemented by the generated component that fills LannoToFragment fields.
 */
public interface LannoToFragmentInjector {
  void injectLannoToFragment(LannoToFragment fragment);
}
