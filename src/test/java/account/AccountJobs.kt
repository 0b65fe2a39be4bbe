package account

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.ApiService
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import network.NetworkManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * What the account jobs' tests share: a stand-in back end, a resident signed in through the real
 * authentication repository, and the collaborators app/di/AppComponent hands the repositories.
 */
class AccountJobs {
    val context: Context = ApplicationProvider.getApplicationContext()
    val backend: StubBackend = TestApi.start()
    val prefs: PreferenceHelper = TestApi.prefs(context)
    val api: ApiService = TestApi.apiService(prefs, backend)
    val resources = ResourceProvider(context, prefs)
    val user: SignedInUser = TestApi.signIn(context, prefs, api)

    init {
        // The logout asks FirebaseMessaging for a token: its components are registered as the
        // merged manifest of a real build would register them
        val registrars = listOf("com.google.firebase.messaging.FirebaseMessagingRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar")
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:148:android:0")
                .setApiKey("AIzaTestKey0000000000000000000000000000").setProjectId("test").build())
    }

    val dates = DateAndTimeUtils(prefs, resources)
    val network = NetworkManager(context)
    val errors = TestApi.handleApiError(context, prefs, api)
    val auth = TestApi.authRepository(context, prefs, api)
    val analytics = AnalyticsLogger(prefs)

    /** The administrator data of data/<name>.json, as the server holds it. */
    fun data(name: String) = backend.store.data(name)

    /** The signed-in resident as the server holds them. */
    fun account() = backend.store.accounts.values.first { it.email == TestApi.EMAIL }

    /** Runs the main looper (where viewModelScope's coroutines resume) until [done] holds. */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun stop() = backend.stop()
}
