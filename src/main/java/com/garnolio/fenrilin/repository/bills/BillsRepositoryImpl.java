/*
 * Serves paid and due invoice lists, invoice details and online payment keys to callers of
 * BillRepository as ApiFlow streams of Resource values. Each method captures its arguments in a
 * lambda that passes the flow's collector, this repository and the continuation to a top-level
 * emit function. Passing this repository gives those functions access to its public fields. The
 * flows are typed, so no casts are needed, unlike the raw flows in the other repositories.
 */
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

import com.garnolio.fenrilin.domain.bills.InvoiceDetails;
import com.garnolio.fenrilin.domain.bills.Invoices;
import com.garnolio.fenrilin.domain.bills.PaymentKey;

import network.Resource;

import network.NetworkManager;

/**
 * Repository for invoices and online payment keys. Each method only builds and returns a new
 * ApiFlow; the request work lives in the flow block it wraps.
 */
public final class BillsRepositoryImpl implements BillRepository {

    // Public so the flow blocks can read them.
    public final ApiService apiService;
    public final InvoiceMapper mapper;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError handleApiError;

    /**
     * Stores the collaborators in final fields that never change after construction, so every flow
     * built later sees the same API client, mapper, resources, dispatcher and error handler.
     */
    public BillsRepositoryImpl(ApiService apiService,
                               InvoiceMapper mapper,
                               ResourceProvider resourceProvider,
                               NetworkManager dispatcher,
                               HandleApiError handleApiError,
                               PreferenceHelper preferenceHelper) {
        this.apiService = apiService;
        this.mapper = mapper;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.handleApiError = handleApiError;
    }

    @Override
    public ApiFlow<Resource<Invoices>> getPaidInvoices(String page, String clusterId) {
        // page and clusterId are captured exactly as given, with no null or format checks, and
        // each run of the flow block passes the same values to the paid-invoice emitter.
        return new ApiFlow<>((collector, continuation) ->
                GetPaidInvoicesKt.emitPaidInvoices(collector, this, page, clusterId, continuation));
    }

    @Override
    public ApiFlow<Resource<Invoices>> getDueInvoices(String page, String clusterId) {
        // Same shape as the paid list; the two differ only in which emit function does the work.
        return new ApiFlow<>((collector, continuation) ->
                GetDueInvoicesKt.emitDueInvoices(collector, this, page, clusterId, continuation));
    }

    @Override
    public ApiFlow<Resource<PaymentKey>> getPaymentKey(OnlinePaymentRequestModel requestModel) {
        // requestModel is passed on unvalidated, so any checks on its contents must happen in the
        // emitter or before this call.
        return new ApiFlow<>((collector, continuation) ->
                GetPaymentKeyKt.emitPaymentKey(collector, this, requestModel, continuation));
    }

    @Override
    public ApiFlow<Resource<InvoiceDetails>> getInvoiceDetails(String invoiceId, InvoiceType invoiceType) {
        // Both invoiceId and invoiceType reach the emitter unchanged, and choosing behaviour by
        // invoice type is left to that function.
        return new ApiFlow<>((collector, continuation) ->
                GetInvoiceDetailsKt.emitInvoiceDetails(collector, this, invoiceId, invoiceType, continuation));
    }

}
