/*
 * Compares prepaid bill responses by their payment timestamp values.
 */
package app.utilitymapping;

import kotlin.comparisons.ComparisonsKt;

import com.garnolio.fenrilin.network.response.utilities.pre_paid.PreBillResponseModel;

import java.util.Comparator;

// Orders bills by payment timestamp, newest first.
public final class PaymentTimestampComparator<T> implements Comparator<PreBillResponseModel> {
    @Override
    public int compare(PreBillResponseModel t, PreBillResponseModel t1) {
        // The arguments are swapped so larger timestamps sort first. compareValues ranks null
        // below any value, so bills with no timestamp sort last.
        return ComparisonsKt.compareValues(t1.getPaymentTimestamp(), t.getPaymentTimestamp());
    }
}
