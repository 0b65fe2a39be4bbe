package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.manage_users.ManageUsersActivity
import com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant.GallaDexFragment
import com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUserListingAction
import com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersFragment
import com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersViewModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

/**
 * Inviting a tenant from the started app: the signed-in owner opens Manage users from the side menu,
 * asks to invite a new user for the unit, chooses the tenant, and fills the tenant's form; once the
 * tenant registers with the invitation's code, the owner extends the lease from the list. A household
 * member is removed from the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TenantFromStartTest {

    companion object {
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = StubBackend.start()
            System.setProperty("residents.api.url", backend.url())
            DeviceKeyStore.install()
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend.stop()
        }
    }

    /** WorkManager's static instance outlives each test's Application (see StartTest). */
    @After
    fun endProcess() {
        MainScreen.endProcess()
    }

    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    /** Side menu -> Manage users: the unit's users. */
    private fun manageUsers(): FragmentActivity {
        val main = MainScreen.signedIn(backend)
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_gate_pass_listing) as FragmentActivity
        assertEquals(ManageUsersActivity::class.java, screen.javaClass)
        MainScreen.waitUntil { shows(app.getString(R.string.manage_users_invite_new_user)) }
        return screen
    }

    /**
     * The invited member registers with the code the service e-mailed (kept with the owner's account),
     * as the code screen and the invited member's registration form send it.
     */
    private fun registerInvited(email: String) {
        val code = backend.store.accountByEmail(TestApi.EMAIL)!!.extra.getAsJsonArray("invitations")
            .map { it.asJsonObject }.first { it.get("email").asString == email }.get("code").asString
        runBlocking { TestApi.apiService(app.preferenceHelper, backend).valdaRel(SignUpRequestModel(userId = code, password = "Member#2024")) }
    }

    /** Chooses the unit again in its dropdown (its popup never settles here: the choice set as its tap sets it), which reloads the list. */
    private fun chooseUnitAgain(listing: ManageUsersViewModel) {
        listing.selectedUnitIndex.value = 0
        listing.selectedUnitName.value = listing.unitNames[0]
        listing.onTriggerEvent(ManageUserListingAction.ManageUserListingActionFourth.instance)
        MainScreen.idle(1)
    }

    /** Side menu -> Manage users -> invite a new user for the unit -> tenant: the tenant's form. */
    private fun tenantForm(): FragmentActivity {
        val screen = manageUsers()
        tap(app.getString(R.string.manage_users_invite_new_user))
        // The choice of household member or tenant is a bottom sheet of plain views.
        MainScreen.waitUntil { textView(app.getString(R.string.manage_users_invite_tenant)) != null }
        textView(app.getString(R.string.manage_users_invite_tenant))!!.performClick()
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is GallaDexFragment }
        return screen
    }

    @Test
    fun anOwnerInvitesATenantWithTheLeaseDatesAndTheTenantIsListed() {
        val screen = tenantForm()
        type(app.getString(R.string.register_owner_first_name_placeholder), "Lina")
        type(app.getString(R.string.register_owner_last_name_placeholder), "Farid")
        type(app.getString(R.string.register_owner_email_placeholder), "Lina@Example.com")
        type(app.getString(R.string.register_owner_phone_placeholder), "01003334444")
        val start = LocalDate.now().plusDays(2)
        val end = start.plusYears(1)
        pickDate(screen, app.getString(R.string.manage_users_end_date_dialog_choose_start_date), start)
        pickDate(screen, app.getString(R.string.manage_users_end_date_dialog_choose_date), end)

        tap(app.getString(R.string.manage_users_invite))
        MainScreen.waitUntil { shows(app.getString(R.string.manage_users_invite_tenant_success)) }
        tap(app.getString(R.string.okay))
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is ManageUsersFragment }

        // Back on the unit's users, the tenant waits among the pending invitations with the lease
        // the form sent (the picker's day/month/year turned into year-month-day).
        val listing = ViewModelProvider(MainScreen.currentFragment(screen))[ManageUsersViewModel::class.java]
        MainScreen.waitUntil { listing.invitedUsers.value.any { it.email == "lina@example.com" } }
        val tenant = listing.invitedUsers.value.first { it.email == "lina@example.com" }
        assertEquals(pickedDay(start), tenant.rentStartDate?.take(10))
        assertEquals(pickedDay(end), tenant.rentEndDate?.take(10))

        // The tenant registers with the invitation's code: now an active primary tenant in the list,
        // whose lease the owner extends (the calendar icon in the tenant's row, then a later end date).
        registerInvited("lina@example.com")
        chooseUnitAgain(listing)
        MainScreen.waitUntil { listing.users.value.any { it.email == "lina@example.com" && it.status == "active" } && shows("Lina Farid") }
        assertTrue(listing.invitedUsers.value.none { it.email == "lina@example.com" })
        Finger.tapNear("Lina Farid", app.getString(R.string.content_description))
        MainScreen.waitUntil { shows(app.getString(R.string.manage_users_end_date_dialog_title)) }
        val later = end.plusMonths(6)
        pickDate(screen, app.getString(R.string.manage_users_end_date_dialog_choose_date), later)
        tap(app.getString(R.string.extend))
        MainScreen.waitUntil { listing.users.value.any { it.email == "lina@example.com" && it.rentEndDate?.take(10) == pickedDay(later) } }
        assertEquals(app.getString(R.string.manage_users_extend_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anOwnerRemovesARegisteredHouseholdMember() {
        val screen = manageUsers()
        runBlocking {
            TestApi.apiService(app.preferenceHelper, backend).inviteHouseHoldMember(InviteRequestModel(firstname = "Omar",
                lastname = "Saleh", email = "omar@example.com", mobile = "+201001112222", unit_id = app.preferenceHelper.getMyActiveProperties().first().unitId))
        }
        registerInvited("omar@example.com")
        val listing = ViewModelProvider(MainScreen.currentFragment(screen))[ManageUsersViewModel::class.java]
        chooseUnitAgain(listing)

        // The member shows as a resident, with the remove icon; the owner removes him, the phone turns
        // while the question is open, and he confirms on the turned screen.
        MainScreen.waitUntil { shows("Omar Saleh") }
        assertTrue(shows(app.getString(R.string.resident) + " "))
        Finger.tapNear("Omar Saleh", app.getString(R.string.content_description))
        MainScreen.waitUntil { shows(app.getString(R.string.manage_users_delete_user)) }
        screen.recreate()
        MainScreen.waitUntil { shows(app.getString(R.string.manage_users_delete_user)) }
        tap(app.getString(R.string.okay))
        MainScreen.waitUntil { !shows("Omar Saleh") && !shows(app.getString(R.string.manage_users_delete_user)) }
        chooseUnitAgain(listing)
        MainScreen.waitUntil { listing.usersStatus.value == Status.SUCCESS && shows("Nadia Saleh") }
        assertTrue(!shows("Omar Saleh"))
    }

    @Test
    fun anEmptyTenantFormShowsWhatIsRequiredAndSendsNothing() {
        val screen = tenantForm()
        tap(app.getString(R.string.manage_users_invite))
        MainScreen.idle(2)
        assertTrue(shows(app.getString(R.string.register_owner_first_name_required)))
        assertTrue(shows(app.getString(R.string.register_owner_phone_required)))
        assertTrue(shows(app.getString(R.string.manage_users_end_date_dialog_date_required)))
        // Nothing was sent: the form stays, with no answer to show.
        assertTrue(MainScreen.currentFragment(screen) is GallaDexFragment)
        assertTrue((MainScreen.currentFragment(screen) as GallaDexFragment).viewModel.addTenantResult.value == null)
    }

    @Test
    fun theLeaseStartPickerOffersTheSameDaysEachTimeItOpens() {
        val screen = tenantForm()
        val inTenDays = LocalDate.now().plusDays(10).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val inFortyDays = LocalDate.now().plusDays(40).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        repeat(2) {
            tap(app.getString(R.string.manage_users_end_date_dialog_choose_start_date))
            MainScreen.waitUntil { screen.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> && it.dialog?.isShowing == true } }
            val picker = screen.supportFragmentManager.fragments.last { it is MaterialDatePicker<*> && it.dialog?.isShowing == true } as MaterialDatePicker<*>
            // The lease starts within the next month: a day in ten days can be picked, one in forty can't.
            val days = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!.dateValidator
            assertTrue(days.isValid(inTenDays))
            assertFalse(days.isValid(inFortyDays))
            picker.dismiss()
            MainScreen.idle(1)
        }
    }

    /** Taps the date field [label] and picks [day] in the calendar it opens, then confirms. */
    private fun pickDate(screen: FragmentActivity, label: String, day: LocalDate) {
        tap(label)
        MainScreen.waitUntil { screen.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> && it.dialog?.isShowing == true } }
        val picker = screen.supportFragmentManager.fragments.last { it is MaterialDatePicker<*> && it.dialog?.isShowing == true } as MaterialDatePicker<*>
        // A finger on the day's cell selects it: the calendar's selector takes the day's UTC midnight.
        val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker) as DateSelector<*>
        selector.select(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        picker.requireDialog().findViewById<View>(R.id.confirm_button).performClick()
        MainScreen.idle(1)
    }

    /** The day the picker hands the form for [day], in the form the back end stores it. */
    private fun pickedDay(day: LocalDate): String =
        SimpleDateFormat("yyyy-MM-dd").format(Date(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()))

    // The screen as a finger and keyboard reach it: every window the app shows (activity, dialogs,
    // bottom sheets), through Compose's semantics or the plain views.

    private fun textView(text: String): TextView? {
        fun search(v: View): TextView? = (v as? TextView)?.takeIf { it.text.toString() == text && it.isShown }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { search(g.getChildAt(it)) } }
        return MainScreen.windows().firstNotNullOfOrNull { search(it) }
    }

    private fun roots(merged: Boolean): List<SemanticsNode> {
        fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
        return MainScreen.windows().flatMap { composeRoots(it) }.map {
            if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode
        }
    }

    private fun all(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { all(it) }

    private fun says(n: SemanticsNode, text: String) =
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } ||
            n.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text == text ||
            n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains(text)

    private fun shows(text: String) = roots(false).any { r -> all(r).any { says(it, text) } }

    /** Taps the innermost clickable element that shows [label], in the topmost window that shows it. */
    private fun tap(label: String) {
        val node = roots(true).firstNotNullOfOrNull { r ->
            all(r).lastOrNull { it.config.contains(SemanticsActions.OnClick) && all(it).any { c -> says(c, label) } }
        } ?: error("nothing to tap shows \"$label\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }

    /** Types [text] into the field labelled [label]. */
    private fun type(label: String, text: String) {
        val field = roots(false).firstNotNullOfOrNull { r ->
            all(r).firstOrNull { it.config.contains(SemanticsActions.SetText) && all(it).any { n -> says(n, label) } }
        } ?: error("no field \"$label\"")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        MainScreen.idle(1)
    }
}
