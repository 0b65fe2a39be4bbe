package com.garnolio.fenrilin.repository.obvefen;

import app.flow.dropwhile.j_2;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.obvefen.CreateAppointmentRequest;

import network.NetworkManager;

import tap2meetdata.ResponseMapper;

import tap2meetdomain.ObveFenRepository;

/**
 * Repository for the obvefen calls. Every field is set once in the constructor and then only
 * read, so one instance can serve all of the methods below.
 */
public final class ObveFenRepositoryImpl implements ObveFenRepository {
    public final ApiService apiService;
    public final ResponseMapper localSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError errorHandler;

    /**
     * The five collaborators are stored exactly as they are passed in. Nothing here checks them
     * for null.
     */
    public ObveFenRepositoryImpl(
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

    /**
     * Each method here only builds a j_2 around a block that holds this repository and the call's
     * arguments. The trailing null is passed as the block's last argument.
     */
    @Override
    public j_2 createAppointment(
            CreateAppointmentRequest createAppointmentRequest
    ) {
        return new j_2<>(new ObveFenRepositoryImpl$createAppointment$2(this,
                createAppointmentRequest, null));
    }

    @Override
    public j_2 getUnits(String compoundId) {
        return new j_2<>(new ObveFenRepositoryImpl$getUnits$2(this, compoundId, null));
    }

    @Override
    public j_2 getCenters(String status) {
        return new j_2<>(new ObveFenRepositoryImpl$getCenters$2(this, status, null));
    }

    @Override
    public j_2 getServices(int centerId) {
        return new j_2<>(new ObveFenRepositoryImpl$getServices$2(this, centerId, null));
    }

    /**
     * Here date is an int, while getAvailableTimes takes its date as a String. Callers must pass
     * the form that each method expects.
     */
    @Override
    public j_2 getAvailableDays(int serviceId, int date) {
        return new j_2<>(new ObveFenRepositoryImpl$getAvailableDays$2(this, serviceId, date, null));
    }

    /**
     * The service id, the center id and the date go into the block in this order. Keep that order
     * if the block's constructor changes.
     */
    @Override
    public j_2 getAvailableTimes(int serviceId, int centerId, String date) {
        return new j_2<>(new ObveFenRepositoryImpl$getAvailableTimes$2(this, serviceId, centerId, date, null));
    }

    @Override
    public j_2 getAppointments() {
        return new j_2<>(new ObveFenRepositoryImpl$getAppointments$2(this, null));
    }
}
