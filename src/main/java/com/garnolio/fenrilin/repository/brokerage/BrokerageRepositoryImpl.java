/*
 * Turns the brokerage calls into ApiFlow values. Each interface method wraps a lambda that takes a
 * collector and a continuation. When the lambda runs, it builds a new flow block around this
 * repository and invokes it. The methods themselves only create the ApiFlow. The blocks reach the
 * API service, the mapper, the resource provider, the network manager and the error handler
 * through the public final fields, so the repository keeps no other state.
 */
package com.garnolio.fenrilin.repository.brokerage;

import app.brokerage.rentrequests.RentOpenRequestMapper;

import repository.ContactRepository;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.brokerage.AddUnitDetailsRequestModel;

import app.flow.dropwhile.ApiFlow;

import network.NetworkManager;
import network.Resource;

import com.garnolio.fenrilin.domain.brokerage.RentOpenRequests;
import com.garnolio.fenrilin.domain.common.Status;

public final class BrokerageRepositoryImpl implements ContactRepository {

    // Public so the flow blocks can read them.
    public final ApiService apiService;
    public final RentOpenRequestMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError handleApiError;

    /**
     * Stores the five collaborators exactly as given, without null checks.
     */
    public BrokerageRepositoryImpl(ApiService apiService,
                                  RentOpenRequestMapper dataSource,
                                  ResourceProvider resourceProvider,
                                  NetworkManager dispatcher,
                                  HandleApiError handleApiError) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.handleApiError = handleApiError;
    }

    @Override
    public ApiFlow<Resource<Status>> brokerageOnboarding() {
        // A new BrokerageOnboardingFlow is created on each run of the lambda, so no block instance
        // carries state from one run to the next.
        return new ApiFlow<>((collector, continuation) ->
                new BrokerageOnboardingFlow(this).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<RentOpenRequests>> getOpenRequests() {
        return new ApiFlow<>((collector, continuation) ->
                new GetOpenRequestsFlow(this).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> addNewRent(AddUnitDetailsRequestModel requestModel) {
        // requestModel is captured by the lambda, so every new AddNewRentFlow built by this
        // ApiFlow receives the same model object.
        return new ApiFlow<>((collector, continuation) ->
                new AddNewRentFlow(this, requestModel).invoke(collector, continuation));
    }

}
