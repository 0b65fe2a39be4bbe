package start

import android.Manifest
import android.app.Activity
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsActivity
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details.DeliveryDetailsFragment
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestDetailsFragment
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsFragment
import com.garnolio.marsaBaghush.R
import com.google.android.material.datepicker.MaterialDatePicker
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Requests and permissions from the started app: a signed-in resident opens the side menu's
 * requests, picks Renovation and its Interior works, fills the form (phone, the dates from the
 * date pickers, a photo from the gallery, a note), sends it, finds the next request's form empty,
 * finds the sent one in the Open tab and opens it, and adds a photo to it after cancelling another;
 * and a voice note whose file the player can't open is not played, nor one the microphone didn't record;
 * a request sent offline says so on the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RequestsFromStartTest {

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

    /** WorkManager's static instance outlives each test's Application under Robolectric: cleared. */
    @After
    fun endProcess() {
        MainScreen.endProcess()
        Finger.forgetFileProviderRoots()
    }

    @Test
    fun aResidentSendsARenovationRequestWithAPhotoAndOpensIt() {
        val screen = MainScreen.openDrawerItem(MainScreen.signedIn(backend), R.id.navigation_requests_and_permissions)
        assertTrue(screen is RequestsActivity)
        MainScreen.waitUntil { Finger.shows("Renovation") }
        Finger.tap("Renovation")
        MainScreen.waitUntil { Finger.shows("Interior works") }
        Finger.tap("Interior works")
        val form = MainScreen.currentFragment(screen) as DeliveryDetailsFragment

        Finger.type(app.getString(R.string.services_delivery_details_phone), "+201001234567")
        // The dates come from the date pickers, typed in their text mode.
        val day = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 20) }
        Finger.tap(app.getString(R.string.request_delivery_details_start_date))
        pickDate(screen, start)
        MainScreen.waitUntil { Finger.shows(day.format(start.time)) }
        Finger.tap(app.getString(R.string.request_delivery_details_end_date))
        pickDate(screen, end)
        MainScreen.waitUntil { Finger.shows(day.format(end.time)) }

        // Interior works need a photo: sent without one, the form refuses.
        Finger.tap(app.getString(R.string.submit_request))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.attachments_required)) }
        // The add tile, then the gallery; the system's picker hands back one photo.
        Finger.tap("picked image")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        Finger.tap(app.getString(R.string.gallery))
        // Screens started for a result earlier in the run are passed over, up to the system's picker.
        Finger.pickFromGallery(screen, Finger.photo("kitchen.jpg"))
        MainScreen.waitUntil { form.viewModel.attachments.value.size == 1 && Finger.shows("delete button") }
        Finger.type(app.getString(R.string.services_delivery_details_extra_details_label), "Kitchen tiles")

        Finger.tap(app.getString(R.string.submit_request))
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is RequestsAndPermissionsFragment }
        // The next request's form opens empty: neither the note nor the photo of the one just sent.
        Finger.tap("Move in / out")
        MainScreen.waitUntil { Finger.shows("Furniture truck") }
        Finger.tap("Furniture truck")
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is DeliveryDetailsFragment && Finger.shows(app.getString(R.string.submit_request)) }
        assertFalse(Finger.shows("Kitchen tiles") || Finger.shows("delete button"))
        // Back past Move in / out's list to the requests.
        repeat(2) { (screen as FragmentActivity).onBackPressedDispatcher.onBackPressed(); MainScreen.idle(1) }
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is RequestsAndPermissionsFragment }
        Finger.tap(app.getString(R.string.requests_open_tab))
        MainScreen.waitUntil { Finger.shows("Interior works") }
        Finger.tap("Interior works")
        MainScreen.waitUntil { (MainScreen.currentFragment(screen) as? RequestDetailsFragment)?.viewModel?.selectedPost?.value?.id != null }
        val details = MainScreen.currentFragment(screen) as RequestDetailsFragment
        MainScreen.waitUntil { Finger.shows("Interior works") }
        assertEquals(1, details.viewModel.selectedPost.value.images!!.size)

        // A photo added to the request and then cancelled is not sent along with the next one.
        repeat(2) { k ->
            details.showImageDialog.value = true
            MainScreen.waitUntil { Finger.shows(app.getString(R.string.gallery)) }
            Finger.tap(app.getString(R.string.gallery))
            Finger.pickFromGallery(screen, Finger.photo("wall$k.jpg"))
            MainScreen.waitUntil { Finger.shows(app.getString(R.string.request_delivery_details_upload_image_title)) }
            if (k == 0) Finger.tap(app.getString(R.string.cancel))
        }
        assertEquals(1, details.viewModel.selectedImages.value.size)
    }

    @Test
    fun aVoiceNoteWhoseFileIsGoneDoesNotPlayAndTheFormStays() {
        val screen = MainScreen.openDrawerItem(MainScreen.signedIn(backend), R.id.navigation_requests_and_permissions)
        MainScreen.waitUntil { Finger.shows("Renovation") }
        Finger.tap("Renovation")
        MainScreen.waitUntil { Finger.shows("Interior works") }
        Finger.tap("Interior works")
        val form = MainScreen.currentFragment(screen) as DeliveryDetailsFragment
        fun voiceNote() = Finger.tap(app.getString(R.string.services_delivery_details_recording) + " " + form.viewModel.recordingTime.value)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Record, then stop: the recorder leaves no file behind, so the player can't open it.
        voiceNote()
        voiceNote()
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.delete)) }
        ShadowMediaPlayer.addException(DataSource.toDataSource(form.viewModel.audioFilePath), FileNotFoundException(form.viewModel.audioFilePath))
        // A player used in a state it isn't in throws, as on a device.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT")
        try { voiceNote() } finally { System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior") }
        assertTrue(Finger.shows(app.getString(R.string.delete)))
    }

    @Test
    @Config(shadows = [BusyMicrophone::class])
    fun aVoiceNoteTheMicrophoneCannotRecordLeavesNothingToPlayOrDelete() {
        val form = furnitureTruckForm()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        repeat(2) { Finger.tap(app.getString(R.string.services_delivery_details_recording) + " " + form.viewModel.recordingTime.value) }
        assertFalse(Finger.shows(app.getString(R.string.delete)))
    }

    /** A microphone that another app holds: the recorder won't start. */
    @Implements(MediaRecorder::class)
    class BusyMicrophone : ShadowMediaRecorder() {
        @Implementation
        override fun start(): Unit = throw IllegalStateException("microphone busy")
    }

    @Test
    fun aRequestSentOfflineSaysSoOnTheForm() {
        furnitureTruckForm()
        Finger.type(app.getString(R.string.services_delivery_details_phone), "+201001234567")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, NetworkCapabilities.Builder().build())
        Finger.tap(app.getString(R.string.submit_request))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.no_internet_connection)) }
    }

    /** Signs in and opens Move in / out's Furniture truck form from the requests. */
    private fun furnitureTruckForm(): DeliveryDetailsFragment {
        val screen = MainScreen.openDrawerItem(MainScreen.signedIn(backend), R.id.navigation_requests_and_permissions)
        MainScreen.waitUntil { Finger.shows("Move in / out") }
        Finger.tap("Move in / out")
        MainScreen.waitUntil { Finger.shows("Furniture truck") }
        Finger.tap("Furniture truck")
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is DeliveryDetailsFragment && Finger.shows(app.getString(R.string.submit_request)) }
        return MainScreen.currentFragment(screen) as DeliveryDetailsFragment
    }

    /** Switches the open date picker to its text field, types [date] and confirms. */
    private fun pickDate(screen: Activity, date: Calendar) {
        MainScreen.waitUntil { (screen as FragmentActivity).supportFragmentManager.fragments.any { it is MaterialDatePicker<*> } }
        val picker = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().last()
        val window = picker.requireDialog().window!!.decorView
        window.findViewById<View>(R.id.mtrl_picker_header_toggle).performClick()
        MainScreen.idle(1)
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(window)!!.setText(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date.time))
        MainScreen.idle(1)
        window.findViewById<View>(R.id.confirm_button).performClick()
        MainScreen.idle(1)
    }
}
