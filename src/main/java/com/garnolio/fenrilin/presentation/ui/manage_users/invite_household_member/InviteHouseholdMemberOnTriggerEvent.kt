/*
 * Routes an invite action to one of three view-model send methods by matching singleton instances;
 * each branch force-unwraps the model, so a null model throws, and any other action does nothing.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member

import com.garnolio.fenrilin.network.request.management.InviteRequestModel

suspend fun InviteHouseholdMemberViewModel.onTriggerEvent(
    action: InviteHouseholdMemberAction,
    model: InviteRequestModel?
) =
    when (action) {

        InviteHouseholdMemberAction.InviteHouseholdMemberActionSecond.instance -> {
            inviteHouseHoldMember(model!!)
        }

        InviteHouseholdMemberAction.InviteHouseholdMemberActionFirst.instance -> {
            addRegisteredHouseholdMember(model!!)
        }

        InviteHouseholdMemberAction.InviteHouseholdMemberActionThird.instance -> {
            addTenant(model!!)
        }
        else -> {

        }
    }
