/*
 * Utility meter, bill and payment calls that return a kotlinx Flow of Resource. Most are keyed by
 * compoundId; getUtilities is keyed by termKey.
 */
package utilities;

import com.garnolio.fenrilin.domain.utilities.NorlaTra;
import com.garnolio.fenrilin.domain.utilities.Utilities;
import com.garnolio.fenrilin.domain.utilities.UtilityBills;
import com.garnolio.fenrilin.domain.utilities.payment_status.Payment;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeOrderData;
import com.garnolio.fenrilin.network.request.utility_bills.PayUtilityBillsRequestModel;
import kotlinx.coroutines.flow.Flow;
import network.Resource;

/** Implemented by UtilitiesRepositoryImpl. */
public interface UtilitiesRepository {

    /**
     * meterId is a boxed Integer, so Java callers can pass null where an int would not allow it.
     */
    Flow<Resource<NorlaTra>> getNorlaTra(String compoundId, Integer meterId);

    Flow<Resource<MakeOrderData>> payUtilityBills(PayUtilityBillsRequestModel utilityBillsRequestModel);

    Flow<Resource<Payment>> getBillsStatus(String compoundId);

    Flow<Resource<Utilities>> getUtilities(String termKey);

    /**
     * getUtilityBills and getUtilityPreBills share the same signature and result type, so calling
     * the wrong one still compiles.
     */
    Flow<Resource<UtilityBills>> getUtilityBills(String compoundId);

    Flow<Resource<UtilityBills>> getUtilityPreBills(String compoundId);
}
