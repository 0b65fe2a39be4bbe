/*
 * Starts the app as its manifest launches it, under Robolectric and with the stub back end, and
 * checks sign-in, push notifications and the device-integrity worker. The companion shares one
 * stub per class, and endProcess resets WorkManager after each test. The sign-in test prepares an
 * account through TestApi's repository and API against the stub, clears the saved data, then
 * drives the login view model and the biometric dialog while stepping the main looper by hand. The
 * push tests hand messages to FirebaseInstanceIDService and read the posted notifications' intents
 * through Robolectric shadows. The integrity test polls WorkManager's unique work until its first
 * attempt has ended.
 */
package start

import android.app.NotificationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginFragment
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsActivity
import com.garnolio.fenrilin.service.FirebaseInstanceIDService
import com.google.firebase.messaging.RemoteMessage
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.utils.Status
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.shadows.ShadowDialog

/** The start: the app launched from its manifest under the real Application and the hub. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartTest {

    companion object {
        /**
         * Assigned only in startBackEnd, before any test of the class runs.
         */
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = StubBackend.start()
            // Set before any test launches the app, so each launch in this class finds the stub's
            // URL.
            System.setProperty("residents.api.url", backend.url())
            DeviceKeyStore.install()
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            // Stopped once, after every test of the class has run.
            backend.stop()
        }
    }

    /**
     * WorkManager keeps its instance in static fields, which outlive each test's Application under
     * Robolectric (on a device the process ends with the app): cleared, the next test's
     * Application starts its own, as a new process would.
     */
    @After
    fun endProcess() {
        MainScreen.endProcess()
    }

    /**
     * Each test's Application is fetched on each use; prefs reads its preferenceHelper in the same
     * way.
     */
    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()
    private val prefs: PreferenceHelper get() = app.preferenceHelper

    @Test
    fun aNewInstallGoesFromTheLauncherToSignIn() {
        TestApi.online(app)
        val screen = StartApp.launch()
        assertEquals(AuthenticationActivity::class.java, screen.javaClass)
        // The login screen's navigation host, found by its container id.
        val host = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // A new install lands on the login destination.
        assertEquals(R.id.loginFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun signingInOnTheLoginScreenLandsOnTheMainScreen() {
        TestApi.online(app)
        val api = TestApi.apiService(prefs, backend)
        // A resident who registered, gave back the code the service e-mailed, signed in once and
        // signed out again.
        val repository = TestApi.authRepository(app, prefs, api)
        // TestApi.last is applied to the registration call's result, and the account is created on
        // the stub.
        TestApi.last(repository.sendOwnerRegisterRequest(SignUpRequestModel(
            firstName = "Nadia", lastName = "Saleh", email = TestApi.EMAIL, mobile = "+201001234567",
            password = TestApi.PASSWORD, unitNumber = "A-101")))
        // The verification code is read straight from the stub's stored account.
        val code = backend.store.accountByEmail(TestApi.EMAIL).extra.get("verification_code").asString
        runBlocking { api.sydeNex(code, TestApi.EMAIL, FlavorParams.APP_ID) }
        // A first sign-in against the stub, through the repository, before the app is launched.
        TestApi.last(repository.login(SignInRequestModel(username = TestApi.EMAIL, email = TestApi.EMAIL, password = TestApi.PASSWORD)))
        // Clearing the saved data leaves the launch signed out, so it opens on the login screen.
        prefs.clearSavedData()
        val screen = StartApp.launch() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The navigation host's primary fragment is the current destination, which must be the
        // login screen.
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        // What the resident types, then the sign-in button.
        login.viewModel.email.value = TestApi.EMAIL
        login.viewModel.password.value = TestApi.PASSWORD
        login.viewModel.onLoginClick()
        // In Robolectric, nextStartedActivity hands back and removes the next started intent, or
        // null if none has started yet.
        var next = shadowOf(screen).nextStartedActivity
        var deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds of real time. Each turn sleeps 100 ms and advances the main
        // looper by 100 ms. The loop ends early once the view model asks for the biometric sheet.
        while (!login.viewModel.showBiometricBottomSheet.value && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Signed in, the screen offers biometric sign-in for next time: the resident enables it.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.enable))
        deadline = System.currentTimeMillis() + 20_000
        // The same polling, now until an activity has been started or 20 seconds have passed.
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            // The screen's frames come as the device's clock passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(screen).nextStartedActivity
        }
        assertEquals(Status.SUCCESS, login.viewModel.loginState.value)
        // The started intent must name MainActivity; the !! calls fail if no activity was started.
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(prefs.isLoggedIn())
    }

    /** Taps the Compose button that shows [label] in the window of [root], as a finger would. */
    private fun tap(root: View, label: String) {
        // The first Compose root in the window's view tree, searched depth-first; null if there is
        // none, which makes the !! below throw.
        fun composeRoot(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
        // Depth-first, this returns the first node that is both clickable and has a text exactly
        // equal to the label.
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.OnClick) &&
                n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label }) n
            else n.children.firstNotNullOfOrNull { find(it) }
        val button = find(composeRoot(root)!!.semanticsOwner.rootSemanticsNode) ?: error("no button $label")
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the tasks that the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPushMessagesTapOpensTheScreenItNames() {
        // The saved community id equals the message's community_id.
        prefs.saveCommunityId("c1")
        // The service is built and created through Robolectric, then its message handler is called
        // directly.
        val service = Robolectric.buildService(FirebaseInstanceIDService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("type", "issue").addData("item_id", "42").addData("community_id", "c1")
            .addData("message", "Your complaint was answered").build())
        val manager = app.getSystemService(NotificationManager::class.java)
        // single(): exactly one notification must have been posted by this point.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Your complaint was answered", shadowOf(posted).contentText)
        // The tap: the notification's intent opens the complaint it names.
        val tapped = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ComplaintsActivity::class.java.name, tapped.component!!.className)
        assertEquals("42", tapped.getStringExtra("item_id"))
        assertTrue(tapped.getBooleanExtra("is_form_notification", false))

        // A message for the signed-in community's announcements opens the notifications screen.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("type", "message").addData("community_id", "c1").addData("message", "Water cut").build())
        // Two notifications are now posted; the second is picked out by its text.
        val second = shadowOf(manager).allNotifications.first { shadowOf(it).contentText == "Water cut" }
        assertEquals(NotificationsActivity::class.java.name, shadowOf(second.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun anOlderPushMessagesTapStillOpensItsOwnComplaint() {
        prefs.saveCommunityId("c1")
        val service = Robolectric.buildService(FirebaseInstanceIDService::class.java).create().get()
        // Two complaint messages, 42 and 43, are posted one after the other.
        for (id in listOf("42", "43")) service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("type", "issue").addData("item_id", id).addData("community_id", "c1")
            .addData("message", "Complaint $id was answered").build())
        val first = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .first { shadowOf(it).contentText == "Complaint 42 was answered" }
        // The first notification still carries item 42: the later message did not replace its
        // intent's extras.
        assertEquals("42", shadowOf(first.contentIntent).savedIntent.getStringExtra("item_id"))
    }

    @Test
    fun theIntegrityCheckFailsWithoutAPlayStoreTellsTheResidentAndRetries() {
        // BaseApplication enqueued the check once at start; WorkManager builds the worker through
        // the hub's worker factory.
        val work = WorkManager.getInstance(app)
        var info: WorkInfo? = null
        // Polls for up to 30 seconds of real time. Each query waits at most 5 seconds, and the
        // work is read as the single entry under its unique name.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            info = work.getWorkInfosForUniqueWork("DeviceIntegrityWorker").get(5, TimeUnit.SECONDS).single()
            // The loop stops once an attempt has run and the work is no longer running.
            if (info.runAttemptCount > 0 && info.state != WorkInfo.State.RUNNING) break
            Thread.sleep(100)
            // The integrity request answers on the main thread, as on a device.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Runs any main-looper tasks left after the loop, before the toast and notification are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one attempt has run, and the work is back to ENQUEUED, waiting for its retry.
        assertEquals(1, info!!.runAttemptCount)
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(67890)
        assertEquals(app.getString(R.string.security_warning), shadowOf(notification).contentTitle)
        // The latest toast must show the security error text.
        assertEquals(app.getString(R.string.security_error), ShadowToast.getTextOfLatestToast())
    }
}
