package com.garnolio.fenrilin.repository.requests;

import app.flow.dropwhile.ApiFlow;

import requestsmapper.RequestsResponseMapper;

import requestsdomain.PostRepository;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel;
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

/**
 * Repository for service requests. Every method only builds an ApiFlow around a block that
 * receives this repository and the call's arguments, so the request logic lives in that block, not
 * here.
 */
public final class RequestsRepositoryImpl implements PostRepository {
  public final ApiService apiService;

  public final RequestsResponseMapper dataSource;

  public final ResourceProvider resourceProvider;

  public final NetworkManager networkManager;

  public final HandleApiError errorHandler;

  /**
   * The constructor stores only the five collaborators below. The blocks reach them through these
   * public final fields, so the fields must stay accessible to them.
   */
  public RequestsRepositoryImpl(ApiService apiService, RequestsResponseMapper dataSource,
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
    return new ApiFlow<>(new RequestsRepositoryImpl$getUnits$2(this, unitId, null));
  }

  @Override
  public ApiFlow rateService(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new RequestsRepositoryImpl$rateService$2(this, requestModel, null));
  }

  @Override
  public ApiFlow cancelOrder(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new RequestsRepositoryImpl$cancelOrder$2(this, requestModel, null));
  }

  @Override
  public ApiFlow getPermissions(String orderId) {
    return new ApiFlow<>(new RequestsRepositoryImpl$getPermissions$2(this, orderId, null));
  }

  @Override
  public ApiFlow addNewRequest(OrderDetailsRequestModel requestModel) {
    return new ApiFlow<>(new RequestsRepositoryImpl$addNewRequest$2(this, requestModel, null));
  }

  /**
   * The arguments are passed on in the order orderId, status, reason.
   * ServicesRepositoryImpl.openAndCloseServices takes status first, so keep the two orders
   * straight when calling either.
   */
  @Override
  public ApiFlow openAndCloseRequests(String orderId, String status, String reason) {
    return new ApiFlow<>(
        new RequestsRepositoryImpl$openAndCloseRequests$2(this, orderId, status, reason, null));
  }

  @Override
  public ApiFlow uploadImage(PostRequestModel requestsModel) {
    return new ApiFlow<>(new RequestsRepositoryImpl$uploadImage$2(this, requestsModel, null));
  }

  /**
   * This is the only method here that takes no input; its block receives just the repository.
   */
  @Override
  public ApiFlow getRequests() {
    return new ApiFlow<>(new RequestsRepositoryImpl$getRequests$2(this, null));
  }

  @Override
  public ApiFlow checkDuplicatedPermission(String orderId) {
    return new ApiFlow<>(
        new RequestsRepositoryImpl$checkDuplicatedPermission$2(this, orderId, null));
  }
}
