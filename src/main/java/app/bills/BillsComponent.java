/*
 * Injection entry point that BillsActivityBase calls after casting its generated component.
 */
package app.bills;

import com.garnolio.fenrilin.presentation.ui.bills.BillsActivity;

/**
 * Component for BillsActivity
 */

public interface BillsComponent {
    void injectBillsActivity(BillsActivity activity);
}
