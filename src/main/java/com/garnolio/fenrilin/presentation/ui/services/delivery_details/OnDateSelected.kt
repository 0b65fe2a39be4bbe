/*
 * Handles a pick from the preferred date dropdown by storing the chosen index and date string,
 * then filling the time slot list. For the Brisavan app ID it rebuilds the list from the cached
 * time slots response, putting a placeholder entry first. For other flavors it calls
 * prepareTimeSlots and raises the no-slots dialog when the list holds one entry or fewer. Both
 * paths end by validating the preferred date.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import com.garnolio.fenrilin.domain.service.SlotItem
import com.garnolio.fenrilin.domain.service.TimeSlots
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R

// Preferred date
internal class OnDateSelected(
    private val fragment: DeliveryDetailsFragment
): (Any?) -> Unit {
    /**
     * Index 0 is ignored, so picking the first dropdown entry changes nothing; the cast throws if
     * the input is not a Number.
     */
    override fun invoke(
        input: Any?
    ) {
        (input as Number).toInt()
            .let { selectedDate: Int ->
                if (selectedDate != 0) {
                    fragment.viewModel.selectedDateIndex.value = selectedDate
                    // Closes the date dropdown, which OnDatePickerClick opens and closes by
                    // toggling this same flag.
                    fragment.viewModel.isEmailValid.value = false

                    // allSlotDays is read at the dropdown index, while slotDays below is read at
                    // index minus one; for example, index 3 reads allSlotDays[3] and slotDays[2].
                    fragment.viewModel.preferredDate.value = fragment.viewModel
                        .allSlotDays
                        .value[selectedDate] as String

                    if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {

                        // Slot days are offset by one against the dropdown entries
                        val selectedSlotDay = fragment.viewModel.slotDays.value[selectedDate - 1] as String

                        fragment.viewModel.apply {

                            try {
                                // Getting matching time slots
                                timeSlots.value.clear()
                                // Entry 0 is the preferred-time placeholder, so real slots start
                                // at index 1, which matches OnTimeSelected ignoring index 0.
                                timeSlots.value.add(resourceProvider.getString(R.string.services_delivery_details_preferred_time))
                                // A null response gives null here; a response of another type
                                // throws ClassCastException, which the catch below takes.
                                val timeSlotsObj = timeSlotsResponse.value as TimeSlots?
                                val matchingTimeSlots = timeSlotsObj?.slots
                                    ?.find { slot: SlotItem ->
                                        slot.slotDay == selectedSlotDay
                                    }
                                // If no slot matches the day, only the placeholder stays in the
                                // list.
                                matchingTimeSlots?.slotTime?.let(timeSlots.value::addAll)
                                // The matched slot's id is stored in deliveryNotes, or null when
                                // no slot matches.
                                deliveryNotes.value = matchingTimeSlots?.slotId
                                // Resets the time choice to the placeholder, so a time picked for
                                // an earlier date is not kept.
                                preferredTime.value = timeSlots.value[0]
                                selectedTimeIndex.value = 0
                            } catch (e: Exception) {
                                // Failures are only printed; the date stays set and validation
                                // below still runs.
                                e.printStackTrace()
                            }

                        }
                    }

                    else {

                        fragment.viewModel.prepareTimeSlots()
                        fragment.viewModel.apply {

                            // Prompting when no time slots are available
                            if (timeSlots.value.size <= 1) {
                                // A list of one entry or fewer counts as no time slots available.
                                timeSlotsDialog.value = Pair(
                                    first = true,
                                    second = resourceProvider.getString(R.string.services_delivery_details_empty_time_slots_dialog)
                                )
                                // OnDatePickerClick sets this same flag to bring the no-slots
                                // dialog back.
                                timeSlotsLoading.value = true
                            }
                        }

                    }

                    // Runs on both branches, even after a caught failure.
                    fragment.viewModel.validatePreferredDate()
                }
            }
    }
}
