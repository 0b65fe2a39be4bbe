/*
 * Loads the open days and turns them into picker rows. On SUCCESS it stores the raw days list and
 * the formatted list, and dateLabels gets the prompt string in front of the formatted list. The
 * status is copied for every emission, and ERROR or FAILED sets the shared error with the message
 * or a fixed fallback.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.confirmation

import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun CoroutineScope.getAvailableDays(model: ConfirmationViewModel, month: Int, year: Int) {
    model.repository.getAvailableDays(month, year)
        .onEach {
            model.status.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    data?.let {
                        // A null daysList is stored as an empty list.
                        val myList = data.daysList ?: listOf()
                        model.availableDays.value = myList
                        // For example, a formatted list ["Mon", "Tue"] gives dateLabels [prompt,
                        // "Mon", "Tue"], so a dayIndex of 1 picks "Mon".
                        model.formattedDays.value = it.formattedDaysList
                        (mutableListOf(
                            model.resourceProvider.getString(
                                R.string.services_delivery_details_preferred_date
                            )
                        ) + it.formattedDaysList).toMutableList().also { data ->
                            model.dateLabels.value = data
                        }

                    }
                }

                else -> {}

            }
            if (it.status == Status.ERROR || it.status == Status.FAILED) {
                model.error.value = Pair(
                    true,
                    it.message ?: "Error loading days",
                )
            }
        }
        .launchIn(this)
}
