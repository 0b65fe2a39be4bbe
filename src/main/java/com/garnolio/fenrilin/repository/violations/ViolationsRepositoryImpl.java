package com.garnolio.fenrilin.repository.violations;

import app.flow.dropwhile.j_2;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

import network.NetworkManager;

import app.violation.mapper.ViolationMapper;

import violationsdomain.ViolationListRepository;

/**
 * Repository for violations. It follows the same constructor and field pattern as the other
 * repositories.
 */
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

    /**
     * Adding a comment reuses PostActionRequestModel from the social request package.
     */
    @Override
    public j_2 addViolationComment(PostActionRequestModel postActionRequestModel) {
        return new j_2<>(new ViolationsRepositoryImpl$addViolationComment$2(this, postActionRequestModel, null));
    }

    /**
     * isSpecialCompound is passed into the block next to the id. It is not interpreted in this
     * method.
     */
    @Override
    public j_2 getViolationDetails(String violationId, boolean isSpecialCompound) {
        return new j_2<>(new ViolationsRepositoryImpl$getViolationDetails$2(this, violationId, isSpecialCompound, null));
    }

    @Override
    public j_2 getViolations(String termKey) {
        return new j_2<>(new ViolationsRepositoryImpl$getViolations$2(this, termKey, null));
    }

    /**
     * getUnits here has the same signature as in the other repositories, but it builds this
     * class's own block.
     */
    @Override
    public j_2 getUnits(String compoundId) {
        return new j_2<>(new ViolationsRepositoryImpl$getUnits$2(this, compoundId, null));
    }
}
