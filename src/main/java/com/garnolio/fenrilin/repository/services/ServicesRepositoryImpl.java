package com.garnolio.fenrilin.repository.services;

import dependency.RepositoryDependency;

import network.NetworkManager;

import app.flow.dropwhile.ApiFlow;

import servicesmapper.ServicesResponseMapper;

import servicesdomain.ServiceCatalogRepository;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.services.LocationRequestModel;
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

/**
 * Service catalogue repository. Each public method only builds an ApiFlow over a block that takes
 * this instance and the method's arguments.
 */
public final class ServicesRepositoryImpl implements ServiceCatalogRepository {
  public final ApiService apiService;

  public final ServicesResponseMapper dataSource;

  /**
   * This is the one repository here that also holds a RepositoryDependency, kept as sessionStore
   * for its blocks.
   */
  public final RepositoryDependency sessionStore;

  public final ResourceProvider resourceProvider;

  public final NetworkManager networkManager;

  public final HandleApiError errorHandler;

  /**
   * The constructor parameters come in a different order from the other repositories. Callers
   * using positional arguments must follow this order, not the fields' order.
   */
  public ServicesRepositoryImpl(PreferenceHelper preferences, ResourceProvider resourceProvider,
      ApiService apiService, HandleApiError errorHandler, NetworkManager networkManager,
      ServicesResponseMapper dataSource, RepositoryDependency sessionStore) {
    this.apiService = apiService;
    this.dataSource = dataSource;
    this.sessionStore = sessionStore;
    this.resourceProvider = resourceProvider;
    this.networkManager = networkManager;
    this.errorHandler = errorHandler;
  }

  @Override
  public ApiFlow getUnits(String unitId) {
    return new ApiFlow<>(new ServicesRepositoryImpl$getUnits$2(this, unitId, null));
  }

  @Override
  public ApiFlow rateService(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new ServicesRepositoryImpl$rateService$2(this, requestModel, null));
  }

  @Override
  public ApiFlow setUnitLocation(LocationRequestModel requestModel) {
    return new ApiFlow<>(new ServicesRepositoryImpl$setUnitLocation$2(this, requestModel, null));
  }

  @Override
  public ApiFlow cancelOrder(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new ServicesRepositoryImpl$cancelOrder$2(this, requestModel, null));
  }

  @Override
  public ApiFlow reOpenOrder(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new ServicesRepositoryImpl$reOpenOrder$2(this, requestModel, null));
  }

  @Override
  public ApiFlow getSubServices(String orderId) {
    return new ApiFlow<>(new ServicesRepositoryImpl$getSubServices$2(this, orderId, null));
  }

  @Override
  public ApiFlow addNewService(OrderDetailsRequestModel requestModel) {
    return new ApiFlow<>(new ServicesRepositoryImpl$addNewService$2(this, requestModel, null));
  }

  /**
   * Both dates are plain Strings passed through unchanged. Any format or range check happens in
   * the block, not here.
   */
  @Override
  public ApiFlow getTimeSlots(String startDate, String finishDate) {
    return new ApiFlow<>(new ServicesRepositoryImpl$getTimeSlots$2(this, startDate, finishDate, null));
  }

  @Override
  public ApiFlow getServices() {
    return new ApiFlow<>(new ServicesRepositoryImpl$getServices$2(this, null));
  }

  /**
   * status comes before orderId here, the reverse of RequestsRepositoryImpl.openAndCloseRequests.
   * All three arguments are Strings, so a swap still compiles.
   */
  @Override
  public ApiFlow openAndCloseServices(String status, String orderId, String reason) {
    return new ApiFlow<>(
        new ServicesRepositoryImpl$openAndCloseServices$2(this, status, orderId, reason, null));
  }
}
