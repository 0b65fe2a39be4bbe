package start

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.ServicesHandlers
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel
import com.garnolio.fenrilin.presentation.ui.complaints.add_complaint.AddComplaintFragment
import com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location.AddComplaintLocationFragment
import com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.ComplaintDetailsFragment
import com.garnolio.fenrilin.presentation.ui.complaints.tabs_view.ComplaintsFragment
import com.garnolio.marsaBaghush.R
import com.google.android.libraries.maps.MapView
import org.junit.After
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
import java.time.Duration

/**
 * Complaints from the started app: a signed-in resident opens Complaints in the side menu, picks
 * Street lighting, long-presses a point on the map, adds a photo from the gallery, describes it and
 * submits; the complaint is then listed under My complaints, opened, and takes a comment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ComplaintsFromStartTest {

    companion object {
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            // Started once for the class and shared by its tests.
            backend = StubBackend.start()
            // Set before any test's Application starts, which is when the app reads its back end's
            // address.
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
        // FileProvider caches the roots it read under this test's data folder; cleared so the next
        // test reads its own.
        Finger.forgetFileProviderRoots()
    }

    /** The screen's own view model (the one its `by viewModels()` made). */
    private fun viewModel(fragment: Fragment) = ViewModelProvider(fragment)[ComplaintsViewModel::class.java]

    @Test
    fun aResidentFilesAStreetLightingComplaintWithAPinAndAPhotoThenCommentsOnIt() {
        val main = MainScreen.signedIn(backend)
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_complaints) as ComplaintsActivity
        val list = MainScreen.currentFragment(screen) as ComplaintsFragment
        // The categories, and the unit's details the form is handed, have loaded.
        MainScreen.waitUntil { Finger.shows("Street lighting") && viewModel(list).unitDetails.value.unitNo != null }
        Finger.tap("Street lighting")
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is AddComplaintFragment }
        val form = MainScreen.currentFragment(screen) as AddComplaintFragment

        // The location: the map opens, the resident long-presses a point north-east of its centre and sets it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Finger.tap(app.getString(R.string.services_delivery_details_set_location))
        // A laid-out width is needed because longPress places the finger at fractions of the map's
        // size. At width 0 it would press at (0, 0).
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is AddComplaintLocationFragment && mapView(screen.window.decorView)?.width ?: 0 > 0 }
        // The wait above already found a MapView, so the !! holds.
        longPress(mapView(screen.window.decorView)!!)
        Finger.tap(app.getString(R.string.services_delivery_details_set_location_button_text))
        // Back on the very same form, now showing a location.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) === form && Finger.shows(app.getString(R.string.services_delivery_details_location)) }

        // A photo from the gallery: the add tile, then Gallery; the system's picker hands one back.
        Finger.tap("picked image")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        Finger.tap(app.getString(R.string.gallery))
        // Screens started for a result earlier in the run are passed over, up to the system's picker.
        Finger.pickFromGallery(screen, Finger.photo("lamp.jpg"))
        // Exactly one image part: a second pick or a lost result fails the wait.
        MainScreen.waitUntil { viewModel(form).imageParts.value.size == 1 }

        Finger.type(app.getString(R.string.services_delivery_details_extra_details_label), "The lamp by A-101 is out")
        Finger.tap(app.getString(R.string.submit_request))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.complaint_new_complaint_added_success_title)) }
        Finger.tap(app.getString(R.string.ok))
        // OK on the success dialog finishes the complaints screen.
        assertTrue(screen.isFinishing)

        // The gallery intent answered above also stands in the started list (the system showed it).
        generateSequence { shadowOf(main).nextStartedActivity }.forEach { assertEquals(Intent.ACTION_GET_CONTENT, it.action) }
        // Complaints again: My complaints lists it; opened, it takes a comment.
        val again = MainScreen.openDrawerItem(main, R.id.navigation_complaints) as ComplaintsActivity
        Finger.tap(app.getString(R.string.complaints_my_complaints_tab))
        val open = app.getString(R.string.requests_status_open)
        MainScreen.waitUntil { Finger.shows(open) }
        // "Open" shows on every listed complaint. This taps the "Street lighting" element nearest
        // to one of them.
        Finger.tapNear(open, "Street lighting")
        MainScreen.waitUntil { MainScreen.currentFragment(again) is ComplaintDetailsFragment && Finger.shows("The lamp by A-101 is out") }
        val details = MainScreen.currentFragment(again) as ComplaintDetailsFragment
        // The id of the complaint the details screen opened is looked up in the back end's store;
        // !! fails if it was never stored.
        val stored = backend.part(ServicesHandlers::class.java).stored(details.viewModel.selectedComplaint.value.id!!)!!
        assertEquals("Street lighting", stored.get("category").asString)
        // Only the signs are checked, not the exact point the press chose.
        assertTrue(stored.get("latitude").asDouble > 0 && stored.get("longitude").asDouble > 0)
        assertEquals(1, stored.getAsJsonArray("images").size())

        typeIntoOnlyField("Still dark tonight")
        Finger.tap(app.getString(R.string.services_send_comment))
        // The empty comment box confirms the send completed and the field was cleared.
        MainScreen.waitUntil { Finger.shows("Still dark tonight") && details.viewModel.commentText.value.isEmpty() }
        // Read again from the store so the comment is checked as the back end saved it.
        val comments = backend.part(ServicesHandlers::class.java).stored(stored.get("_id").asString)!!.getAsJsonArray("comments")
        assertEquals("Still dark tonight", comments.single().asJsonObject.get("comment").asString)
    }

    /**
     * Depth-first in child order: the first MapView found, or null if the window has none.
     */
    private fun mapView(v: View): MapView? = v as? MapView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }

    /** A finger held on the map (up and right of its centre) past the long-press time, then lifted. */
    private fun longPress(map: MapView) {
        // For a 400x800 map the press lands at (300, 200), up and right of the centre (200, 400).
        val x = map.width * 0.75f
        val y = map.height * 0.25f
        val down = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // The main looper's clock moves on a second, past the long-press timeout, while the finger
        // is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Both events share the down time; the up event's own time covers the idled second.
        map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        MainScreen.idle(1)
    }

    /** The comment box has no label: the one text field the details screen shows. */
    private fun typeIntoOnlyField(text: String) {
        fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The first field that takes text, across all windows. It is the comment box only while
        // the screen shows no other field.
        val field = MainScreen.windows().flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        MainScreen.idle(1)
    }
}
