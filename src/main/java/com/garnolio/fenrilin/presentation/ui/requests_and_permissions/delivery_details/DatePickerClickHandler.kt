/*
 * Handles a click on the date field. When the view model has available options, the click only
 * toggles the expanded flag. Only with an empty option list does it open a date picker, and the
 * picked date then goes to SetDateHandler.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import java.util.Calendar

internal class DatePickerClickHandler(
    private val fragment: DeliveryDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        val fragment = fragment
        if (fragment.viewModel.availableOptions.value.isNotEmpty())
            fragment.viewModel.expanded.value = !fragment.viewModel.expanded.value
        else {
            // Adding 0 days leaves the calendar at the current moment, so the picker's future-date
            // bound is now, with future dates allowed and old dates shown.
            val calendarInstance = Calendar.getInstance()
            calendarInstance.add(Calendar.DAY_OF_YEAR, 0)
            val context = fragment.requireActivity()
            val futureGregorianDate = calendarInstance.time

            // SetDateHandler is built with the same fragment, so the picked date string lands in
            // the view model's selectedOption.
            showDatePicker(
                activity = context,
                callback = SetDateHandler(fragment),
                isFutureDates = true,
                isHideOldDates = false,
                futureGregorianDate = futureGregorianDate,
                initialGregorianDate = null
            )
        }
    }
}
