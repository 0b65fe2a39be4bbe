/*
 * Exposes the obvefen repository operations as ApiFlow values. Each method wraps a lambda that,
 * when ApiFlow invokes it with a collector and a continuation, calls one flow function with that
 * collector, this repository and the method's arguments. No flow function runs while a method is
 * being called, only later through the lambda. Because each flow function receives the repository
 * itself, it can reach the API service, mapper, resource provider, network manager and error
 * handler held in the public fields.
 */
package com.garnolio.fenrilin.repository.obvefen;

import app.flow.dropwhile.ApiFlow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.obvefen.CreateAppointmentRequest;

import network.NetworkManager;

import app.tapmeetmapping.ObveFenMapper;

import tap2meetdomain.ObveFenRepository;

/**
 * Repository for the obvefen calls. Every field is set once in the constructor and then only
 * read, so one instance can serve all of the methods below.
 */
public final class ObveFenRepositoryImpl implements ObveFenRepository {
    /**
     * These five fields are public and final, so anything handed this repository, including each
     * flow function, can read them but not replace them.
     */
    public final ApiService apiService;
    public final ObveFenMapper localSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError errorHandler;

    /**
     * All five dependencies are stored exactly as given, with no checks.
     */
    public ObveFenRepositoryImpl(
            ApiService apiService,
            ObveFenMapper localSource,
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
     * Each method here only builds an ApiFlow around the flow function that takes this repository
     * and the call's arguments.
     */
    @Override
    public ApiFlow createAppointment(
            CreateAppointmentRequest createAppointmentRequest
    ) {
        // The casts give the flow function the FlowCollector and Continuation types that its
        // parameters declare.
        return new ApiFlow<>((collector, continuation) ->
                CreateAppointmentFlowKt.createAppointmentFlow(
                (FlowCollector) collector, this, createAppointmentRequest, (Continuation) continuation));
    }

    @Override
    public ApiFlow getUnits(String compoundId) {
        return new ApiFlow<>((collector, continuation) ->
                GetUnitsFlowKt.getUnitsFlow(
                (FlowCollector) collector, this, compoundId, (Continuation) continuation));
    }

    @Override
    public ApiFlow getCenters(String status) {
        return new ApiFlow<>((collector, continuation) ->
                GetCentersFlowKt.getCentersFlow(
                (FlowCollector) collector, this, status, (Continuation) continuation));
    }

    @Override
    public ApiFlow getServices(int centerId) {
        return new ApiFlow<>((collector, continuation) ->
                GetServicesFlowKt.getServicesFlow(
                (FlowCollector) collector, this, centerId, (Continuation) continuation));
    }

    @Override
    public ApiFlow getAvailableDays(int serviceId, int date) {
        // The date is an int here, while getAvailableTimes takes it as a String; both are passed
        // on unchanged.
        return new ApiFlow<>((collector, continuation) ->
                GetAvailableDaysFlowKt.getAvailableDaysFlow(
                (FlowCollector) collector, this, serviceId, date, (Continuation) continuation));
    }

    /**
     * The service id, the center id and the date go into the flow function in this order.
     */
    @Override
    public ApiFlow getAvailableTimes(int serviceId, int centerId, String date) {
        return new ApiFlow<>((collector, continuation) ->
                GetAvailableTimesFlowKt.getAvailableTimesFlow(
                (FlowCollector) collector, this, serviceId, centerId, date, (Continuation) continuation));
    }

    @Override
    public ApiFlow getAppointments() {
        // Only the collector, the repository and the continuation are passed, since this call
        // takes no arguments.
        return new ApiFlow<>((collector, continuation) ->
                GetAppointmentsFlowKt.getAppointmentsFlow(
                (FlowCollector) collector, this, (Continuation) continuation));
    }
}
