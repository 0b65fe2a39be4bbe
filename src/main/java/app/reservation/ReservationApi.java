/*
 * Declares the reservation operations a network layer must provide. Every method returns an
 * ApiFlow of Resource around its domain result, so callers collect outcomes as flows rather than
 * as direct values. Write operations take either a request body or a reservation id.
 */
package app.reservation;

import app.flow.dropwhile.ApiFlow;

import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.reservation.categories.Categories;
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlots;
import com.garnolio.fenrilin.domain.reservation.courts.CourtsOfCategory;
import com.garnolio.fenrilin.domain.reservation.schedule.Schedule;
import com.garnolio.fenrilin.domain.reservation.schedule_details.ScheduleDetails;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody;

import network.Resource;

public interface ReservationApi {
	ApiFlow<Resource<Schedule>> getBranches();

	ApiFlow<Resource<CourtsOfCategory>> getReservationSlots(String branches,
								int days);

	ApiFlow<Resource<CourtSlots>> getAvailability(String branch,
							String date);

	ApiFlow<Resource<Status>> postReservation(PostReservationRequestBody body);

	ApiFlow<Resource<Schedule>> getReservationHistory();

	ApiFlow<Resource<Units>> getReservationDetails(String reservationId);

	ApiFlow<Resource<Categories>> getReservations();

	ApiFlow<Resource<Status>> cancelReservation(String reservationId);

	/**
	 * Both strings are passed unparsed, and the interface sets no format for the start time.
	 */
	ApiFlow<Resource<ScheduleDetails>> updateReservation(String reservationId, String startTime);
}
