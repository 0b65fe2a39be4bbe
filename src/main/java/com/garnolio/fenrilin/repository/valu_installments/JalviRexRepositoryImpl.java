/*
 * Serves the installment calls, through the CheckBnplRepository interface, as ApiFlow values. Each
 * method wraps a lambda that, with a collector and a continuation, calls a top-level emit function
 * through its Kt facade class. The lambda passes this repository and the method's request body.
 * The fields are public final, so those functions can read the API service, the ValuResponseMapper
 * kept as localSource, the resource provider, the network manager and the error handler.
 */
package com.garnolio.fenrilin.repository.valu_installments;

import app.flow.dropwhile.ApiFlow;

import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentModel;
import com.garnolio.fenrilin.domain.valu_installments.initiate_installment.ValuInitiateRequestModel;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.CheckForBnPlRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.InitiateOrderRequestBody;

import network.NetworkManager;
import network.Resource;

import app.valu.mapper.ValuResponseMapper;

import valudomain.CheckBnplRepository;

public final class JalviRexRepositoryImpl implements CheckBnplRepository {
    public final ApiService apiService;
    public final ValuResponseMapper localSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError errorHandler;

    /**
     * Stores the collaborators as given, without null checks.
     */
    public JalviRexRepositoryImpl(
            ApiService apiService,
            ValuResponseMapper localSource,
            ResourceProvider resourceProvider,
            NetworkManager dispatcher,
            HandleApiError errorHandler
    ) {
        this.apiService = apiService;
        this.localSource = localSource;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.errorHandler = errorHandler;
    }

    /**
     * The request body is forwarded to the block together with this repository.
     */
    @Override
    public ApiFlow<Resource<ValuInstallmentModel>> checkForBnPl(CheckForBnPlRequestBody checkForBnPlRequest) {
        return new ApiFlow<>((collector, continuation) ->
                EmitCheckForBnPlKt.emitCheckForBnPl(collector, this, checkForBnPlRequest, continuation));
    }

    @Override
    public ApiFlow<Resource<ValuInitiateRequestModel>> initiateInstallment(InitiateOrderRequestBody initiateOrderRequest) {
        // The lambda captures initiateOrderRequest, so every run of this ApiFlow passes the same
        // body object to emitInitiateInstallment.
        return new ApiFlow<>((collector, continuation) ->
                EmitInitiateInstallmentKt.emitInitiateInstallment(collector, this, initiateOrderRequest, continuation));
    }

    @Override
    public ApiFlow<Resource<ValuAuthReceiptModel>> sendAuthenticationCodeRequest(AuthenticationRequestBody authenticationRequest) {
        // Same pattern as the two methods above; the result type here is ValuAuthReceiptModel.
        return new ApiFlow<>((collector, continuation) ->
                EmitSendAuthenticationCodeKt.emitSendAuthenticationCode(collector, this, authenticationRequest, continuation));
    }
}
