package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class ToggleSlotDays(
    private val fragment: DeliveryDetailsFragment
): () -> Unit {
    override fun invoke() {

        // Toggling only when there are time slots to choose
        fragment.viewModel.apply {
            // Toggles the date dropdown only when the time slot list holds at least one entry.
            if (timeSlots.value.size > 0) {
                isDateSelected.value = !isDateSelected.value
            }
        }

    }
}
