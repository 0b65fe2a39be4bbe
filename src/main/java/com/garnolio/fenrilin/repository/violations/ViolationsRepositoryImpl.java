/*
 * Exposes the violations repository operations as ApiFlow values typed by their Resource payload.
 * Each wraps a lambda that, when ApiFlow invokes it, calls one emit function with the collector,
 * this repository, the method's arguments and the continuation. Because the results are typed, the
 * lambdas pass the collector and continuation without casts. The dependencies sit in public final
 * fields, which each emit function can reach through the repository it receives.
 */
package com.garnolio.fenrilin.repository.violations;

import app.flow.dropwhile.ApiFlow;

import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.violations.ViolationDetails;
import com.garnolio.fenrilin.domain.violations.Violations;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

import network.NetworkManager;
import network.Resource;

import app.violation.mapper.ViolationMapper;

import violationsdomain.ViolationListRepository;

public final class ViolationsRepositoryImpl implements ViolationListRepository {
    public final ApiService apiService;
    public final ViolationMapper localSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError errorHandler;

    public ViolationsRepositoryImpl(
            ApiService apiService,
            ViolationMapper localSource,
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

    @Override
    public ApiFlow<Resource<Status>> addViolationComment(PostActionRequestModel postActionRequestModel) {
        // Emits a Resource<Status> for the posted comment, with the request model passed through
        // whole.
        return new ApiFlow<>((collector, continuation) ->
                AddViolationCommentFlowKt.emitAddViolationComment(collector, this, postActionRequestModel, continuation));
    }

    @Override
    public ApiFlow<Resource<ViolationDetails>> getViolationDetails(String violationId, boolean isSpecialCompound) {
        // isSpecialCompound is passed to emitViolationDetails after the violation id, in the same
        // order as this method's parameters.
        return new ApiFlow<>((collector, continuation) ->
                GetViolationDetailsFlowKt.emitViolationDetails(collector, this, violationId, isSpecialCompound, continuation));
    }

    @Override
    public ApiFlow<Resource<Violations>> getViolations(String termKey) {
        return new ApiFlow<>((collector, continuation) ->
                GetViolationsFlowKt.emitViolations(collector, this, termKey, continuation));
    }

    @Override
    public ApiFlow<Resource<Units>> getUnits(String compoundId) {
        // GetUnitsFlowKt is not imported, so this resolves to the class of that name in this
        // violations package, not to the one used by the obvefen repository.
        return new ApiFlow<>((collector, continuation) ->
                GetUnitsFlowKt.emitUnits(collector, this, compoundId, continuation));
    }
}
