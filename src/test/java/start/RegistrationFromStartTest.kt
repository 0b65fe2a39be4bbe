/*
 * Drives the launched app under Robolectric through several flows, each ending in a checked
 * outcome: owner and invited-member sign-up, contact-us, biometric sign-in and the first-sign-in
 * picture screen. Every test launches through StartApp and reaches the NavHostFragment. It then
 * writes straight into screen view models or taps Compose elements found through their semantics
 * trees. Between steps it polls with waitFor or MainScreen.waitUntil while the main looper is
 * advanced. Checks read the StubBackend's Store, the backend's recorded messages and the app's
 * preferenceHelper. The backend is shared by the whole class, and MainScreen.endProcess runs after
 * every test.
 */
package start

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.WorkManager
import backend.AuthHandlers
import backend.Store
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeFragment
import com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginFragment
import com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUserViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureFragment
import com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureViewModel
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.time.Duration

/** Registration as a new owner and as an invited member do it, from the launcher's sign-in screen to signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RegistrationFromStartTest {

    /**
     * One backend serves every test in the class; being lateinit, it may only be read after
     * startBackEnd has run.
     */
    companion object {
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            // Started once for the class rather than per test, so accounts created by earlier
            // tests stay in its Store; each test therefore uses a different e-mail.
            backend = StubBackend.start()
            // Set before any test calls StartApp.launch, so the app built in each test reads the
            // stub's address from this property.
            System.setProperty("residents.api.url", backend.url())
            DeviceKeyStore.install()
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            // Runs after the last test, once for the class.
            backend.stop()
        }
    }

    /** WorkManager's static instance outlives the test's Application (see StartTest). */
    @After
    fun endProcess() {
        // Delegated so this class and its sibling tests clear process-wide state the same way.
        MainScreen.endProcess()
    }

    /**
     * A getter rather than a stored field: Robolectric creates a fresh Application for each test,
     * so a cached value would point at an earlier test's instance.
     */
    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun aNewOwnerRegistersFromTheSignInScreenGivesBackTheCodeAndSignsIn() {
        TestApi.online(app)
        val screen = StartApp.launch() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = host.navController
        // Waits on both the destination id and the primary fragment's view, because the id can
        // already match while the fragment's view is still null; the resource entry name only
        // makes the timeout message readable.
        fun at(destination: Int) = waitFor("screen ${app.resources.getResourceEntryName(destination)}") {
            nav.currentDestination?.id == destination && host.childFragmentManager.primaryNavigationFragment?.view != null
        }

        // Each owner test passes its own unit so their registrations differ in the shared backend.
        toOwnerInfo(screen, host, "A-101", ::at)

        // The owner's details, then submit: the records match and the service e-mails a code.
        submitOwner(screen, host, "Nadia", "Saleh", "nadia.saleh@example.com", "01001234567", "12/05/1975")
        // The dialog lives in its own window, so the search starts at the dialog's decor view; the
        // activity's decorView would not contain its buttons.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.proceed))

        // The code from the e-mail on the code screen, then back to sign-in.
        at(R.id.authenticationCodeFragment)
        // The code is read from the account the backend stored, in place of reading the e-mail;
        // the !! fails the test at once if the submit created no account.
        val code = backend.store.accountByEmail("nadia.saleh@example.com")!!.extra.get("verification_code").asString
        // Written into the view model instead of typed, so the verify button acts on this value.
        viewModel<AuthenticationCodeViewModel>(host).authenticationCode.value = code
        tap(screen.window.decorView, app.getString(R.string.verify))
        // Waits for the dialog and for the Store's verified flag together, so a dialog shown after
        // a rejected code does not pass.
        waitFor("the verified dialog") {
            ShadowDialog.getLatestDialog()?.isShowing == true && backend.store.accountByEmail("nadia.saleh@example.com")!!.verified
        }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.okay))

        // Signed in for the first time, the owner is asked for a profile picture.
        at(R.id.loginFragment)
        // The sign-in screen is reached through navigation, so its fragment is the host's primary
        // navigation fragment.
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        login.viewModel.email.value = "nadia.saleh@example.com"
        login.viewModel.password.value = "Secret#123"
        // Fields are filled on the view model and the login handler is called directly, skipping
        // the Compose text fields.
        login.viewModel.onLoginClick()
        at(R.id.setProfilePictureFragment)
        // Both checks read the new Application's preferences, which prove that sign-in completed
        // and stored this user.
        assertTrue(app.preferenceHelper.isLoggedIn())
        assertEquals("nadia.saleh@example.com", app.preferenceHelper.userEmail)
    }

    /** The code went to a mistyped e-mail: back from the code screen, the owner corrects it and sends the form again. */
    @Test
    fun anOwnerBackFromTheCodeScreenCorrectsTheEmailAndIsAnsweredAgain() {
        TestApi.online(app)
        val screen = StartApp.launch() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun at(destination: Int) = waitFor("screen ${app.resources.getResourceEntryName(destination)}") {
            host.navController.currentDestination?.id == destination && host.childFragmentManager.primaryNavigationFragment?.view != null
        }
        toOwnerInfo(screen, host, "A-102", ::at)
        val form = viewModel<CyraVexViewModel>(host)
        // Each call rewrites email, confirmEmail and countryCode. The second submission therefore
        // replaces the mistyped address in both fields, while the other fields set below carry
        // over. It returns the dialog that was showing once the wait ended.
        fun submit(email: String): android.app.Dialog {
            form.email.value = email
            form.confirmEmail.value = email
            form.countryCode.value = "+20"
            tap(screen.window.decorView, app.getString(R.string.submit_register))
            waitFor("the code dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            return ShadowDialog.getLatestDialog()
        }
        form.firstName.value = "Hana"
        form.lastName.value = "Adel"
        form.phone.value = "01001234568"
        form.dateOfBirth.value = "03/09/1980"
        form.password.value = "Secret#123"
        form.confirmPassword.value = "Secret#123"
        form.gender.value = app.getString(R.string.gender_female)
        // The first address ends in ".con", so the code goes to an address the owner cannot read.
        tap(submit("hana.adel@example.con").window!!.decorView, app.getString(R.string.proceed))
        at(R.id.authenticationCodeFragment)

        // The system back goes through the activity's dispatcher, as a back gesture would.
        screen.onBackPressedDispatcher.onBackPressed()
        at(R.id.registerOwnerInfoFragment)
        // After back, the form is recomposed; tap only finds composed nodes, so the test waits
        // until the submit label is on screen.
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.submit_register)) }
        tap(submit("hana.adel@example.com").window!!.decorView, app.getString(R.string.proceed))
        at(R.id.authenticationCodeFragment)
        // Only the corrected address is asserted, and only that an account for it now exists in
        // the Store.
        assertTrue(backend.store.accountByEmail("hana.adel@example.com") != null)
    }

    /** The phone turns while the code dialog is open: the turned screen asks again, and Proceed opens the code screen. */
    @Test
    fun anOwnerWhosePhoneTurnsOnTheCodeDialogIsAskedAgain() {
        TestApi.online(app)
        val screen = StartApp.launch() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        toOwnerInfo(screen, host, "B-201") { destination ->
            waitFor("screen $destination") { host.navController.currentDestination?.id == destination && host.childFragmentManager.primaryNavigationFragment?.view != null }
        }
        submitOwner(screen, host, "Salma", "Fathy", "salma.fathy@example.com", "01001234569", "21/07/1985")
        // Kept so the wait after recreation can tell the new dialog from this one by identity.
        val asked = ShadowDialog.getLatestDialog()

        // recreate destroys this activity and builds a new one, as a rotation would; screen then
        // refers to the destroyed instance.
        screen.recreate()
        // A showing dialog is not enough here, because it must be a different instance from asked;
        // otherwise the old dialog could satisfy the wait.
        waitFor("the code dialog on the turned screen") { ShadowDialog.getLatestDialog().let { it !== asked && it?.isShowing == true } }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.proceed))
        // Finds the activity that replaced screen among resumed activities of the same class;
        // single throws if there is none or more than one.
        val turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it.javaClass == screen.javaClass }
        waitFor("the code screen") { MainScreen.currentFragment(turned) is AuthenticationCodeFragment }
    }

    @Test
    fun anInvitedMemberEntersTheInvitationCodeRegistersAndSignsIn() {
        TestApi.online(app)
        val screen = StartApp.launch() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = host.navController
        fun at(destination: Int) = waitFor("screen ${app.resources.getResourceEntryName(destination)}") {
            nav.currentDestination?.id == destination && host.childFragmentManager.primaryNavigationFragment?.view != null
        }

        // The invitation's code (the data file's) on the code screen opens the member's registration.
        tap(screen.window.decorView, app.getString(R.string.use_authentication_code))
        at(R.id.authenticationCodeFragment)
        viewModel<AuthenticationCodeViewModel>(host).authenticationCode.value = "482913"
        tap(screen.window.decorView, app.getString(R.string.verify))
        at(R.id.registerForInvitedUsersFragment)

        // The form shows the invitation's data; the member adds the rest and submits.
        val form = viewModel<RegisterForInvitedUserViewModel>(host)
        // The form fills itself from the invitation asynchronously, so the test waits for the
        // e-mail before adding the remaining fields.
        waitFor("the invited member's data") { form.email.value == "nour.halim@example.com" }
        form.dateOfBirth.value = "03/02/1990"
        form.password.value = "Member#2024"
        form.confirmPassword.value = "Member#2024"
        form.gender.value = app.getString(R.string.gender_female)
        tap(screen.window.decorView, app.getString(R.string.submit_register))
        waitFor("the registered dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.okay))

        at(R.id.loginFragment)
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        login.viewModel.email.value = "nour.halim@example.com"
        login.viewModel.password.value = "Member#2024"
        login.viewModel.onLoginClick()
        at(R.id.setProfilePictureFragment)
        assertTrue(app.preferenceHelper.isLoggedIn())
        assertEquals("nour.halim@example.com", app.preferenceHelper.userEmail)
    }

    @Test
    fun contactUsOnTheSignInScreenRefusesAnEmptyFormAndSendsTheFilledOne() {
        TestApi.online(app)
        val screen = StartApp.launch() as FragmentActivity
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Taken before any taps and read later, so it must be the backend's live list; size 0 and
        // single() below check what arrived.
        val sent = backend.part(AuthHandlers::class.java).messages
        Finger.tap(app.getString(R.string.contact_us))
        // Both the destination and the next button are awaited, because Finger can only tap what
        // is already drawn.
        MainScreen.waitUntil { nav.currentDestination?.id == R.id.contactUsFragment && Finger.shows(app.getString(R.string.add_community)) }
        Finger.tap(app.getString(R.string.add_community))
        MainScreen.waitUntil { nav.currentDestination?.id == R.id.addCommunityFragment && Finger.shows(app.getString(R.string.submit)) }

        // Sent empty, the form says what is missing and sends nothing.
        Finger.tap(app.getString(R.string.submit))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.contact_us_name_required)) }
        // Zero messages proves the empty form was stopped before any request left the app.
        assertEquals(0, sent.size)

        Finger.type(app.getString(R.string.contact_us_name), "Karim Fahmy")
        Finger.type(app.getString(R.string.contact_us_title), "Facility manager")
        Finger.type(app.getString(R.string.contact_us_contact_number), "01001112223")
        Finger.type(app.getString(R.string.register_owner_email_placeholder), "karim.fahmy@example.com")
        Finger.type(app.getString(R.string.contact_us_my_compound), "Palm Dunes")
        Finger.type(app.getString(R.string.contact_us_my_location), "Sheikh Zayed")
        Finger.tap(app.getString(R.string.submit))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.contact_us_business_sent)) }
        val message = sent.single()
        assertEquals("community_registration", message.type)
        assertEquals("Palm Dunes", message.community_name)
        // The number typed is "01001112223" but the message carries "1001112223", so the sent
        // value must have lost its leading 0.
        assertEquals("1001112223", message.contact_number)
        Finger.tap(app.getString(R.string.okay))
        MainScreen.waitUntil { nav.currentDestination?.id == R.id.loginFragment }
    }

    @Test
    fun enablingBiometricSignInOpensTheMainScreenOnce() {
        // An owner who registered, signed in once and gave back the e-mailed code, then signed out.
        val prefs = app.preferenceHelper
        // An API client outside the UI creates the account state the test needs before the app is
        // launched.
        val api = TestApi.apiService(prefs, backend)
        TestApi.signIn(app, prefs, api, "biometric.owner@example.com")
        val code = backend.store.accountByEmail("biometric.owner@example.com").extra.get("verification_code").asString
        // runBlocking waits for the suspend call to finish, so the account is in this state before
        // the launch.
        runBlocking { api.sydeNex(code, "biometric.owner@example.com", FlavorParams.APP_ID) }
        // Cleared after the setup sign-in, so the launched app opens on the sign-in screen rather
        // than signed in.
        prefs.clearSavedData()
        val screen = StartApp.launch() as FragmentActivity
        // No navigation happened yet, so the cast assumes the launcher's first screen is
        // LoginFragment.
        val login = MainScreen.currentFragment(screen) as LoginFragment
        login.viewModel.email.value = "biometric.owner@example.com"
        login.viewModel.password.value = TestApi.PASSWORD
        login.viewModel.onLoginClick()
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.enable)) }
        Finger.tap(app.getString(R.string.enable))
        MainScreen.idle(2)
        // Drains every recorded activity start: nextStartedActivity returns null when none are
        // left, which ends generateSequence. Comparing against a one-element list fails if
        // MainActivity was started twice or if anything else was started.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
        assertEquals(listOf(MainActivity::class.java.name), started.map { it.component!!.className })
    }

    @Test
    fun aFamilyMemberOnSignUpReadsTheNoteAndClosesItWithOkay() {
        TestApi.online(app)
        val screen = StartApp.launch() as FragmentActivity
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        Finger.tap(app.getString(R.string.sign_up))
        MainScreen.waitUntil { nav.currentDestination?.id == R.id.registerTypeFragment && Finger.shows(app.getString(R.string.register_type_family)) }
        Finger.tap(app.getString(R.string.register_type_family))
        Finger.tap(app.getString(R.string.proceed))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.register_type_family_member_dialog)) }
        Finger.tap(app.getString(R.string.okay))
        // Waits for the Okay label to vanish, which means the dialog closed; the next check then
        // shows the app stayed on the type screen.
        MainScreen.waitUntil { !Finger.shows(app.getString(R.string.okay)) }
        assertEquals(R.id.registerTypeFragment, nav.currentDestination?.id)
    }

    /** The screen decodes the picture from its file descriptor, which only Robolectric's native graphics do. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onTheFirstSignInTheOwnerChoosesAPictureAndItIsUploaded() {
        val (screen, account) = firstSignInOnThePictureScreen("Omar", "Saleh", "+201001234567", "V-12")

        // Choose image, then the gallery; the system's picker hands back one photo.
        Finger.tap(app.getString(R.string.choose_image))
        // Granted before the gallery tap so the picture flow does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        Finger.tap(app.getString(R.string.gallery))
        Finger.pickFromGallery(screen, Finger.photo("portrait.jpg"))
        Finger.tap(app.getString(R.string.proceed))
        // The Store's account is the same object the backend updates, so this polls until the
        // upload reaches it.
        MainScreen.waitUntil { account.image != null }
        // A positive size shows the backend received actual bytes, not just an empty part.
        assertTrue(account.extra.get("image_size").asLong > 0)
    }

    /** Offline, the upload fails while the picture screen is open; then the phone turns. */
    @Test
    fun aPictureThatFailedOfflineLeavesThePictureScreenOpenWhenThePhoneTurns() {
        val (screen, _) = firstSignInOnThePictureScreen("Karim", "Fahmy", "+201001234568", "A-102")
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The photo as the gallery's answer leaves it, without the preview (decoded anew on every frame).
        val picture = viewModel<SetProfilePictureViewModel>(host)
        // A one-byte part is set directly with imageSelected, so nothing has to be decoded and
        // this test runs without native graphics.
        picture.profilePicture = MultipartBody.Part.createFormData("image", "portrait.jpg", ByteArray(1).toRequestBody())
        picture.imageSelected = true
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // An empty NetworkCapabilities on the active network has no transport and no internet
        // capability, so the app sees itself offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, NetworkCapabilities.Builder().build())
        Finger.tap(app.getString(R.string.proceed))
        // The failure is awaited on the view model's response status rather than on any text
        // shown.
        MainScreen.waitUntil { picture.profileResponse.value?.status == Status.ERROR }
        screen.recreate()
        // A single idle round lets the new activity resume before it is looked up.
        MainScreen.idle(1)
        val turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .single { it.javaClass == screen.javaClass }
        // Checks both that a new instance replaced screen and that it still shows the picture
        // fragment rather than moving on.
        assertTrue(turned !== screen && MainScreen.currentFragment(turned) is SetProfilePictureFragment)
    }

    /** The chosen picture's copy in the cache is gone (the system cleared the cache) when the screen draws again. */
    @Test
    fun aPictureWhoseCopyIsGoneLeavesThePictureScreenOpen() {
        val (screen, _) = firstSignInOnThePictureScreen("Laila", "Nabil", "+201001234569", "B-201")
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Points at a file in cacheDir that the test never creates, so any read of it fails.
        viewModel<SetProfilePictureViewModel>(host).imageUri.value = Uri.fromFile(File(app.cacheDir, "gone.jpeg"))
        MainScreen.idle(1)
        assertTrue(Finger.shows(app.getString(R.string.choose_image)))
    }

    /** On a phone the picture screen shows the picture below its title row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun thePictureScreenShowsThePictureBelowItsTitle() {
        val (screen, _) = firstSignInOnThePictureScreen("Mona", "Said", "+201001234567", "V-12")
        // Walks Compose trees level by level: each generateSequence step takes all children of the
        // previous level and stops when that list is empty. Plain ViewGroups are searched child by
        // child, and other views add nothing. The unmerged tree keeps each node's own text and
        // description.
        fun nodes(v: View): Sequence<SemanticsNode> = (v as? RootForTest)?.let { r ->
            generateSequence(listOf(r.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten()
        } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { nodes(g.getChildAt(it)) } } ?: emptySequence()
        // Returns the bounds of the first node whose text or content description equals the given
        // string exactly; first throws if none matches.
        fun at(text: String) = nodes(screen.window.decorView).first { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } ||
                n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains(text)
        }.boundsInRoot
        val picture = at("profile image placeholder")
        // With a title bottom of 56 and a picture top of 60 this passes; a picture drawn above the
        // title or with zero height fails.
        assertTrue(picture.height > 0f && picture.top >= at(app.getString(R.string.set_profile_image)).bottom)
    }

    /** A new owner, registered and verified, signs in for the first time and lands on the picture screen. */
    private fun firstSignInOnThePictureScreen(first: String, last: String, mobile: String, unit: String): Pair<FragmentActivity, Store.Account> {
        // The address comes from the lowercased names, so the first and last name pair must differ
        // between tests that share the backend.
        val email = "${first.lowercase()}.${last.lowercase()}@example.com"
        TestApi.online(app)
        val api = TestApi.apiService(app.preferenceHelper, backend)
        // Registration goes through the app's own repository and API client, not the UI;
        // TestApi.last wraps that call's result.
        TestApi.last(TestApi.authRepository(app, app.preferenceHelper, api).sendOwnerRegisterRequest(SignUpRequestModel(
            firstName = first, lastName = last, email = email, mobile = mobile, password = TestApi.PASSWORD, unitNumber = unit)))
        val account = backend.store.accountByEmail(email)
        // The stored code and e-mail are passed back through sydeNex before the app launches.
        runBlocking { api.sydeNex(account.extra.get("verification_code").asString, account.email, FlavorParams.APP_ID) }
        val screen = StartApp.launch() as FragmentActivity
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val login = MainScreen.currentFragment(screen) as LoginFragment
        login.viewModel.email.value = email
        login.viewModel.password.value = TestApi.PASSWORD
        login.viewModel.onLoginClick()
        // Waits for both the destination and the Choose image label, so callers can tap
        // immediately.
        MainScreen.waitUntil { nav.currentDestination?.id == R.id.setProfilePictureFragment && Finger.shows(app.getString(R.string.choose_image)) }
        return screen to account
    }

    /**
     * ViewModelProvider returns what the primary fragment's own ViewModelStore holds under this
     * class. Writes reach the screen only while that fragment is primary and keeps its view model
     * in its own store.
     */
    private inline fun <reified T : ViewModel> viewModel(host: NavHostFragment): T =
        ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[T::class.java]

    /** Sign up, "Owner" and proceed; the city, community and unit as the add-community pickers set them; proceed to the owner's details. */
    private fun toOwnerInfo(screen: FragmentActivity, host: NavHostFragment, unit: String, at: (Int) -> Unit) {
        tap(screen.window.decorView, app.getString(R.string.sign_up))
        at(R.id.registerTypeFragment)
        tap(screen.window.decorView, app.getString(R.string.register_type_owner))
        tap(screen.window.decorView, app.getString(R.string.proceed))
        at(R.id.registerFragment)
        val place = viewModel<AddCommunityViewModel>(host)
        // The cities load asynchronously; indexing city 0 before the list fills would throw.
        waitFor("cities") { place.cities.value.isNotEmpty() }
        // The first city is chosen, and districts are then filled from its communities as the
        // pickers would set them, before the first community is picked.
        place.cityIndex.intValue = 0
        place.districts.value = place.cities.value[0].communities
        place.communityIndex.intValue = 0
        place.unitNumber.value = unit
        // Proceed acts on the values just written into the view model.
        tap(screen.window.decorView, app.getString(R.string.proceed))
        at(R.id.registerOwnerInfoFragment)
    }

    /** The owner's details (password Secret#123, female, +20), then submit, until the code dialog shows. */
    private fun submitOwner(screen: FragmentActivity, host: NavHostFragment, first: String, last: String, email: String, phone: String, born: String) {
        // Every field the owner form needs is written into the view model. The function returns
        // once a dialog shows and leaves it open for the caller.
        val form = viewModel<CyraVexViewModel>(host)
        form.firstName.value = first
        form.lastName.value = last
        form.email.value = email
        form.confirmEmail.value = email
        form.countryCode.value = "+20"
        form.phone.value = phone
        form.dateOfBirth.value = born
        form.password.value = "Secret#123"
        form.confirmPassword.value = "Secret#123"
        form.gender.value = app.getString(R.string.gender_female)
        tap(screen.window.decorView, app.getString(R.string.submit_register))
        waitFor("the code dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time, 20 000 ms from the call; check throws
        // IllegalStateException naming what was awaited.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // The real sleep lets background threads, such as calls to the stub backend, progress.
            // idleFor then runs main-looper tasks due within the next 100 ms of simulated time.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Taps the Compose element that shows [label] in the window of [root], as a finger would. */
    private fun tap(root: View, label: String) {
        // Collects every view implementing RootForTest, depth-first, because a window can hold
        // several Compose roots inside plain ViewGroups.
        fun composeRoots(v: View): List<RootForTest> = (v as? RootForTest)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } }
            ?: emptyList()
        // Searches the merged semantics tree depth-first for the first clickable node whose text
        // equals label exactly. In the merged tree, a button's inner text belongs to the button
        // node itself.
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.OnClick) &&
                n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label }) n
            else n.children.firstNotNullOfOrNull { find(it) }
        // The roots are tried in order, and the first match wins; error fails the test when no
        // root has the label.
        val button = composeRoots(root).firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) }
            ?: error("no $label on the screen")
        // Invokes the click action directly rather than dispatching a touch. The following idle
        // then runs main-looper tasks already due, without advancing the clock.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
