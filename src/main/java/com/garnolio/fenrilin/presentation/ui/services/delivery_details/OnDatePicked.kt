package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class OnDatePicked(
    private val fragment: DeliveryDetailsFragment
): (String) -> Unit {
    // Called with the date chosen in the date picker
    override fun invoke(
        dateSelected: String
    ) {
        // Index one marks a picked date because zero means nothing selected.
        fragment.viewModel.apply {

            // Setting picked date value to the variable
            preferredDate.value = dateSelected

            // Marking a date as selected
            selectedDateIndex.value = 1

        }

        fragment.viewModel.apply {
            // Time slots are rebuilt for the new date before the date is validated.
            prepareTimeSlots()
            validatePreferredDate()
        }
    }
}
