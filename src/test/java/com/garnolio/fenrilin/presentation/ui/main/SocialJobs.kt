/*
 * Fixture built once per test class instance: properties initialise in declaration order, so the
 * back end starts and preferences and ApiService are built first, then init signs in and sets up
 * Firebase before social, auth and analytics exist. await drains the main looper until the
 * condition holds, failing after 15 s. Each test's teardown must call stop to shut the back end.
 */
package com.garnolio.fenrilin.presentation.ui.main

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
import com.garnolio.fenrilin.repository.socail.SocialRepositoryImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import network.NetworkManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * What the social jobs' tests share: a stand-in back end, a resident signed in through the real
 * authentication repository, and the real SocialRepositoryImpl as app/di/AppComponent builds it.
 */
class SocialJobs {
    val context: Context = ApplicationProvider.getApplicationContext()
    val backend: StubBackend = TestApi.start()
    val prefs: PreferenceHelper = TestApi.prefs(context)
    val api: ApiService = TestApi.apiService(prefs, backend)
    val resources = ResourceProvider(context, prefs)

    /**
     * This init sits between api and social on purpose: sign-in runs before the repositories below
     * are created.
     */
    init {
        TestApi.signIn(context, prefs, api)
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:148:android:0")
                .setApiKey("test").setProjectId("test").build())
    }

    val social = SocialRepositoryImpl(api, app.mapper6.ResponseMapper(prefs, DateAndTimeUtils(prefs, resources)),
        resources, NetworkManager(context), TestApi.handleApiError(context, prefs, api), prefs)
    val auth = TestApi.authRepository(context, prefs, api)
    val analytics = AnalyticsLogger(prefs)

    /** Runs the main looper (where viewModelScope's coroutines resume) until [done] holds. */
    fun await(what: String, done: () -> Boolean) {
        // 15 s deadline with 10 ms pauses; the failure message names what was awaited.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            // done is checked before the deadline on every pass, so a condition met at the last
            // moment still passes.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun stop() = backend.stop()
}
