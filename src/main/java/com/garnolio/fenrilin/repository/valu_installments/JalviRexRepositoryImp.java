package com.garnolio.fenrilin.repository.valu_installments;

import app.flow.dropwhile.j_2;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.CheckForBnPlRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.InitiateOrderRequestBody;

import network.NetworkManager;

import app.valu.mapper.ValuResponseMapper;

import valudomain.CheckBnplRepository;

/**
 * Repository for the installment flow. It has three calls, and each takes its own request-body
 * type.
 */
public final class JalviRexRepositoryImp implements CheckBnplRepository {
    public final ApiService apiService;
    public final ValuResponseMapper localSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError errorHandler;

    /**
     * The collaborators are assigned once and never replaced, so the class holds no other mutable
     * state.
     */
    public JalviRexRepositoryImp(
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
     * The request body is forwarded to the block together with this repository. The trailing null
     * is passed as the block's last argument.
     */
    @Override
    public j_2 checkForBnPl(CheckForBnPlRequestBody checkForBnPlRequest) {
        return new j_2<>(new JalviRexRepositoryImp$checkForBnPl$2(this, checkForBnPlRequest, null));
    }

    /**
     * Nothing in this class enforces the order of checkForBnPl, initiateInstallment and
     * sendAuthenticationCodeRequest. Any sequencing is up to the caller.
     */
    @Override
    public j_2 initiateInstallment(InitiateOrderRequestBody initiateOrderRequest) {
        return new j_2<>(new JalviRexRepositoryImp$initiateInstallment$2(this, initiateOrderRequest, null));
    }

    @Override
    public j_2 sendAuthenticationCodeRequest(AuthenticationRequestBody authenticationRequest) {
        return new j_2<>(new JalviRexRepositoryImp$sendAuthenticationCodeRequest$2(this, authenticationRequest, null));
    }
}
