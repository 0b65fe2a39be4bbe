/*
 * Component entry point the bill-details base calls once to inject its fragment.
 */
package injection.billdetails;

import com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsFragment;

public interface BillDetailsInjector {
	void injectBillDetailsFragment(BillDetailsFragment billDetailsFragment);
}
