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
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginFragment
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsActivity
import com.garnolio.fenrilin.service.FirebaseInstanceIDService
import com.google.firebase.messaging.RemoteMessage
import com.garnolio.marsaBaghush.R
import network.Status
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

/** The start: the app launched from its manifest under the real Application and the hub. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartTest {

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

    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()
    private val prefs: PreferenceHelper get() = app.preferenceHelper

    @Test
    fun aNewInstallGoesFromTheLauncherToSignIn() {
        TestApi.online(app)
        val screen = StartApp.launch()
        assertEquals(AuthenticationActivity::class.java, screen.javaClass)
        val host = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.loginFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun signingInOnTheLoginScreenLandsOnTheMainScreen() {
        TestApi.online(app)
        val api = TestApi.apiService(prefs, backend)
        TestApi.last(TestApi.authRepository(app, prefs, api).sendOwnerRegisterRequest(SignUpRequestModel(
            firstName = "Nadia", lastName = "Saleh", email = TestApi.EMAIL, mobile = "+201001234567",
            password = TestApi.PASSWORD, unitNumber = "A-101")))
        val screen = StartApp.launch() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        // What the resident types, then the sign-in button.
        login.viewModel.email.value = TestApi.EMAIL
        login.viewModel.password.value = TestApi.PASSWORD
        login.viewModel.onLoginClick()
        var next = shadowOf(screen).nextStartedActivity
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(screen).nextStartedActivity
        }
        assertEquals(Status.SUCCESS, login.viewModel.loginState.value)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(prefs.isLoggedIn())
    }

    @Test
    fun aPushMessagesTapOpensTheScreenItNames() {
        prefs.saveCommunityId("c1")
        val service = Robolectric.buildService(FirebaseInstanceIDService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("type", "issue").addData("item_id", "42").addData("community_id", "c1")
            .addData("message", "Your complaint was answered").build())
        val manager = app.getSystemService(NotificationManager::class.java)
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
        val second = shadowOf(manager).allNotifications.first { shadowOf(it).contentText == "Water cut" }
        assertEquals(NotificationsActivity::class.java.name, shadowOf(second.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun theIntegrityCheckFailsWithoutAPlayStoreTellsTheResidentAndRetries() {
        // BaseApplication enqueued the check once at start; WorkManager builds the worker through
        // the hub's worker factory.
        val work = WorkManager.getInstance(app)
        var info: WorkInfo? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            info = work.getWorkInfosForUniqueWork("DeviceIntegrityWorker").get(5, TimeUnit.SECONDS).single()
            if (info.runAttemptCount > 0) break
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, info!!.runAttemptCount)
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(67890)
        assertEquals(app.getString(R.string.security_warning), shadowOf(notification).contentTitle)
        assertEquals(app.getString(R.string.security_error), ShadowToast.getTextOfLatestToast())
    }
}
