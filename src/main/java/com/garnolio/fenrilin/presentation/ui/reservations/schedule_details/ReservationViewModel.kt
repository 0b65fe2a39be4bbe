/*
 * Loads one reservation for a schedule details screen, exposes it as Compose state and works out
 * whether it can still be cancelled. The init block finds the reservation id, either from saved
 * state or from a notification's item id, and then fires a details load. onTriggerEvent sends each
 * event to getReservationDetails or onCancelReservation, and each one collects a repository flow
 * in viewModelScope. Both paths copy every emission's status into the shared status state and pass
 * ERROR messages to errorMessages. Cancelling reads the id from the loaded reservation, so a
 * successful load must come first.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.schedule_details

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.reservation.ReservationApi
import app.util.DateAndTimeUtils
import app.util.SingleLiveEvent
import app.util.StringUtils
import com.garnolio.fenrilin.domain.reservation.schedule.ScheduleDetailsItem
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import events.ScheduleDetailsEvent
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class ReservationViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    preferenceHelper: PreferenceHelper,
    private val repository: ReservationApi,
    private val dateAndTimeUtils: DateAndTimeUtils
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    val status = mutableStateOf(Status.DEFAULT)
    /**
     * Set to true only after a SUCCESS cancel emission that carries non-null data, and nothing
     * here sets it back.
     */
    val cancelSucceeded = mutableStateOf<Boolean?>(false)

    val errorMessages = SingleLiveEvent<String>()

    /**
     * Declared var because init replaces it with a minimal item when the screen is opened from a
     * notification.
     */
    private var scheduleDetailsItem = savedStateHandle.get<ScheduleDetailsItem?>("reservation_schedule_details")
    private val type = savedStateHandle.get<Int?>("selected_type")
    private val isFormNotification = savedStateHandle.get<Boolean?>("is_form_notification")
    private val itemId = savedStateHandle.get<String?>("item_id")

    val qrCode = mutableStateOf<Bitmap?>(null)

    val cancellable = mutableStateOf<Boolean?>(false)

    /**
     * Sent as the type argument of updateReservation. It stays "-1" unless init switches it to "0"
     * for a notification launch.
     */
    val selectedType = mutableStateOf("-1")

    val reservation = mutableStateOf<ScheduleDetailsItem?>(null)


    val pendingDialog = mutableStateOf<Any?>(null)

    init {
        // A notification only supplies an item id, so an item is built with just that id, or with
        // an empty id if item_id is missing.
        if (isFormNotification == true) {
            val item = ScheduleDetailsItem(
                id = itemId ?: ""
            )
            scheduleDetailsItem = item
            selectedType.value = "0"
        }

        // Runs after the branch above, so a notification's item is already in place when the first
        // load reads scheduleDetailsItem.id.
        onTriggerEvent(ScheduleDetailsEvent.GetReservationDetails)
    }

    fun onTriggerEvent(events: ScheduleDetailsEvent) {
        // Each event gets its own coroutine. The called methods return as soon as launchIn has
        // started collecting, not when the request finishes.
        viewModelScope.launch {
            when (events) {
                ScheduleDetailsEvent.GetReservationDetails -> {
                    getReservationDetails()
                }

                ScheduleDetailsEvent.CancelReservation -> {
                    onCancelReservation()
                }

                else -> {}
            }
        }
    }

    private suspend fun getReservationDetails() {
        // With no item the load stops here with no request, and status stays DEFAULT.
        val reservationId = scheduleDetailsItem?.id ?: return
        val type = selectedType.value
        // Each emission's status is written before the branch, so states other than SUCCESS and
        // ERROR still reach the UI.
        repository.updateReservation(reservationId, type).onEach {
            status.value = it.status
            when (status.value) {
                Status.SUCCESS -> {
                    val res = it.data
                    res?.data?.let { data ->
                        reservation.value = data
                        // The QR bitmap is drawn in black and encodes only the reservation id.
                        qrCode.value =
                            StringUtils.generateQrCode(Color.BLACK, "${data.id}")

                        val limitedCancellation = data.limitedCancellation
                        // A reservation with no limitedCancellation is never cancellable.
                        // Otherwise the rule depends on whether it falls on today's date.
                        cancellable.value = if (limitedCancellation != null) {
                            val currentDate = Date()
                            val scheduledDate =
                                dateAndTimeUtils.parseIsoDate(data.reservationDateBeforeConverting)

                            val isSameDay =
                                dateAndTimeUtils.isSameDay(currentDate, scheduledDate)

                            // When there is no raw reservation date, diff falls back to true, so
                            // the different-day branch gives false.
                            val diff =
                                data.reservationDateBeforeConverting?.let { reservationDate ->
                                    dateAndTimeUtils.isTimeGapValid(
                                        OffsetDateTime.now(ZoneOffset.UTC).toString(),
                                        reservationDate
                                    )
                                } ?: true


                            // On a different day, the result is the inverse of isTimeGapValid
                            // between the current UTC time and the reservation date.
                            if (isSameDay.not()) {
                                diff.not()
                            } else {
                                // get all times and check the first one's validity for cancellability
                                try {
                                    // On the same day only the first slot's start time counts.
                                    // Null or empty slots throw, and the outer catch turns that
                                    // into false.
                                    val startTime = dateAndTimeUtils.to24HourTime(
                                        data.slots!![0].startTime
                                    )

                                    val reservationDateAndTimeIso =
                                        dateAndTimeUtils.combineToIsoDateTime(
                                            dateAndTimeUtils.formatDateDefault(
                                                data.reservationDateBeforeConverting,
                                                "yyyy-MM-dd"
                                            ).toString(),
                                            startTime
                                        )

                                    // limitedCancellation is read as a number of hours and
                                    // compared in minutes below.
                                    val hoursLimit = limitedCancellation.toInt()

                                    try {
                                        val formatter =
                                            DateTimeFormatter.ISO_DATE_TIME

                                        val startDateTime =
                                            LocalDateTime.parse(
                                                reservationDateAndTimeIso,
                                                formatter
                                            )

                                        val now =
                                            LocalDateTime.parse(
                                                dateAndTimeUtils.formatIsoDateDefault(
                                                    Date()
                                                ), formatter
                                            )

                                        // Minutes from now until the start, with the start read as
                                        // UTC. For example, with a 2-hour limit and a 15:00 start,
                                        // 12:30 gives 150 ≥ 120, which is cancellable, while 13:30
                                        // gives 90, which is not.
                                        val minutesDiff =
                                            ChronoUnit.MINUTES.between(
                                                now,
                                                startDateTime.atOffset(ZoneOffset.UTC)
                                            )

                                        minutesDiff >= hoursLimit.times(
                                            60
                                        )
                                    } catch (e: Exception) {
                                        // A parse failure on either timestamp makes the
                                        // reservation not cancellable.
                                        e.printStackTrace()
                                        false
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    false
                                }
                            }
                        } else false
                    }
                }

                // Only ERROR emissions write their message to errorMessages.
                Status.ERROR -> {
                    errorMessages.value = "${it.message}"
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun onCancelReservation() {
        // The id comes from the reservation set by a successful details load, turned into a String
        // with a template.
        val reservationId = "${reservation.value?.id}"
        repository.cancelReservation(reservationId).onEach {
            status.value = it.status
            when (status.value) {
                Status.SUCCESS -> {
                    // A SUCCESS emission with null data does not mark the cancel as succeeded.
                    it.data?.let {
                        cancelSucceeded.value = true
                    }
                }

                Status.ERROR -> {
                    // The message goes through a string template, so a null message still sends a
                    // value to errorMessages.
                    errorMessages.value = "${it.message}"
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }
}
