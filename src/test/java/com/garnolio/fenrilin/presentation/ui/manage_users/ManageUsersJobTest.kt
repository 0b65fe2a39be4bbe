/*
 * Manages a unit's members through the real ManagementRepositoryImpl: inviting a household member,
 * adding a tenant, extending the lease and making an owner the unit's delegate. Each test starts
 * from a new ResidentSession and repository, stopped afterwards. The members helper builds a fresh
 * ManageUsersViewModel and waits for its listing, so every call reads the current server state.
 * View models report through status and result flows that the tests wait on before asserting.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users

import androidx.lifecycle.SavedStateHandle
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.presentation.ui.bills.ResidentSession
import com.garnolio.fenrilin.presentation.ui.manage_users.delegates.DelegateCommand
import com.garnolio.fenrilin.presentation.ui.manage_users.delegates.DelegateViewModel
import com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.InviteHouseholdMemberAction
import com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.InviteHouseholdMemberViewModel
import com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.onTriggerEvent
import com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant.GallaDexViewModel
import com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUserListingAction
import com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersViewModel
import com.garnolio.fenrilin.repository.management.ManagementRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import injection.authcode.ActionState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/** A unit's members — invite a household member, add a tenant and extend the lease, delegates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ManageUsersJobTest {
    private lateinit var s: ResidentSession
    private lateinit var repository: ManagementRepositoryImpl

    @Before
    fun setUp() {
        s = ResidentSession()
        repository = ManagementRepositoryImpl(s.api, app.mapper3.ResponseMapper(s.prefs, s.resources, s.dates), s.resources,
            s.network, s.errors)
    }

    @After
    fun tearDown() = s.stop()

    private fun members(): ManageUsersViewModel {
        val vm = ManageUsersViewModel(s.prefs, repository, UserUtils(s.prefs), s.dates, s.resources, CommunitySettings(s.prefs))
        // This action loads the unit's users and invited users; the helper returns only once
        // usersStatus is SUCCESS.
        vm.onTriggerEvent(ManageUserListingAction.ManageUserListingActionFourth.instance)
        s.await({ vm.usersResource.value?.message }) { vm.usersStatus.value == Status.SUCCESS }
        return vm
    }

    @Test
    fun inviteAHouseholdMemberAddATenantAndExtendTheLease() {
        // Before any invite, the unit lists only the signed-in resident.
        assertEquals(listOf(s.prefs.userId), members().users.value.map { it.userId })

        val invite = InviteHouseholdMemberViewModel(s.prefs, repository, s.resources, SavedStateHandle(), s.analytics())
        // This onTriggerEvent is the extension imported from the invite_household_member package
        // and is called inside runBlocking.
        runBlocking {
            invite.onTriggerEvent(InviteHouseholdMemberAction.InviteHouseholdMemberActionSecond.instance, InviteRequestModel(
                firstname = "Omar", lastname = "Saleh", email = "omar@example.com", mobile = "+201001112222", unit_id = s.unitId))
        }
        s.await({ invite.inviteResult.value?.message }) { invite.status.value == Status.SUCCESS }

        val tenant = GallaDexViewModel(s.prefs, repository, s.resources, SavedStateHandle(), s.dates, s.analytics())
        // A tenant without a mobile number is refused.
        tenant.onTriggerEvent(ActionState.Done.instance, InviteRequestModel(firstname = "Lina", lastname = "Farid",
            email = "lina@example.com", unit_id = s.unitId, start_date = "2026-03-01", end_date = "2027-02-28"))
        // The request has no mobile, so the service refuses it and status becomes FAILED.
        s.await({ tenant.status.value }) { tenant.status.value == Status.FAILED }
        tenant.onTriggerEvent(ActionState.Done.instance, InviteRequestModel(firstname = "Lina", lastname = "Farid",
            email = "lina@example.com", mobile = "+201003334444", unit_id = s.unitId, start_date = "2026-03-01", end_date = "2027-02-28"))
        // The same view model is reused; status is FAILED at this point, so waiting for SUCCESS
        // can only be met by this second, complete request.
        s.await({ tenant.status.value }) { tenant.status.value == Status.SUCCESS }

        val listed = members()
        // Compared as a set because the order of invited users is not checked.
        assertEquals(setOf("omar@example.com", "lina@example.com"), listed.invitedUsers.value.map { it.email }.toSet())
        // Only the first 10 characters are compared, the date part of the stored end date.
        assertEquals("2027-02-28", listed.invitedUsers.value.first { it.email == "lina@example.com" }.rentEndDate?.take(10))

        // The extension dialog sends the new end date as a Date's text.
        val newEnd = Calendar.getInstance().apply { set(2027, Calendar.AUGUST, 31, 12, 0) }.time
        // The new date is sent in tenancyStartDate as the text of a Date; the reload below shows
        // it became the tenant's end date.
        listed.onTriggerEvent(ManageUserListingAction.ManageUserListingActionSecond.instance,
            model = InviteRequestModel(unitId = s.unitId, tenancyStartDate = newEnd.toString()))
        s.await({ listed.extendTenantResult.value?.message }) { listed.extendTenantResult.value?.status == Status.SUCCESS }
        assertEquals("2027-08-31", members().invitedUsers.value.first { it.email == "lina@example.com" }.rentEndDate?.take(10))
    }

    @Test
    fun makeAMemberTheUnitsDelegateAtTheGate() {
        val property = s.prefs.getMyActiveProperties().first()
        // The unit is passed through the "propertyItem" entry of the SavedStateHandle.
        val delegates = DelegateViewModel(s.prefs, repository, s.resources, SavedStateHandle(mapOf("propertyItem" to property)))
        s.await({ delegates.unitUsersResult.value?.message }) { delegates.owners.value.isNotEmpty() }
        // single() fails unless exactly one owner is listed.
        val owner = delegates.owners.value.single()
        assertEquals(s.prefs.userId, owner.id)
        // Written as != true so that both null and false count as not yet the delegate.
        assertTrue(owner.delegateGate != true)

        delegates.onTriggerEvent(DelegateCommand.DelegateCommandThird.instance,
            DelegateRequestModel(unit_id = property.unitId, flag = "1", id = owner.id))
        // Waits on isDelegate rather than on a status, then checks the delegate id saved alongside
        // it.
        s.await({ delegates.updateStatusEvent.value?.message }) { delegates.isDelegate.value }
        assertEquals(owner.id, delegates.delegateId.value)
    }
}
