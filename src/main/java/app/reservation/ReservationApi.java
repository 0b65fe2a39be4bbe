package app.reservation;

import app.flow.dropwhile.ApiFlow;

import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody;

/**
 * Reservation endpoints; each call returns an ApiFlow to be collected by the caller.
 */
public interface ReservationApi {
	ApiFlow getBranches();

	/**
	 * Takes branches as a single string and a day count.
	 */
	ApiFlow getReservationSlots(String branches,
								int days);

	ApiFlow getAvailability(String branch,
							String date);

	ApiFlow postReservation(PostReservationRequestBody body);

	ApiFlow getReservationHistory();

	ApiFlow getReservationDetails(String reservationId);

	ApiFlow getReservations();

	ApiFlow cancelReservation(String reservationId);

	/**
	 * Reschedules by reservation id to the given start time string.
	 */
	ApiFlow updateReservation(String reservationId, String startTime);
}
