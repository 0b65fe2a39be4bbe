/*
 * Exposes complaint operations as ApiFlow streams: listing units, rating a service, reading,
 * adding and deleting complaints, fetching categories, checking for duplicates and paging through
 * complaints. Each method wraps a per-operation object that is given this repository and the
 * call's arguments. That object's invoke() returns a flow, which is collected straight into the
 * caller's collector. The flows are declared raw, so the element type is not checked at compile
 * time, and callers must know what each operation emits.
 */
package com.garnolio.fenrilin.repository.complaints;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

import complaintsdomain.ComplaintRepository;

import app.flow.dropwhile.ApiFlow;

import mapping.ResponseMapper;

import network.NetworkManager;

import kotlinx.coroutines.flow.FlowCollector;

public final class ComplaintsRepositoryImpl implements ComplaintRepository {

    // Public so the generated flow blocks can read them.
    public final ApiService apiService;
    public final ResponseMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError handleApiError;

    /**
     * Keeps the collaborators in final fields, which the operation objects can reach through the
     * repository instance they are given.
     */
    public ComplaintsRepositoryImpl(ApiService apiService,
                                    ResponseMapper dataSource,
                                    ResourceProvider resourceProvider,
                                    NetworkManager dispatcher,
                                    HandleApiError handleApiError,
                                    PreferenceHelper preferenceHelper) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.handleApiError = handleApiError;
    }

    @Override
    public ApiFlow getUnits(String propertyId) {
        // The operation object is created inside the block, so a new GetUnits is built each time
        // the flow is collected. The collector is cast to a raw FlowCollector because the ApiFlow
        // here is raw.
        return new ApiFlow<>((collector, continuation) -> new GetUnits(this, propertyId).invoke().collect((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow rateService(PostActionRequestModel requestModel) {
        // rateService, getDetailsComplaints and deleteComplaint all take the same
        // PostActionRequestModel type, so which action happens depends only on the operation class
        // chosen in each method.
        return new ApiFlow<>((collector, continuation) -> new RateService(this, requestModel).invoke().collect((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow getDetailsComplaints(PostActionRequestModel requestModel) {
        return new ApiFlow<>((collector, continuation) -> new GetDetailsComplaints(this, requestModel).invoke().collect((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow deleteComplaint(PostActionRequestModel requestModel) {
        return new ApiFlow<>((collector, continuation) -> new DeleteComplaint(this, requestModel).invoke().collect((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow addNewComplaint(OrderDetailsRequestModel requestModel) {
        // Unlike the other write operations, adding a complaint takes an OrderDetailsRequestModel
        // rather than a PostActionRequestModel.
        return new ApiFlow<>((collector, continuation) -> new AddNewComplaint(this, requestModel).invoke().collect((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow getComplaintsCategories() {
        return new ApiFlow<>((collector, continuation) -> new GetComplaintsCategories(this).invoke().collect((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow checkDuplicateIssue(String serviceId) {
        // serviceId is passed as given, and how a duplicate is detected is left to
        // CheckDuplicateIssue.
        return new ApiFlow<>((collector, continuation) -> new CheckDuplicateIssue(this, serviceId).invoke().collect((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow getAllComplaints(String type, String page, String forwardNumber) {
        // type, page and forwardNumber are all strings and reach GetAllComplaints in this order,
        // so swapping two of them would still compile but send the wrong values.
        return new ApiFlow<>((collector, continuation) -> new GetAllComplaints(this, type, page, forwardNumber).invoke().collect((FlowCollector) collector, continuation));
    }

}
