/*
 * Serves truck permit calls as kotlinx Flow values rather than ApiFlow. Each method calls a
 * top-level function through its Kt facade class right away, passing this repository and the
 * method's argument, and returns the Flow it gets back. The repository holds only the five public
 * final collaborators the delegates read, among them the TruckPermitMapper stored as localSource.
 */
package com.garnolio.fenrilin.repository.truck_permits;


import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.truck_permit.NordaVan;
import com.garnolio.fenrilin.domain.truck_permit.details.TruckPermitDetails;
import com.garnolio.fenrilin.network.request.truck_permit.NordaVanRequestBody;

import kotlinx.coroutines.flow.Flow;

import network.Resource;

import network.NetworkManager;

import app.mapping.TruckPermitMapper;

import repository.PermitRepository;

public final class NordaVanRepositoryImpl implements PermitRepository {
    public final ApiService apiService;
    public final TruckPermitMapper localSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError errorHandler;

    /**
     * Stores the collaborators as given, without null checks.
     */
    public NordaVanRepositoryImpl(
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

    @Override
    public Flow<Resource<Status>> onDeletePermit(String permitNumber) {
        // permitNumber is passed on unchanged; deleting a permit and loading its details both key
        // on this value.
        return NordaVanRepositoryImpDeletePermitKt.onDeletePermit(this, permitNumber);
    }

    @Override
    public Flow<Resource<NordaVan>> getActivePermits() {
        // Active and history permits share the NordaVan result type but come from separate
        // delegate functions.
        return NordaVanRepositoryImpGetActivePermitsKt.getActivePermits(this);
    }

    @Override
    public Flow<Resource<Units>> getUnits(String compoundId) {
        // compoundId is passed through unchanged; the result is a Units resource.
        return NordaVanRepositoryImpGetUnitsKt.getUnits(this, compoundId);
    }

    @Override
    public Flow<Resource<NordaVan>> getHistoryPermits() {
        return NordaVanRepositoryImpGetHistoryPermitsKt.getHistoryPermits(this);
    }

    @Override
    public Flow<Resource<Status>> createPermit(NordaVanRequestBody permitItem) {
        // The NordaVanRequestBody goes to createPermit as given, and that function's Flow carries
        // the resulting Status.
        return NordaVanRepositoryImpCreatePermitKt.createPermit(this, permitItem);
    }

    @Override
    public Flow<Resource<TruckPermitDetails>> getPermitDetails(String permitNumber) {
        return NordaVanRepositoryImpGetPermitDetailsKt.getPermitDetails(this, permitNumber);
    }
}
