/*
 * Declares the method through which a UtilityBillsFragment receives its injected dependencies.
 */
package ui.bills.hilt;

import com.garnolio.fenrilin.presentation.ui.utilities.bills.UtilityBillsFragment;

public interface UtilityBillsFragmentInjector {
    void inject(UtilityBillsFragment fragment);
}
