/*
 * Implements ServiceCatalogRepository by wrapping a call to a separate helper in a new ApiFlow for
 * each method, and the helper receives this repository to reach the shared fields. The helpers
 * come in three forms: flow objects collected into the caller's collector, function objects run
 * with invoke, and top-level suspend functions that take the collector and emit into it. Alongside
 * the service, mapper, resource, network and error-handler fields, it stores a
 * RepositoryDependency as sessionStore, which helpers can reach the same way.
 */
package com.garnolio.fenrilin.repository.services;

import app.util.RepositoryDependency;

import network.NetworkManager;

import kotlinx.coroutines.flow.FlowCollector;

import app.flow.dropwhile.ApiFlow;

import mapper2.ResponseMapper;

import servicesdomain.ServiceCatalogRepository;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.services.LocationRequestModel;
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

public final class ServicesRepositoryImpl implements ServiceCatalogRepository {
  public final ApiService apiService;

  public final ResponseMapper dataSource;

  public final RepositoryDependency sessionStore;

  public final ResourceProvider resourceProvider;

  public final NetworkManager networkManager;

  public final HandleApiError errorHandler;

  /**
   * The parameter order differs from the field order and from the other repositories'
   * constructors, so callers must match this signature by position.
   */
  public ServicesRepositoryImpl(PreferenceHelper preferences, ResourceProvider resourceProvider,
      ApiService apiService, HandleApiError errorHandler, NetworkManager networkManager,
      ResponseMapper dataSource, RepositoryDependency sessionStore) {
    this.apiService = apiService;
    this.dataSource = dataSource;
    this.sessionStore = sessionStore;
    this.resourceProvider = resourceProvider;
    this.networkManager = networkManager;
    this.errorHandler = errorHandler;
  }

  @Override
  public ApiFlow getUnits(String unitId) {
    // The helpers do not share one argument order. emitUnits takes the collector before the
    // repository, while getSubServicesFlow and getServicesFlow take the repository first and the
    // collector after it, so check each helper's signature when adding one.
    return new ApiFlow<>((collector, continuation) -> GetUnitsKt.emitUnits((FlowCollector) collector, this, unitId, continuation));
  }

  @Override
  public ApiFlow rateService(PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> ServicesRepositoryImplRateServiceKt.rateService((FlowCollector) collector, this, requestModel, continuation));
  }

  @Override
  public ApiFlow setUnitLocation(LocationRequestModel requestModel) {
    // SetUnitLocationFlow and ReOpenOrderFlow are run with invoke, while CancelOrderBlock and
    // AddNewServiceBlock are collected, even though all four are built from this repository and
    // the request model.
    return new ApiFlow<>((collector, continuation) -> new SetUnitLocationFlow(this, requestModel).invoke((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow cancelOrder(PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> new CancelOrderBlock(this, requestModel).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow reOpenOrder(PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> new ReOpenOrderFlow(this, requestModel).invoke((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow getSubServices(String orderId) {
    return new ApiFlow<>((collector, continuation) -> GetSubServicesFlowKt.getSubServicesFlow(this, orderId, (FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow addNewService(OrderDetailsRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> new AddNewServiceBlock(this, requestModel).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow getTimeSlots(String startDate, String finishDate) {
    // Both dates pass through unchanged as strings, with no parsing or range check here. Whether
    // startDate may follow finishDate is left to the helper.
    return new ApiFlow<>((collector, continuation) -> GetTimeSlotsKt.emitTimeSlots((FlowCollector) collector, this, startDate, finishDate, continuation));
  }

  @Override
  public ApiFlow getServices() {
    return new ApiFlow<>((collector, continuation) -> GetServicesFlowKt.getServicesFlow(this, (FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow openAndCloseServices(String status, String orderId, String reason) {
    // Here status comes before orderId, the reverse of openAndCloseRequests in
    // RequestsRepositoryImpl, and the helper receives them in that same order.
    return new ApiFlow<>((collector, continuation) ->
        ServicesRepositoryImplOpenAndCloseServicesKt.openAndCloseServices((FlowCollector) collector, this, status, orderId, reason, continuation));
  }
}
