package com.garnolio.fenrilin.repository.truck_permits;

import app.flow.dropwhile.j_2;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.truck_permit.NordaVanRequestBody;

import network.NetworkManager;

import app.mapping3.TruckPermitMapper;

import repository.PermitRepository;

/**
 * Repository for truck permits. It uses the same five collaborators, stored in the same pattern as
 * the other repositories.
 */
public final class NordaVanRepositoryImp implements PermitRepository {
    public final ApiService apiService;
    public final TruckPermitMapper localSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError errorHandler;

    /**
     * No argument is checked here. Each one is stored as it is passed in and never reassigned.
     */
    public NordaVanRepositoryImp(
            ApiService apiService,
            TruckPermitMapper localSource,
            ResourceProvider resourceProvider,
            NetworkManager dispatcher,
            HandleApiError errorHandler
    )
    {
        this.apiService = apiService;
        this.localSource = localSource;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.errorHandler = errorHandler;
    }

    /**
     * The permit number is handed to the block as it is, with no check for null or empty. The same
     * holds for getPermitDetails.
     */
    @Override
    public j_2 onDeletePermit(String permitNumber) {
        return new j_2<>(new NordaVanRepositoryImp$onDeletePermit$2(this, permitNumber,null));
    }

    /**
     * The calls that take no argument still pass the repository and a trailing null. That keeps
     * the block's constructor in the same shape as the other calls.
     */
    @Override
    public j_2 getActivePermits() {
        return new j_2<>(new NordaVanRepositoryImp$getActivePermits$2(this, null));
    }

    @Override
    public j_2 getUnits(String compoundId) {
        return new j_2<>(new NordaVanRepositoryImp$getUnits$2(this, compoundId, null));
    }

    @Override
    public j_2 getHistoryPermits() {
        return new j_2<>(new NordaVanRepositoryImp$getHistoryPermits$2(this, null));
    }

    /**
     * The request body goes into the block without being copied. Changes the caller makes to it
     * afterwards are therefore not isolated from this call.
     */
    @Override
    public j_2 createPermit(NordaVanRequestBody permitItem) {
        return new j_2<>(new NordaVanRepositoryImp$createPermit$2(this, permitItem, null));
    }

    @Override
    public j_2 getPermitDetails(String permitNumber) {
        return new j_2<>(new NordaVanRepositoryImp$getPermitDetails$2(this, permitNumber, null));
    }
}
