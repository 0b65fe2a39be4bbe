/*
 * Validates the invitation form. Only when none of the collected failure flags is true does it
 * build an InviteRequestModel and send it to the view model as the GatePassOptionTwo event.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import app.util.DateAndTimeUtils
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.marsaBaghush.R
import app.ui.gatepass.GatePassDestination

internal class SubmitInviteAction(private val fragment: CreateGatePassFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {

            // clear previous results because we want to test all conditions again
            validationErrors.clear()

            validateDuration()
            validateUnit()

            // validate VisitDate
            visitDateError.value = if (visitorName.value.isEmpty()) {
                val message = resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)
                Pair(true, message)
            } else Pair(false, "")

            // The date flag is added here, before the schedule loop, so later changes to
            // visitDateError in that loop do not change whether the form is sent.
            validationErrors.add(visitDateError.value.first)

            validateContactName()

            if (communitySettings.shouldEnableGateInvitationNationalId()) {
                validateNationalId()
            }

            if (visitorName.value.isNotEmpty()) {
                val dayNumber = DateAndTimeUtils.getDayOfWeekFromSlashDate(visitorName.value).toString()

                // Days are compared as strings. A matching value of "-1" flags both fields, and
                // any other matching value clears both; with several matches the last one wins. A
                // null schedule leaves both fields unchanged.
                preferenceHelper.getGatePassSchedule().orEmpty().forEach { schedule ->
                    if (schedule.day == dayNumber) {
                        if (schedule.value == "-1") {
                            visitDateError.value = Pair(true, resourceProvider.getString(R.string.gate_pass_schedule_start_date_error))
                            visitorNameError.value = Pair(true, resourceProvider.getString(R.string.gate_pass_schedule_error))
                        } else {
                            visitDateError.value = Pair(false, "")
                            visitorNameError.value = Pair(false, "")
                        }
                    }
                }
            } else {
                visitDateError.value = Pair(true, resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required))
            }
            // Only this flag carries the schedule result into the submit decision.
            validationErrors.add(visitorNameError.value.first)

            // True when any collected flag is true; the request is built only when it is false.
            val isFormValid = validationErrors.any { it }
            val inviteRequestModel = InviteRequestModel()

            if (!isFormValid) {

                // The date text needs at least three slash-separated parts or the indexing throws.
                // The parts are reversed, so d/m/y becomes y-m-d.
                val split = visitorName.value.split("/")
                val realStartDate = "${split[2]}-${split[1]}-${split[0]}"
                inviteRequestModel.start_date = realStartDate
                // Takes the id of the first pass type whose name equals the selected duration, or
                // null when none matches.
                inviteRequestModel.pass_type = passTypeItems.find { it?.passTypeName == selectedDuration.value }?._id
                val unitModel = unitState.value
                inviteRequestModel.unit_name = unitModel.unitNo
                inviteRequestModel.unitExternalId = unitModel.externalId ?: ""
                inviteRequestModel.unit_id = unitModel.id
                inviteRequestModel.name = contactName.value
                inviteRequestModel.nationalId = nationalId.value
                onTriggerEvent(GatePassDestination.GatePassOptionTwo.INSTANCE, inviteRequestModel)
            }
        }
    }
}
