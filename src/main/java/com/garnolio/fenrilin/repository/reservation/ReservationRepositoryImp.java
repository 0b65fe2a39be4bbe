package com.garnolio.fenrilin.repository.reservation;

import app.flow.dropwhile.ApiFlow;

import app.reservation.ReservationApi;

import app.reservation.mapper.ReservationMapper;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody;

/**
 * Reservation repository. Each method wraps a block holding this instance and its arguments in an
 * ApiFlow and returns it at once.
 */
public final class ReservationRepositoryImp implements ReservationApi{
  public final ApiService apiService;

  public final ReservationMapper dataSource;

  public final ResourceProvider resourceProvider;

  public final NetworkManager networkManager;

  public final HandleApiError errorHandler;

  /**
   * All five collaborators are kept as public final fields because the blocks read them from the
   * instance passed in.
   */
  public ReservationRepositoryImp(ApiService apiService, ReservationMapper dataSource,
      ResourceProvider resourceProvider, NetworkManager networkManager,
      HandleApiError errorHandler) {
    this.apiService = apiService;
    this.dataSource = dataSource;
    this.resourceProvider = resourceProvider;
    this.networkManager = networkManager;
    this.errorHandler = errorHandler;
  }

  @Override
  public ApiFlow getSchedule() {
    return new ApiFlow<>(new ReservationRepositoryImp$getSchedule$2(this, null));
  }

  @Override
  public ApiFlow getUnits(String unitId) {
    return new ApiFlow<>(new ReservationRepositoryImp$getUnits$2(this, unitId, null));
  }

  @Override
  public ApiFlow getCourtTimeSlots(String branchId, String date) {
    return new ApiFlow<>(new ReservationRepositoryImp$getCourtTimeSlots$2(this, branchId, date, null));
  }

  @Override
  public ApiFlow onCancelReservation(String id) {
    return new ApiFlow<>(new ReservationRepositoryImp$onCancelReservation$2(this, id, null));
  }

  @Override
  public ApiFlow getHistory() {
    return new ApiFlow<>(new ReservationRepositoryImp$getHistory$2(this, null));
  }

  @Override
  public ApiFlow getReservationCategories() {
    return new ApiFlow<>(new ReservationRepositoryImp$getReservationCategories$2(this, null));
  }

  /**
   * status is passed before reservationId; both are Strings, so swapping them still compiles.
   */
  @Override
  public ApiFlow getReservationDetails(String status, String reservationId) {
    return new ApiFlow<>(
        new ReservationRepositoryImp$getReservationDetails$2(this, status, reservationId, null));
  }

  /**
   * slot is a primitive int and can never be null, unlike the String identifiers used elsewhere.
   */
  @Override public ApiFlow getCourts(String reservationId, int slot) {
    return new ApiFlow<>(new ReservationRepositoryImp$getCourts$2(this, reservationId, slot, null));
  }

  @Override public ApiFlow postReservation(PostReservationRequestBody requestBody) {
    return new ApiFlow<>(new ReservationRepositoryImp$postReservation$2(this, requestBody, null));
  }
}
