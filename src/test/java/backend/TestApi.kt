package backend

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.util.RepositoryDependency
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.PreferenceUtils
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.HandleApiError
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.repository.authentication.AuthenticationRepositoryImpl
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.AuthInterceptor
import network.NetworkManager
import network.Resource
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The feature tests' way to the stand-in back end: ApiService built as app/di/AppComponent builds it
 * (AuthInterceptor as a network interceptor, RepositoryDependency's DNS, lenient Gson), pointed at a
 * StubBackend, and a resident registered and signed in through the real AuthenticationRepositoryImpl.
 */
object TestApi {
    const val EMAIL = "owner@example.com"
    const val PASSWORD = "Secret#123"

    fun start(): StubBackend = StubBackend.start()

    fun prefs(context: Context) = PreferenceHelper(
        PreferenceUtils(context.getSharedPreferences("s", 0), context.getSharedPreferences("l", 0), context))

    fun apiService(prefs: PreferenceHelper, backend: StubBackend): ApiService {
        val client = OkHttpClient.Builder().addNetworkInterceptor(AuthInterceptor(prefs))
            .connectTimeout(5L, TimeUnit.MINUTES).callTimeout(5L, TimeUnit.MINUTES)
            .readTimeout(5L, TimeUnit.MINUTES).retryOnConnectionFailure(true).writeTimeout(5L, TimeUnit.MINUTES)
            .dns(RepositoryDependency()).build()
        return Retrofit.Builder().baseUrl(backend.url()).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build().create(ApiService::class.java)
    }

    /** Tells Robolectric's connectivity manager that the device is online, as NetworkManager checks. */
    fun online(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build())
    }

    fun handleApiError(context: Context, prefs: PreferenceHelper, api: ApiService): HandleApiError {
        val resources = ResourceProvider(context, prefs)
        return HandleApiError(BaseApplication(), prefs, NetworkManager(context), api,
            app.mapper3.ResponseMapper(prefs, resources, app.util.DateAndTimeUtils(prefs, resources)), resources)
    }

    fun authRepository(context: Context, prefs: PreferenceHelper, api: ApiService): repository.AuthRepository = AuthenticationRepositoryImpl(
        api, app.mapper.ResponseMapper(prefs), ResourceProvider(context, prefs), NetworkManager(context),
        handleApiError(context, prefs, api), prefs)

    /** The outcome a repository flow ends with (its last emission, after Loading). */
    fun <T> last(flow: Flow<Resource<T>>): Resource<T> = runBlocking { flow.toList().last() }

    /** Registers the owner of unit A-101 (data/community.json) and signs in as the login screen does. */
    fun signIn(context: Context, prefs: PreferenceHelper, api: ApiService, email: String = EMAIL): SignedInUser {
        online(context)
        val repository = authRepository(context, prefs, api)
        last(repository.sendOwnerRegisterRequest(SignUpRequestModel(firstName = "Nadia", lastName = "Saleh",
            email = email, mobile = "+201001234567", password = PASSWORD, unitNumber = "A-101")))
        val result = last(repository.login(SignInRequestModel(username = email, email = email, password = PASSWORD)))
        return result.data ?: error("sign-in failed: ${result.message}")
    }
}
