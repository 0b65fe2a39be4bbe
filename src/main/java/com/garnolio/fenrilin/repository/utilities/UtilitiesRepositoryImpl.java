/*
 * Exposes the utility-bill repository operations as j_2 values. Each is built around a
 * UtilitiesRepositoryImpl$...$2 object that holds this repository, the call's arguments and a
 * final null. A method does nothing beyond building that object and wrapping it, and the object
 * can read the public dependency fields through the repository it holds.
 */
package com.garnolio.fenrilin.repository.utilities;

import app.flow.dropwhile.j_2;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.utility_bills.PayUtilityBillsRequestModel;

import network.NetworkManager;

import app.utilities.mapping.ResponseMapper;

import utilities.UtilitiesRepository;

public final class UtilitiesRepositoryImpl implements UtilitiesRepository {
    /**
     * These fields are public and final, so the $2 objects given this repository can read these
     * dependencies but not swap them.
     */
    public final ApiService apiService;
    public final ResponseMapper localSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError errorHandler;

    public UtilitiesRepositoryImpl(
            ApiService apiService,
            ResponseMapper localSource,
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
    public j_2 getNorlaTra(String compoundId, Integer meterId) {
        // meterId is an Integer and is passed through as is, so a null meter id reaches the
        // $getNorlaTra$2 object unchanged.
        return new j_2<>(new UtilitiesRepositoryImpl$getNorlaTra$2(this, compoundId, meterId, null));
    }

    @Override
    public j_2 payUtilityBills(PayUtilityBillsRequestModel utilityBillsRequestModel) {
        // The whole request model is handed over as a single argument.
        return new j_2<>(new UtilitiesRepositoryImpl$payUtilityBills$2(this, utilityBillsRequestModel, null));
    }

    @Override
    public j_2 getBillsStatus(String compoundId) {
        return new j_2<>(new UtilitiesRepositoryImpl$getBillsStatus$2(this, compoundId, null));
    }

    @Override
    public j_2 getUtilities(String termKey) {
        return new j_2<>(new UtilitiesRepositoryImpl$getUtilities$2(this, termKey, null));
    }

    @Override
    public j_2 getUtilityBills(String compoundId) {
        return new j_2<>(new UtilitiesRepositoryImpl$getUtilityBills$2(this, compoundId, null));
    }

    @Override
    public j_2 getUtilityPreBills(String compoundId) {
        return new j_2<>(new UtilitiesRepositoryImpl$getUtilityPreBills$2(this, compoundId, null));
    }
}
