/*
 * Serves the reservation screens' calls as ApiFlow values. Each method wraps a lambda that
 * receives a collector and a continuation and passes this repository on. Some methods build a
 * block object and call its invoke. Others call a top-level function through its Kt facade class.
 * The fields are public final, so both kinds of delegate can read the API service, mapper,
 * resource provider, network manager and error handler from the repository they receive.
 */
package com.garnolio.fenrilin.repository.reservation;

import app.flow.dropwhile.ApiFlow;

import app.reservation.ReservationApi;

import app.reservation.mapper.ReservationMapper;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.reservation.categories.Categories;
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlots;
import com.garnolio.fenrilin.domain.reservation.courts.CourtsOfCategory;
import com.garnolio.fenrilin.domain.reservation.schedule.Schedule;
import com.garnolio.fenrilin.domain.reservation.schedule_details.ScheduleDetails;
import com.garnolio.fenrilin.domain.service.Units;

import network.Resource;

public final class ReservationRepositoryImpl implements ReservationApi{
  public final ApiService apiService;

  public final ReservationMapper dataSource;

  public final ResourceProvider resourceProvider;

  public final NetworkManager networkManager;

  public final HandleApiError errorHandler;

  /**
   * Stores the five collaborators as given, without null checks.
   */
  public ReservationRepositoryImpl(ApiService apiService, ReservationMapper dataSource,
      ResourceProvider resourceProvider, NetworkManager networkManager,
      HandleApiError errorHandler) {
    this.apiService = apiService;
    this.dataSource = dataSource;
    this.resourceProvider = resourceProvider;
    this.networkManager = networkManager;
    this.errorHandler = errorHandler;
  }

  @Override
  public ApiFlow<Resource<Schedule>> getBranches() {
    // getBranches and getReservationHistory both yield Resource<Schedule> but run different
    // functions: emitSchedule here, getHistoryAction below.
    return new ApiFlow<>((collector, continuation) -> EmitScheduleKt.emitSchedule(collector, this, continuation));
  }

  @Override
  public ApiFlow<Resource<Units>> getReservationDetails(String unitId) {
    // unitId is captured and handed to each new GetUnitsFlow, whose result is a Units resource.
    return new ApiFlow<>((collector, continuation) -> new GetUnitsFlow(this, unitId).invoke(collector, continuation));
  }

  @Override
  public ApiFlow<Resource<CourtSlots>> getAvailability(String branchId, String date) {
    // branchId and date are passed to the block as plain strings; nothing here checks their
    // format.
    return new ApiFlow<>((collector, continuation) -> new GetCourtTimeSlotsBlock(this, branchId, date).invoke(collector, continuation));
  }

  @Override
  public ApiFlow<Resource<Status>> cancelReservation(String id) {
    return new ApiFlow<>((collector, continuation) -> new CancelReservationFlow(this, id).invoke(collector, continuation));
  }

  @Override
  public ApiFlow<Resource<Schedule>> getReservationHistory() {
    return new ApiFlow<>((collector, continuation) -> GetHistoryActionKt.getHistoryAction(collector, this, continuation));
  }

  @Override
  public ApiFlow<Resource<Categories>> getReservations() {
    return new ApiFlow<>((collector, continuation) -> GetReservationCategoriesActionKt.getReservationCategoriesAction(collector, this, continuation));
  }

  /**
   * The reservation id goes out as the request's id, the selected type as its not_id.
   */
  @Override
  public ApiFlow<Resource<ScheduleDetails>> updateReservation(String reservationId, String status) {
    // reservationId and status are both strings, so passing them in swapped order would still
    // compile. The order must match emitReservationDetails' parameters.
    return new ApiFlow<>((collector, continuation) ->
        EmitReservationDetailsKt.emitReservationDetails(collector, this, reservationId, status, continuation));
  }

  @Override public ApiFlow<Resource<CourtsOfCategory>> getReservationSlots(String reservationId, int slot) {
    // slot is passed unchanged as an int, together with reservationId.
    return new ApiFlow<>((collector, continuation) -> new GetCourtsBlock(this, reservationId, slot).invoke(collector, continuation));
  }

  @Override public ApiFlow<Resource<Status>> postReservation(PostReservationRequestBody requestBody) {
    // emitPostReservation takes the repository before the collector, the reverse of the other
    // top-level functions in this class. Its argument order must follow that signature.
    return new ApiFlow<>((collector, continuation) -> EmitPostReservationKt.emitPostReservation(this, collector, requestBody, continuation));
  }
}
