/*
 * Declares the injection method HiltBillsListingFragment calls to inject BillsListingFragment.
 */
package app.bills;

import com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingFragment;

public interface BillsListingFragmentInjector {
  void injectBillsListing(BillsListingFragment billsListingFragment);
}
