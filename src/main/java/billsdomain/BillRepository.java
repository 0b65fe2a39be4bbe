/*
 * The bills data contract: paged paid and due invoice lists for a cluster, an online payment key
 * and one invoice's details, each a cold ApiFlow of Resource, so nothing runs until it is
 * collected, and each collector runs it again.
 */
package billsdomain;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.bills.InvoiceDetails;
import com.garnolio.fenrilin.domain.bills.Invoices;
import com.garnolio.fenrilin.domain.bills.PaymentKey;
import com.garnolio.fenrilin.network.request.bills.OnlinePaymentRequestModel;
import com.garnolio.fenrilin.utils.InvoiceType;
import network.Resource;

/** Implemented by BillsRepositoryImpl. */
public interface BillRepository {

    /**
     * The page number comes in as a String.
     */
    ApiFlow<Resource<Invoices>> getPaidInvoices(String page, String clusterId);

    ApiFlow<Resource<Invoices>> getDueInvoices(String page, String clusterId);

    ApiFlow<Resource<PaymentKey>> getPaymentKey(OnlinePaymentRequestModel requestModel);

    ApiFlow<Resource<InvoiceDetails>> getInvoiceDetails(String invoiceId, InvoiceType invoiceType);
}
