/*
 * Type that generatedComponent() is cast to when filling a ReceiptFragment.
 */
package app.ui.receipt;

import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt.ReceiptFragment;

public interface ReceiptFragmentInjector {
    void injectReceiptFragment(ReceiptFragment ReceiptFragment);
}
