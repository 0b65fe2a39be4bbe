package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import java.util.Calendar

/**
 * Handles a tap on the preferred date field, either toggling the dropdown or opening a calendar.
 */
internal class OnDatePickerClick(
    private val fragment: DeliveryDetailsFragment
): () -> Unit {
    override fun invoke() {

        if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {

            fragment.viewModel.apply {

                // Showing the dialog of no time slots again if it was raised
                if (timeSlotsDialog.value.first) timeSlotsLoading.value = true
                // For this flavor the tap only toggles the dropdown, tracked through isEmailValid.
                isEmailValid.value = !isEmailValid.value
            }

        }

        else {

            // Prompting for date selection
            // If no current slot days found
            fragment.viewModel.apply {
                // With no slot days loaded, a free date is picked from a calendar instead.
                if (slotDays.value.size <= 0) {

                    // Showing date picking alert
                    showDatePicker(fragment.requireActivity(),
                        startDateEnabled = true,
                        callback = OnDatePicked(fragment),
                        startDate = Calendar
                            .getInstance()
                            .apply {
                                // Matching against yesterday keeps today selectable with
                                // future-only dates.
                                add(Calendar.DAY_OF_YEAR, -1)
                            }
                            .time
                    )

                }

                // Else toggling the dropdown
                else isEmailValid.value = !isEmailValid.value
            }

        }

    }
}
