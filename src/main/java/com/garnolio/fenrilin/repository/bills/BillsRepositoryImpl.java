package com.garnolio.fenrilin.repository.bills;

import bills.InvoiceMapper;

import billsdomain.BillRepository;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.bills.OnlinePaymentRequestModel;
import com.garnolio.fenrilin.utils.InvoiceType;

import app.flow.dropwhile.ApiFlow;

import network.NetworkManager;

/**
 * Repository for invoices and online payment keys. Each method only builds and returns a new
 * ApiFlow; the request work lives in the block it wraps.
 */
public final class BillsRepositoryImpl implements BillRepository {

    // Public so the generated flow blocks can read them.
    public final ApiService apiService;
    /**
     * All five fields are final and set once in the constructor, so every block built by this
     * instance shares the same collaborators.
     */
    public final InvoiceMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError handleApiError;

    /**
     * The arguments are stored as given, with no null checks; a null only shows up when a block
     * reads that field.
     */
    public BillsRepositoryImpl(ApiService apiService,
                               InvoiceMapper dataSource,
                               ResourceProvider resourceProvider,
                               NetworkManager dispatcher,
                               HandleApiError handleApiError,
                               PreferenceHelper preferenceHelper) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.handleApiError = handleApiError;
    }

    /**
     * A new block is made on every call, capturing page and clusterId as passed. Neither value is
     * parsed or checked here.
     */
    @Override
    public ApiFlow getPaidInvoices(String page, String clusterId) {
        return new ApiFlow<>(new BillsRepositoryImpl$getPaidInvoices$2(this, page, clusterId, null));
    }

    @Override
    public ApiFlow getDueInvoices(String page, String clusterId) {
        return new ApiFlow<>(new BillsRepositoryImpl$getDueInvoices$2(this, page, clusterId, null));
    }

    /**
     * The request model goes into the block by reference, so later changes to it by the caller may
     * be seen when the block reads it.
     */
    @Override
    public ApiFlow getPaymentKey(OnlinePaymentRequestModel requestModel) {
        return new ApiFlow<>(new BillsRepositoryImpl$getPaymentKey$2(this, requestModel, null));
    }

    /**
     * invoiceType is handed on unchanged along with invoiceId.
     */
    @Override
    public ApiFlow getInvoiceDetails(String invoiceId, InvoiceType invoiceType) {
        return new ApiFlow<>(new BillsRepositoryImpl$getInvoiceDetails$2(this, invoiceId, invoiceType, null));
    }

}
