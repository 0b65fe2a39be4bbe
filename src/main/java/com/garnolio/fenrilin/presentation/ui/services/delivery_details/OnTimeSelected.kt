/*
 * Handles a pick from the preferred time dropdown by storing the index and time string, closing
 * the time dropdown and then validating the time.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

// Preferred time
internal class OnTimeSelected(
    private val fragment: DeliveryDetailsFragment
): (Any?) -> Unit {
    /**
     * Index 0 is the placeholder and is ignored; the cast throws if the input is not a Number.
     */
    override fun invoke(
        input: Any?
    ) {
        (input as Number).toInt()
            .let { selectedTime: Int ->
                if (selectedTime != 0) {
                    fragment.viewModel.apply {
                        selectedTimeIndex.value = selectedTime
                        // This is the flag ToggleSlotDays flips, so clearing it closes that
                        // dropdown.
                        isDateSelected.value = false
                        preferredTime.value = timeSlots.value[selectedTime] as String
                        validatePreferredTime()
                    }
                }
            }
    }
}
