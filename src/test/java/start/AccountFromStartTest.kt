/*
 * Runs the app end to end under Robolectric against a StubBackend started once for the whole
 * class, whose address is published through the residents.api.url system property. Most tests
 * begin from MainScreen.signedIn, reach a screen by clicking views or tapping labelled elements,
 * and take each newly started activity with MainScreen.follow. They then fetch the current
 * fragment's view model through ViewModelProvider and poll with MainScreen.waitUntil until the
 * asynchronous work settles. Results are checked on three sides: the view models' state, the app's
 * preferenceHelper, and the backend's store or its recorded handler parts. MainScreen.endProcess
 * runs after every test so that each one starts from a fresh process state.
 */
package start

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.AuthHandlers
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import com.garnolio.fenrilin.presentation.common.fragments.image_preview.ImagePreviewFragment
import com.garnolio.fenrilin.presentation.ui.community_info.CommunityInfoActivity
import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterViewModel
import com.garnolio.fenrilin.presentation.ui.help_center.fragments.ContactUsFragment
import com.garnolio.fenrilin.presentation.ui.help_center.fragments.HelpCenterFragment
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsActivity
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsViewModel
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.presentation.ui.profile.add_unit.AddUnitFragment
import com.garnolio.fenrilin.presentation.ui.profile.change_language.ChangeLanguageFragment
import com.garnolio.fenrilin.presentation.ui.profile.manage_properties.LandaBexFragment
import com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationFragment
import com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationViewModel
import com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileFragment
import com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileViewModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * The account jobs from the start: a signed-in resident on the main screen opens the notifications
 * from the toolbar's bell, the profile from the drawer header (and edits their personal
 * information), the community info and the help centre from the side menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountFromStartTest {

    /**
     * The backend lives in the companion so all tests share one server; tests both read its store
     * and change it, for example the account's image.
     */
    companion object {
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            // The server is started first because its URL is only known once it is running; the
            // property then carries that URL.
            backend = StubBackend.start()
            System.setProperty("residents.api.url", backend.url())
            // Installed once per class, after the backend and before any test signs in.
            DeviceKeyStore.install()
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            // Stops the shared server after the last test of the class.
            backend.stop()
        }
    }

    /** WorkManager's static instance outlives each test's Application under Robolectric: cleared. */
    @After
    fun endProcess() {
        MainScreen.endProcess()
    }

    /**
     * A getter, not a stored value, so each access returns the Application of the test that is
     * running.
     */
    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * The decor view is the root that MainScreen.tap and MainScreen.shows search for a label.
     */
    private fun root(activity: android.app.Activity): View = activity.window.decorView

    @Test
    fun theBellOpensTheNotificationsAndClearsTheUnreadCount() {
        val main = MainScreen.signedIn(backend)
        // A push message left two unread
        app.preferenceHelper.setNotificationCounter("2")
        // The bell is the menu item's action view, so the click goes to that view; the !! fails at
        // once if the item has no action view.
        val bell = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.navigation_notifications).actionView!!
        bell.performClick()
        val screen = MainScreen.follow(main)
        assertEquals(NotificationsActivity::class.java, screen.javaClass)
        assertEquals("0", app.preferenceHelper.notificationCounter)

        val community = app.preferenceHelper.getCommunityId()
        // The newest is the community's notification with the greatest id string, the same
        // ordering as the descending sort used for the tab's list.
        val newest = backend.store.data("profile").getAsJsonArray("notifications").map { it.asJsonObject }
            .filter { it.get("comm_id").asString == community }.maxBy { it.get("_id").asString }
        // Scoped to the notifications fragment, so this is the instance that fragment fills.
        val tab = ViewModelProvider(MainScreen.currentFragment(screen))[NotificationsViewModel::class.java]
        MainScreen.waitUntil { tab.notifications.value.isNotEmpty() }
        assertEquals(newest.get("_id").asString, tab.notifications.value.first().notificationItemId)
    }

    @Test
    fun theDrawerHeaderOpensTheProfileWherePersonalInformationIsSaved() {
        val main = MainScreen.signedIn(backend)
        main.findViewById<View>(R.id.avatar_image).performClick()
        val screen = MainScreen.follow(main)
        assertEquals(ProfileActivity::class.java, screen.javaClass)
        assertTrue(MainScreen.currentFragment(screen) is ProfileFragment)

        MainScreen.tap(root(screen), app.getString(R.string.profile_personal_information))
        MainScreen.idle(1)
        val form = MainScreen.currentFragment(screen)
        assertTrue(form is PersonalInformationFragment)
        val info = ViewModelProvider(form)[PersonalInformationViewModel::class.java]
        // The resident's own mobile, the one they registered with
        assertTrue(Finger.shows("+201001234567"))
        // A number that is not one is refused on the screen, and nothing is sent
        info.mobileNumber.value = "12ab"
        MainScreen.tap(root(screen), app.getString(R.string.save))
        assertEquals(Pair(true, app.getString(R.string.register_owner_phone_format)), info.updateResult.value)

        info.mobileNumber.value = "+201009998887"
        MainScreen.tap(root(screen), app.getString(R.string.save))
        // Waits for the status to be set and past LOADING before the outcome is checked.
        MainScreen.waitUntil { info.statusChannel.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.SUCCESS, info.statusChannel.value!!.status)
        // The save must reach both the backend's account record and the mobile number in local
        // prefs.
        assertEquals("+201009998887", backend.store.accountByEmail(TestApi.EMAIL).mobile)
        assertEquals("+201009998887", app.preferenceHelper.userMobileNumber)
    }

    /** A resident with a picture chooses a new one from the gallery, then taps the picture: the viewer gets an address. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theProfilePictureOpensInTheViewerByItsAddress() {
        val main = MainScreen.signedIn(backend)
        // The image is set on the backend account before the profile opens, so the profile load
        // returns this address.
        backend.store.accountByEmail(TestApi.EMAIL).image = "http://127.0.0.1/images/nadia.jpg"
        main.findViewById<View>(R.id.avatar_image).performClick()
        val screen = MainScreen.follow(main)
        val profile = MainScreen.currentFragment(screen) as ProfileFragment
        val picture = ViewModelProvider(profile)[ProfileViewModel::class.java]
        // Polls until the resized profile image stored in prefs points at the address set above.
        MainScreen.waitUntil { app.preferenceHelper.getResizedProfileImage()?.endsWith("/images/nadia.jpg") == true }
        // The picture and its edit button: the only clickable elements without a label
        fun unlabeled(): List<SemanticsNode> {
            // A depth-first search for the first view that hosts a Compose root.
            fun root(v: View): RootForTest? = v as? RootForTest
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            // The unmerged tree keeps children separate, so a label inside a button's child is
            // still seen by the filter.
            return all(root(profile.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)
                .filter { it.config.contains(SemanticsActions.OnClick) && (listOf(it) + it.children).none { c -> c.config.contains(SemanticsProperties.Text) } }
        }
        // Index 1, the edit button, opens the chooser that offers the gallery.
        unlabeled()[1].config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
        // Granted before the gallery pick so the chosen photo's flow is not stopped by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        Finger.tap(app.getString(R.string.gallery))
        Finger.pickFromGallery(screen, Finger.photo("portrait.jpg"))
        // The new picture counts as applied only once the view model holds a Bitmap.
        MainScreen.waitUntil { picture.resizedProfileImage.value is Bitmap }
        val stored = app.preferenceHelper.getResizedProfileImage()
        // Index 0 is the picture itself, which opens the image viewer.
        unlabeled()[0].config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is ImagePreviewFragment }
        // single() fails if the viewer received no image or more than one; its resized_300Url must
        // equal the address stored in prefs.
        val shown = (MainScreen.currentFragment(screen) as ImagePreviewFragment).viewModel.imagesObjects.single().resized_300Url
        assertEquals(stored, shown)
    }

    @Test
    fun upOnTheProfilesAddUnitGoesBackOneScreen() {
        val main = MainScreen.signedIn(backend)
        main.findViewById<View>(R.id.avatar_image).performClick()
        val screen = MainScreen.follow(main)
        // From the profile, manage properties and then add unit are opened, which leaves two
        // screens in the back stack above the profile.
        MainScreen.tap(root(screen), app.getString(R.string.profile_manage_properties))
        MainScreen.idle(1)
        MainScreen.tap(root(screen), app.getString(R.string.add_unit))
        MainScreen.idle(1)
        assertTrue(MainScreen.currentFragment(screen) is AddUnitFragment)
        // The toolbar's up arrow: manage properties again, not the profile
        (screen as ProfileActivity).onSupportNavigateUp()
        MainScreen.idle(1)
        // Up pops only one screen, back to the properties list.
        assertTrue(MainScreen.currentFragment(screen) is LandaBexFragment)
    }

    @Test
    fun theSideMenuOpensTheCommunityInfoAndItsPhoneDirectory() {
        val main = MainScreen.signedIn(backend)
        // openDrawerItem returns the activity showing the chosen item: here a newly started one.
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_community_info)
        assertEquals(CommunityInfoActivity::class.java, screen.javaClass)
        MainScreen.tap(root(screen), app.getString(R.string.community_info_phone_directory))
        // The phone directory opens its page in another activity, so the wait lasts until one is
        // started.
        MainScreen.waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val page = MainScreen.follow(screen)
        assertEquals(WebViewActivity::class.java, page.javaClass)
        assertEquals(app.getString(R.string.community_info_phone_directory), page.intent.getStringExtra("title"))
        // The page opens its address, and the address answers with the community's numbers
        val url = page.intent.getStringExtra("url")!!
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The page's address is fetched directly, with the socket factory of the backend's TLS
        // context set on the connection.
        val answer = (URL(url).openConnection() as HttpsURLConnection).apply { sslSocketFactory = StubBackend.tls().socketFactory }
        assertEquals(200, answer.responseCode)
        assertTrue(answer.inputStream.reader().readText().contains("Security: +20 3 555 0101"))
    }

    @Test
    fun theSideMenuOpensTheHelpCentreWhoseContactFormSendsTheMessage() {
        val main = MainScreen.signedIn(backend)
        // The help centre is a fragment inside the main activity, so openDrawerItem hands back
        // main itself.
        assertEquals(main, MainScreen.openDrawerItem(main, R.id.navigate_help_center))
        assertTrue(MainScreen.currentFragment(main) is HelpCenterFragment)

        MainScreen.tap(root(main), app.getString(R.string.contact_us))
        MainScreen.idle(1)
        val form = MainScreen.currentFragment(main)
        assertTrue(form is ContactUsFragment)
        val contact = ViewModelProvider(form)[HelpCenterViewModel::class.java]
        // The saved resident's details are filled in (their own e-mail and mobile); the message is typed
        assertEquals(TestApi.EMAIL, contact.userEmail.value)
        assertEquals("+201001234567", contact.userMobileNumber.value)
        contact.contactSubject.value = "The gate barrier at gate 2 does not open"
        MainScreen.tap(root(main), app.getString(R.string.submit_send))
        // As before, waits for a set, non-LOADING status before checking SUCCESS.
        MainScreen.waitUntil { contact.contactUsResponse.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.SUCCESS, contact.contactUsResponse.value!!.status)
    }

    /** Before sign-in, Contact us → Provide a service: the form arrives whole, told apart by its type. */
    @Test
    fun contactUsOnTheSignInScreenSendsTheProvideServiceForm() {
        // No sign-in here: the app is started from its first screen, so the signed-out contact
        // flow is used.
        TestApi.online(app)
        StartApp.launch()
        Finger.tap(app.getString(R.string.contact_us))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.provide_service)) }
        Finger.tap(app.getString(R.string.provide_service))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.contact_us_business_type)) }
        Finger.type(app.getString(R.string.contact_us_name), "Hany Mourad")
        Finger.type(app.getString(R.string.contact_us_business_type), "Pool maintenance")
        Finger.type(app.getString(R.string.contact_us_title), "Owner")
        Finger.type(app.getString(R.string.contact_us_contact_number), "01001112224")
        Finger.type(app.getString(R.string.register_owner_email_placeholder), "hany.mourad@example.com")
        Finger.type(app.getString(R.string.contact_us_my_location), "Alexandria")
        Finger.tap(app.getString(R.string.submit))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.contact_us_business_sent)) }
        // The last message recorded by the backend's AuthHandlers is the one sent by this submit.
        val sent = backend.part(AuthHandlers::class.java).messages.last()
        // The type shows which form was sent; the other three fields must arrive as typed.
        assertEquals(listOf("provide_service", "Pool maintenance", "Owner", "Alexandria"),
            listOf(sent.type, sent.description, sent.position, sent.location))
    }

    /** On a phone's screen, where the profile's list reaches its "Language" row. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theProfileSwitchesTheAppToArabic() {
        // The phone-sized qualifiers on this test are what let the profile's list reach its
        // Language row.
        val main = MainScreen.signedIn(backend)
        main.findViewById<View>(R.id.avatar_image).performClick()
        val profile = MainScreen.follow(main)
        MainScreen.waitUntil { MainScreen.shows(root(profile), app.getString(R.string.language)) }
        MainScreen.tap(root(profile), app.getString(R.string.language))
        MainScreen.idle(1)
        assertTrue(MainScreen.currentFragment(profile) is ChangeLanguageFragment)
        MainScreen.tap(root(profile), app.getString(R.string.language_arabic))
        MainScreen.tap(root(profile), app.getString(R.string.save))
        // Saving the language starts the main screen again, so the wait is for a started activity.
        MainScreen.waitUntil { shadowOf(profile).peekNextStartedActivity() != null }

        // The app reopens on the main screen, right to left, and its home shows values-ar's text
        val reopened = MainScreen.follow(profile)
        assertEquals(MainActivity::class.java, reopened.javaClass)
        // The reopened main screen must run right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, reopened.resources.configuration.layoutDirection)
        // The check looks for this values-ar string on the reopened home screen.
        MainScreen.waitUntil { MainScreen.shows(root(reopened), "أخبار المجتمع السكني") }
    }
}
