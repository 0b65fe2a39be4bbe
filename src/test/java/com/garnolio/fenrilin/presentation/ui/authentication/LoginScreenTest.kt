package com.garnolio.fenrilin.presentation.ui.authentication

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import backend.TestApi
import com.garnolio.fenrilin.manager.local.EncryptionProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginScreen
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginViewModel
import com.garnolio.fenrilin.utils.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 1 through the sign-in screen itself: what the resident types into the form's fields and the
 * Sign in button reach LoginViewModel, the field errors show under the fields, and only a good
 * pair goes to the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LoginScreenTest {
    val compose = createComposeRule()

    // The compose rule hosts the screen in a bare ComponentActivity, which the app's manifest
    // doesn't declare: it is made known to the package manager before the rule starts it.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    private lateinit var jobs: AuthJobs
    private val email = "owner@example.com"
    private val password = "Secret#123"

    @Before
    fun start() {
        AuthJobs.installKeyStore()
        jobs = AuthJobs()
        val registered = TestApi.last(jobs.repository.sendOwnerRegisterRequest(SignUpRequestModel(firstName = "Nadia",
            lastName = "Saleh", email = email, mobile = jobs.ownerMobile, password = password, unitNumber = jobs.ownerUnit)))
        assertEquals(Status.SUCCESS, registered.status)
    }

    @After
    fun stop() = jobs.stop()

    // The button's own click action: the form may reach below the small test screen, where a
    // touch at the button's place would miss it
    private fun signIn() {
        compose.onNode(hasText("Sign in") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theFormRefusesEmptyAndMalformedFieldsAndSignsInAGoodPair() {
        val viewModel = LoginViewModel(jobs.prefs, jobs.repository, jobs.resources, jobs.analytics,
            EncryptionProvider(), jobs.keyValueStorage())
        compose.setContent { LoginScreen(viewModel, onBiometricLogin = {}, onEnableBiometrics = {}) }
        val fields = compose.onAllNodes(hasSetTextAction())

        // Nothing typed: both fields show their message and nothing is sent
        signIn()
        compose.onNodeWithText("Email is required").assertExists()
        compose.onNodeWithText("Password is required").assertExists()

        // A malformed email is refused under its field, even with a password typed
        fields[0].performTextInput("owner@example")
        fields[1].performTextInput(password)
        signIn()
        compose.onNodeWithText("Please enter a valid email").assertExists()
        assertEquals(0, compose.onAllNodesWithText("Password is required").fetchSemanticsNodes().size)
        jobs.settle()
        assertNull(viewModel.loginResponse.value)
        assertNull(jobs.prefs.getAccessToken())

        // The good pair typed into the same form signs in and stores the session
        fields[0].performTextClearance()
        fields[0].performTextInput(email)
        signIn()
        jobs.await("sign-in") { viewModel.loginResponse.value?.status == Status.SUCCESS }
        assertEquals(jobs.account(email), jobs.backend.store.byAccessToken(jobs.prefs.getAccessToken()))
    }
}
