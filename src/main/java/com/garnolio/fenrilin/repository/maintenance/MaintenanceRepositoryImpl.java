/*
 * Provides maintenance units, maintenance bills and bill payment to callers of ViolationRepository
 * as raw ApiFlow streams. Each method wraps a top-level flow function that receives the caller's
 * collector, this repository, the call's arguments and the continuation, and emits into the
 * collector when the block runs. The constructor is marked with @Inject, so a javax.inject
 * container can build the repository with its collaborators supplied.
 */
package com.garnolio.fenrilin.repository.maintenance;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.maintenance.PayMaintenanceBillsRequestModel;

import app.flow.dropwhile.ApiFlow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import javax.inject.Inject;

import fenrilin.mapping.ResponseMapper;

import maintenancedomain.ViolationRepository;

import network.NetworkManager;

public final class MaintenanceRepositoryImpl implements ViolationRepository {

    // Public so the flow functions can read them.
    public final ApiService apiService;
    public final ResponseMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError handleApiError;

    @Inject
    public MaintenanceRepositoryImpl(ApiService apiService,
                                     ResponseMapper dataSource,
                                     ResourceProvider resourceProvider,
                                     NetworkManager dispatcher,
                                     HandleApiError handleApiError,
                                     PreferenceHelper preferenceHelper) {
        // The fields are final and set only here, so every flow function sees the same
        // collaborators for the repository's whole life.
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.handleApiError = handleApiError;
    }

    @Override
    public ApiFlow getUnits(String query) {
        // Both the collector and the continuation are cast to raw types here, where the other
        // repositories cast only the collector. The query string is passed through unchanged.
        return new ApiFlow<>((collector, continuation) -> GetUnitsFlowKt.getUnitsFlow(
                (FlowCollector) collector, this, query, (Continuation) continuation));
    }

    @Override
    public ApiFlow payMaintenanceBill(PayMaintenanceBillsRequestModel requestModel) {
        // The payment details travel as one request model object rather than as loose strings, and
        // they reach the flow function unvalidated.
        return new ApiFlow<>((collector, continuation) -> PayMaintenanceBillFlowKt.payMaintenanceBillFlow(
                (FlowCollector) collector, this, requestModel, (Continuation) continuation));
    }

    @Override
    public ApiFlow getMaintenanceBills(String unitId, String billStatus) {
        // unitId and billStatus are both strings and are passed in that order, so swapping them
        // would still compile but ask for the wrong unit or status.
        return new ApiFlow<>((collector, continuation) -> GetMaintenanceBillsFlowKt.getMaintenanceBillsFlow(
                (FlowCollector) collector, this, unitId, billStatus, (Continuation) continuation));
    }

}
