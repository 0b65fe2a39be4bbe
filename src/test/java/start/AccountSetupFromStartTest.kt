/*
 * Takes a newly registered owner from the login screen into account setup and through each way out
 * of it, under Robolectric with native graphics so that bitmaps really decode. accountSetupOf
 * registers the owner through the app's auth repository and calls sydeNex with the e-mailed code.
 * It then clears the saved data and signs in through the login view model, returning the activity
 * and the AccountSetupFragment that every test drives. The first test fills in and submits the
 * documents, then checks them in the back end's store. The others leave by the back gesture, by
 * signing out, and by switching community. One back end is shared by the class, while endProcess
 * and forgetFileProviderRoots clear what would leak between tests.
 */
package start

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity
import com.garnolio.fenrilin.presentation.ui.authentication.account_setup.AccountSetupFragment
import com.garnolio.fenrilin.presentation.ui.authentication.account_setup.FaceDetectionCaptureListener
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginFragment
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchFragment
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Account setup from the started app: the owner of H-3 in the heights community, whose administrator
 * asks for residents' documents, signs in; the app opens account setup, refuses a submit without
 * the ID number, takes the ID number, both sides of the ID from the gallery and a selfie through
 * face detection, sends them and goes on to the main screen; from the same screen a resident signs out
 * or switches to a community that asks for no documents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSetupFromStartTest {

    /**
     * One back end for the whole class, started before the first test with its address in
     * residents.api.url.
     */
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

    /**
     * A getter, so each use reads the Application of the running test.
     */
    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()
    private val email = "karim.fahmy@example.com"
    /**
     * The heights community's id, used to register the unit and to find the documents in the back
     * end's store.
     */
    private val heights = "64a1f0c2e4b0a1b2c3d4e503"

    /** WorkManager's static instance and FileProvider's roots outlive the test's Application (see RequestsFromStartTest). */
    @After
    fun endProcess() {
        MainScreen.endProcess()
        Finger.forgetFileProviderRoots()
    }

    @Test
    fun aResidentWhoseCommunityAsksForDocumentsGivesThemAndGoesOn() {
        // Each test registers under its own e-mail, so accounts from earlier tests on the shared
        // back end do not get in the way.
        val (screen, setup) = accountSetupOf(email)

        // Without the ID number the screen refuses.
        Finger.tap(app.getString(R.string.submit))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.account_setup_national_id_required)) }
        // A 14-digit ID number, which the store must hold unchanged.
        Finger.type(app.getString(R.string.account_setup_national_id), "29801011234567")

        // The ID's front and back, each from the gallery.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        // The same add tile is tapped for each side, front first, then back.
        for (side in listOf("front.jpg", "back.jpg")) {
            Finger.tap(app.getString(R.string.account_setup_content_description))
            Finger.tap(app.getString(R.string.gallery))
            Finger.pickFromGallery(screen, Finger.photo(side))
            // Shown in its slot, where the add tile has gone
            MainScreen.waitUntil { setup.idBackPhotoBitmap.value != null || side == "front.jpg" && setup.idPhotoBitmap.value != null }
            // Lets the slot's change settle before the next tap finds the add tile again.
            MainScreen.idle(2)
        }

        // The selfie: the last add tile opens face detection, which first asks for the camera. Its
        // camera (CameraX's preview) can't run under Robolectric: the photo is handed on as the
        // camera's confirm hands it.
        Finger.tap(app.getString(R.string.account_setup_content_description))
        // Waits for both the face-detection flag and the camera permission text.
        MainScreen.waitUntil { setup.showFaceDetection.value && Finger.shows(app.getString(R.string.permission_take_photo_camera)) }
        // A 48 by 64 JPEG written with ImageIO plays the part of the captured selfie.
        val selfie = File(app.cacheDir, "face.jpg").also { ImageIO.write(BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // The listener receives the decoded bitmap, the file and a multipart part named logo built
        // from that file.
        FaceDetectionCaptureListener(setup)(BitmapFactory.decodeFile(selfie.path), selfie,
            MultipartBody.Part.createFormData("logo", selfie.name, selfie.asRequestBody("multipart/form-data".toMediaTypeOrNull())))
        // Handing on the photo closes face detection and fills the profile bitmap.
        MainScreen.waitUntil { !setup.showFaceDetection.value && setup.profileBitmap.value != null }

        // Submitted: the back end holds the documents and the resident goes on to the main screen.
        Finger.tap(app.getString(R.string.submit))
        // The gallery's picker screens, started earlier, come first.
        var main: Intent? = null
        // Drains the started activities in order, skipping the gallery pickers, until
        // MainActivity's intent turns up. The break on an empty queue lets waitUntil retry later.
        MainScreen.waitUntil {
            while (main == null) {
                val next = shadowOf(screen).nextStartedActivity ?: break
                if (next.component?.className == MainActivity::class.java.name) main = next
            }
            main != null
        }
        // The main screen is built from the very intent that setup started.
        assertTrue(MainScreen.follow(Robolectric.buildActivity(MainActivity::class.java, main).setup().get()) is MainActivity)
        val documents = backend.store.accountByEmail(email).extra.getAsJsonObject("documents").getAsJsonObject(heights)
        assertEquals("29801011234567", documents.get("id_number").asString)
        // Two ID photo sizes, one per side, and a selfie size equal to the JPEG file's length.
        assertEquals(2, documents.getAsJsonArray("id_photo_sizes").size())
        assertEquals(selfie.length().toInt(), documents.get("selfie_size").asInt)
    }

    /** Signed in on the login screen as [who], an owner in the heights community, the resident is sent to account setup. */
    private fun accountSetupOf(who: String, alsoOwns: String? = null): Pair<FragmentActivity, AccountSetupFragment> {
        // The owner registered through the app's repository and gave back the e-mailed code.
        TestApi.online(app)
        // An ApiService on the app's own preferences, pointed at the shared back end.
        val api = TestApi.apiService(app.preferenceHelper, backend)
        TestApi.last(TestApi.authRepository(app, app.preferenceHelper, api).sendOwnerRegisterRequest(SignUpRequestModel(
            firstName = "Karim", lastName = "Fahmy", email = who, mobile = "+201001234567",
            password = TestApi.PASSWORD, unitNumber = "H-3", communityId = heights)))
        // The code is read from the account the back end stored for this e-mail and passed to
        // sydeNex inside runBlocking, with the e-mail and the app id.
        runBlocking { api.sydeNex(backend.store.accountByEmail(who).extra.get("verification_code").asString, who, FlavorParams.APP_ID) }
        // A unit in another community, as adding a property would record it
        alsoOwns?.let { backend.store.accountByEmail(who).unitIds.add(it) }
        // Clearing the saved data makes the launched app start on the login screen rather than
        // signed in.
        app.preferenceHelper.clearSavedData()

        val screen = StartApp.launch() as FragmentActivity
        val login = MainScreen.currentFragment(screen) as LoginFragment
        login.viewModel.email.value = who
        login.viewModel.password.value = TestApi.PASSWORD
        // Signs in through the login view model rather than by typing into the fields.
        login.viewModel.onLoginClick()
        // Waits for both the fragment's view and the Submit text, so the callers can tap at once.
        MainScreen.waitUntil { (MainScreen.currentFragment(screen) as? AccountSetupFragment)?.view != null && Finger.shows(app.getString(R.string.submit)) }
        return screen to MainScreen.currentFragment(screen) as AccountSetupFragment
    }

    @Test
    fun backOnAccountSetupReturnsToTheLoginScreen() {
        val (screen, _) = accountSetupOf("hana.adel@example.com")
        // Back as the system's back gesture delivers it, through the activity's dispatcher
        screen.onBackPressedDispatcher.onBackPressed()
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is LoginFragment }
    }

    @Test
    fun fromAccountSetupTheResidentSignsOutToTheLoginScreen() {
        val (screen, _) = accountSetupOf("laila.nabil@example.com")
        Finger.tap(app.getString(R.string.account_setup_login_with_another_account))
        // Signing out asks first in a dialog, and its positive button confirms.
        MainScreen.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
        MainScreen.waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val signIn = MainScreen.follow(screen)
        assertTrue(signIn is AuthenticationActivity)
        MainScreen.waitUntil { MainScreen.currentFragment(signIn) is LoginFragment }
        // After signing out, the app no longer counts as logged in.
        assertFalse(app.preferenceHelper.isLoggedIn())
    }

    @Test
    fun fromAccountSetupTheResidentSwitchesToACommunityThatAsksForNoDocuments() {
        // This owner also has a unit in a second community, so the switch has another community to
        // offer.
        val (screen, setup) = accountSetupOf("omar.sami@example.com", alsoOwns = "64a1f0c2e4b0a1b2c3d4e701")
        // The community's name opens the community switch; its other community is picked.
        Finger.tap("Marsa Baghush Heights")
        MainScreen.waitUntil { setup.parentFragmentManager.fragments.any { it is CommunitySwitchFragment } }
        // The switch sheet is added to the same fragment manager that holds account setup.
        val sheet = setup.parentFragmentManager.fragments.filterIsInstance<CommunitySwitchFragment>().first()
        var row: View? = null
        // The list is filled asynchronously, so the search for the row is retried until it is laid
        // out. Each row's first child is the TextView holding the community's name.
        MainScreen.waitUntil {
            val list = sheet.binding.recyclerView
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { ((it as ViewGroup).getChildAt(0) as TextView).text == "Marsa Baghush" }
            row != null
        }
        row!!.performClick()
        MainScreen.waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertTrue(MainScreen.follow(screen) is MainActivity)
        // The switch shows in the community id saved in the preferences.
        assertEquals("64a1f0c2e4b0a1b2c3d4e501", app.preferenceHelper.getCommunityId())
    }
}
