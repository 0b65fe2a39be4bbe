package com.garnolio.fenrilin.network

import android.app.Application
import android.content.Context
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.mapper3.ResponseMapper
import app.util.DateAndTimeUtils
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.PreferenceUtils
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.marsaBaghush.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandleApiErrorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()
    private lateinit var prefs: PreferenceHelper
    private lateinit var handler: HandleApiError

    @Before
    fun setUp() {
        prefs = PreferenceHelper(PreferenceUtils(context.getSharedPreferences("s", 0), context.getSharedPreferences("l", 0), context))
        val resources = ResourceProvider(context, prefs)
        val service = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build())
        // The injected context is the application (BaseApplication); the network check uses the
        // real one.
        handler = HandleApiError(BaseApplication(), prefs, NetworkManager(context), service,
            ResponseMapper(prefs, resources, DateAndTimeUtils(prefs, resources)), resources)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun error(code: Int, body: String = "{}") =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    private fun text(id: Int) = context.getString(id)

    @Test
    fun noUserCheck500MeansEmailNotFound() = runBlocking {
        assertEquals(false to text(R.string.register_brisavan_check_email), handler.handleApiErrors(error(500), isNoUserCheck = true))
    }

    @Test
    fun emailLookupWinsOverCodeLookupOn404() = runBlocking {
        assertEquals(false to text(R.string.email_not_found), handler.handleApiErrors(error(404), isEmailLookup = true, isCodeLookup = true))
        assertEquals(false to text(R.string.code_not_found), handler.handleApiErrors(error(404), isCodeLookup = true))
    }

    @Test
    fun inviteOfRegisteredUserKeepsMemberStatus() = runBlocking {
        val result = handler.handleApiErrors(error(420, """{"message":"user_registration exists"}"""), isInviteHousehold = true)
        assertEquals(false to text(R.string.manage_users_invite_household_already_registered), result)
        assertEquals("user_registration exists", handler.inviteHouseholdMemberResponseModel?.message)
    }

    @Test
    fun badRequestShowsServerMessage() = runBlocking {
        assertEquals(false to "Unit is closed", handler.handleApiErrors(error(400, """{"message":"Unit is closed"}""")))
    }

    @Test
    fun forbiddenSignInWithoutMessageIsWrongCredentials() = runBlocking {
        assertEquals(false to text(R.string.incorrect_email_password), handler.handleApiErrors(error(403, "x"), isSignIn = true))
    }

    @Test
    fun unlistedCodeGivesGenericError() = runBlocking {
        assertEquals(false to text(R.string.generic_error), handler.handleApiErrors(error(418)))
    }

    @Test
    fun unauthorizedRefreshSavesNewTokens() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"access_token":"new-access","refresh_token":"new-refresh"}"""))
        prefs.saveRefreshToken("old-refresh")
        assertEquals(true to "", handler.handleApiErrors(error(401)))
        assertEquals("new-access", prefs.getAccessToken())
        assertEquals("new-refresh", prefs.getRefreshToken())
        assertEquals("/auth/token", server.takeRequest().path)
    }

    @Test
    fun failedRefreshSignsOut() = runBlocking {
        startFirebase()
        server.enqueue(MockResponse().setResponseCode(400))
        prefs.saveAccessToken("old-access")
        prefs.setLoggedIn(true)
        assertEquals(false to "", handler.handleApiErrors(error(401)))
        assertFalse(prefs.isLoggedIn())
        assertNull(prefs.getAccessToken())
    }

    // The refresh failure asks FirebaseMessaging for a token: register its components as the
    // merged manifest of a real build would.
    private fun startFirebase() {
        val registrars = listOf("com.google.firebase.messaging.FirebaseMessagingRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar")
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply { registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") } }
        })
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("AIzaTestKey0000000000000000000000000000").setProjectId("test").build())
    }
}
