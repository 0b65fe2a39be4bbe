package biometric

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthCallbackTest {
    @Test
    fun userCancelIsToldApartFromOtherErrors() = runBlocking {
        val manager = AuthViewModel(null, null)
        val results = mutableListOf<AuthState>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { manager.promptResults.collect { results.add(it) } }
        val callback = AuthCallback(manager)
        callback.onAuthenticationError(10, "Cancelled")
        yield()
        callback.onAuthenticationError(7, "Too many attempts")
        yield()
        callback.onAuthenticationFailed()
        yield()
        job.cancel()
        assertEquals(
            listOf(AuthState.UserCanceled.INSTANCE, AuthState.AuthenticationError("Too many attempts"), AuthState.AuthenticationFailed.INSTANCE),
            results
        )
    }
}
