/*
 * One injection call the fragment base makes on its generated component for
 * AssistedListingFragment.
 */
package app.hilt.assistedlisting;

import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing.AssistedListingFragment;

public interface AssistedListingFragmentInjector {

    void injectAssistedListingFragment(AssistedListingFragment assistedListingFragment);
}
