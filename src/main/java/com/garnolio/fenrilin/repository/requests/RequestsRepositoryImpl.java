/*
 * Implements PostRepository by handing each request kind to its own helper; this class only stores
 * the collaborators and wraps each call in an ApiFlow. Every method returns a new ApiFlow built
 * from a lambda that takes a collector and a Kotlin continuation. That lambda either collects a
 * helper flow into the collector, runs a function object with invoke, or calls a suspending helper
 * that writes to the collector itself. Helpers receive the repository itself, so they can read the
 * service, mapper, resource, network and error-handler fields stored here.
 */
package com.garnolio.fenrilin.repository.requests;

import app.flow.dropwhile.ApiFlow;

import app.mapper5.ResponseMapper;

import requestsdomain.PostRepository;

import network.NetworkManager;

import kotlinx.coroutines.flow.FlowCollector;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel;
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

public final class RequestsRepositoryImpl implements PostRepository {
  /**
   * The fields are public and final, so helpers given this instance can read them but never
   * reassign them.
   */
  public final ApiService apiService;

  public final ResponseMapper dataSource;

  public final ResourceProvider resourceProvider;

  public final NetworkManager networkManager;

  public final HandleApiError errorHandler;

  public RequestsRepositoryImpl(ApiService apiService, ResponseMapper dataSource,
      ResourceProvider resourceProvider, NetworkManager networkManager, HandleApiError errorHandler,
      PreferenceHelper preferences) {
    this.apiService = apiService;
    this.dataSource = dataSource;
    this.resourceProvider = resourceProvider;
    this.networkManager = networkManager;
    this.errorHandler = errorHandler;
  }

  @Override
  public ApiFlow getUnits(String unitId) {
    // The helper is constructed inside the lambda, so each run of the block gets its own
    // GetUnitsFlow holding this unitId. The raw FlowCollector cast lets the lambda's collector
    // reach collect, and the continuation goes last, as a suspend function takes it when called
    // from Java.
    return new ApiFlow<>((collector, continuation) -> new GetUnitsFlow(this, unitId).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow rateService(PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> new RateServiceFlow(this, requestModel).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow cancelOrder(PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> RequestsRepositoryImplKt.cancelOrderFlow(this, requestModel).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow getPermissions(String orderId) {
    // getPermissionsFlow is called as a suspending function that takes the collector as an
    // argument, so it emits straight into it instead of returning a flow to collect.
    return new ApiFlow<>((collector, continuation) -> GetPermissionsFlowKt.getPermissionsFlow(this, orderId, (FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow addNewRequest(OrderDetailsRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> RequestsRepositoryImplKt.addNewRequestFlow(this, requestModel).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow openAndCloseRequests(String orderId, String status, String reason) {
    // The strings reach the helper in the order orderId, status, reason, and a caller that swaps
    // them gets no check here.
    return new ApiFlow<>((collector, continuation) -> new OpenAndCloseRequestsFlow(this, orderId, status, reason).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow uploadImage(PostRequestModel requestsModel) {
    // UploadImageCollector is run through invoke as a function over the collector rather than
    // collected as a flow.
    return new ApiFlow<>((collector, continuation) -> new UploadImageCollector(this, requestsModel).invoke((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow getRequests() {
    return new ApiFlow<>((collector, continuation) -> new GetRequestsFlow(this).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow checkDuplicatedPermission(String orderId) {
    return new ApiFlow<>((collector, continuation) -> CheckDuplicatedPermissionFlowKt.checkDuplicatedPermissionFlow(this, orderId, (FlowCollector) collector, continuation));
  }
}
