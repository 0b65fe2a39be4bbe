/*
 * Loads the open times for a day and turns them into picker rows. On SUCCESS it stores the raw
 * times list and the formatted list, and timeLabels gets the prompt string in front of the
 * formatted list. Every emission updates the shared status, and ERROR or FAILED sets the shared
 * error with the message or a fixed fallback.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.confirmation

import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun CoroutineScope.getAvailableTimes(
    model: ConfirmationViewModel,
    month: Int,
    year: Int,
    day: String
) {
    model.repository.getAvailableTimes(month, year, day)
        .onEach {
            model.status.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    data?.let {
                        // A null timesList is stored as an empty list.
                        val myList = data.timesList ?: listOf()
                        model.availableTimes.value = myList
                        // For example, a formatted list ["09:00", "09:30"] gives timeLabels
                        // [prompt, "09:00", "09:30"], so a timeIndex of 2 picks "09:30".
                        model.formattedTimes.value = it.formattedTimesList
                        (mutableListOf(
                            model.resourceProvider.getString(
                                R.string.services_delivery_details_preferred_time
                            )
                        ) + it.formattedTimesList).toMutableList().also { data ->
                            model.timeLabels.value = data
                        }
                    }
                }

                else -> {}

            }
            if (it.status == Status.ERROR || it.status == Status.FAILED) {
                model.error.value = Pair(
                    true,
                    it.message ?: "Error loading times",
                )
            }
        }
        .launchIn(this)
}
