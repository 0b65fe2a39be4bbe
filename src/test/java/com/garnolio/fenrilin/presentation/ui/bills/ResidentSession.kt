package com.garnolio.fenrilin.presentation.ui.bills

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.HandleApiError
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import network.NetworkManager
import org.robolectric.Shadows.shadowOf

/** A resident signed in on the stand-in back end, with what the tests' repositories are built from. */
class ResidentSession(val backend: StubBackend = TestApi.start()) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val prefs: PreferenceHelper = TestApi.prefs(context)
    val api: ApiService = TestApi.apiService(prefs, backend)
    val resources: ResourceProvider
    val network: NetworkManager
    val errors: HandleApiError
    val dates: DateAndTimeUtils

    init {
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("key").setProjectId("project").build())
        TestApi.signIn(context, prefs, api)
        resources = ResourceProvider(context, prefs)
        network = NetworkManager(context)
        errors = TestApi.handleApiError(context, prefs, api)
        dates = DateAndTimeUtils(prefs, resources)
    }

    fun analytics() = AnalyticsLogger(prefs)

    /** The signed-in resident's first unit. */
    val unitId: String get() = prefs.getMyActiveProperties().first().unitId!!

    /** Runs the main looper until the view model's state says done (bounded), describing it on time-out. */
    fun await(state: () -> Any?, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out at ${state()}" }
            Thread.sleep(20)
        }
    }

    fun stop() = backend.stop()
}
