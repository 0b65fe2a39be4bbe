package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.util.DateAndTimeUtils
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.beach_conditions.LanriNorActivity
import com.garnolio.fenrilin.presentation.ui.beach_pass.ValtaToActivity
import com.garnolio.fenrilin.presentation.ui.bills.BillsActivity
import com.garnolio.fenrilin.presentation.ui.community_info.CommunityInfoActivity
import com.garnolio.fenrilin.presentation.ui.gate_pass.GatePassActivity
import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorActivity
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.LyveAction
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateViewModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsActivity
import com.garnolio.fenrilin.presentation.ui.reservations.ReservationsActivity
import com.garnolio.fenrilin.repository.socail.SocialRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.coroutines.cancellation.CancellationException

/** The home tab of the started app: what a signed-in resident sees there, posts and likes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeFromStartTest {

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

    private val application: BaseApplication get() = ApplicationProvider.getApplicationContext()

    /** The community's event post (data/social.json). */
    private val EVENT = "Summer opening night: music and dinner at the clubhouse terrace, 1 June from 19:00."

    /**
     * A card's menu is a popup, which re-reads its place in an endless frame loop that never lets the test's
     * clock settle: this class's windows end such endless loops, as Compose's own test clock does.
     */
    @OptIn(InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Before
    fun endEndlessFrameLoops() {
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("endless")
        }) }
    }

    @OptIn(InternalComposeUiApi::class)
    @After
    fun defaultFrameLoops() = WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)

    /** WorkManager's static instance outlives each test's Application under Robolectric: cleared. */
    @After
    fun endProcess() {
        MainScreen.endProcess()
    }

    /** The owner of A-102 registers and posts from their own phone (their own preferences and session). */
    private fun neighbourPosts(text: String) {
        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        TestApi.online(context)
        val prefs = com.garnolio.fenrilin.manager.local.PreferenceHelper(com.garnolio.fenrilin.manager.local.PreferenceUtils(
            context.getSharedPreferences("neighbour", 0), context.getSharedPreferences("neighbour_l", 0), context))
        val api = TestApi.apiService(prefs, backend)
        val repository = TestApi.authRepository(context, prefs, api)
        val email = "neighbour@example.com"
        if (backend.store.accountByEmail(email) == null) {
            val registered = TestApi.last(repository.sendOwnerRegisterRequest(SignUpRequestModel(firstName = "Omar",
                lastName = "Fahmy", email = email, mobile = "+201001234568", password = TestApi.PASSWORD, unitNumber = "A-102")))
            assertEquals(registered.message, Status.SUCCESS, registered.status)
            val code = backend.store.accountByEmail(email).extra.get("verification_code").asString
            runBlocking { api.sydeNex(code, email, FlavorParams.APP_ID) }
        }
        TestApi.last(repository.login(SignInRequestModel(username = email, email = email, password = TestApi.PASSWORD)))
        val resources = ResourceProvider(context, prefs)
        val social = SocialRepositoryImpl(api, app.mapper6.ResponseMapper(prefs, DateAndTimeUtils(prefs, resources)),
            resources, NetworkManager(context), TestApi.handleApiError(context, prefs, api), prefs)
        val post = PostCreateViewModel(prefs, resources, social)
        post.postRequest.apply {
            description = text.toRequestBody("text/plain".toMediaType())
            title = "Post".toRequestBody("text/plain".toMediaType())
            discussionType = "discussion".toRequestBody("text/plain".toMediaType())
            postCost = "  ".toRequestBody("text/plain".toMediaType())
            images = arrayListOf()
        }
        post.onTrigger()
        MainScreen.waitUntil { post.status.value == Status.SUCCESS }
    }

    private fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun text(n: SemanticsNode) = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    /**
     * Scrolls the list to its item [index], as a finger would: on home 1 is past the header (banners,
     * shortcuts, events) to the posts; on the timeline post i is item i + 1.
     */
    private fun scrollToPosts(root: View, index: Int = 1) {
        fun search(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.ScrollToIndex)) n else n.children.firstNotNullOfOrNull { search(it) }
        // Until the list has laid out the item (it composes the rows it was given when measured again).
        MainScreen.waitUntil {
            val list = composeRoots(root).firstNotNullOf { search(it.semanticsOwner.rootSemanticsNode) }
            runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index) }.isSuccess
        }
        MainScreen.idle(1)
    }

    /** The timeline's card showing [post] brought on screen: its unworded buttons in order (menu first, heart or going last). */
    private fun card(root: View, list: TimelineFragment, post: String): List<SemanticsNode> {
        scrollToPosts(root, 1 + list.viewModel.posts.value.indexOfFirst { it.description == post })
        MainScreen.waitUntil { true }
        fun button(n: SemanticsNode) = n.config.contains(SemanticsActions.OnClick) && all(n).none {
            it.config.contains(SemanticsProperties.Text) || it.config.contains(SemanticsProperties.ContentDescription) }
        var card = composeRoots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.first { text(it) == post }
        while (all(card).count(::button) < 2) card = card.parent!!
        return all(card).filter(::button)
    }

    /** The count beside the card's heart (or going) button: "" for none. */
    private fun count(root: View, list: TimelineFragment, post: String): String =
        card(root, list, post).last().let { heart -> all(heart.parent!!).let { n -> text(n[n.indexOfFirst { it.id == heart.id } + 1]) } }

    private fun tap(n: SemanticsNode) {
        n.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }

    /** Opens the menu of the card showing [post] and taps its [item]. */
    private fun menu(root: View, list: TimelineFragment, post: String, item: String) {
        tap(card(root, list, post).first())
        Finger.tap(item)
    }

    private fun shown(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }

    private fun click(view: View) {
        var v = view
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        MainScreen.idle(1)
    }

    /** The community [from] in the toolbar opens the switch sheet; its row [to] signs in there: the main screen it opens. */
    private fun switchCommunity(main: MainActivity, from: String, to: String): MainActivity {
        click(shown(main.window.decorView, from)!!)
        MainScreen.waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { shown(it, to) } != null }
        click(shown(ShadowDialog.getLatestDialog().window!!.decorView, to)!!)
        MainScreen.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val next = MainScreen.follow(main) as MainActivity
        MainScreen.waitUntil { shown(next.window.decorView, to) != null }
        return next
    }

    /** The timeline that tapping [post] on the home of [main] opens, loaded. */
    private fun timeline(main: MainActivity, post: String): TimelineFragment {
        val home = MainScreen.currentFragment(main) as HomeFragment
        MainScreen.waitUntil { home.viewModel.timelineStatus.value == Status.SUCCESS }
        MainScreen.idle(1)
        scrollToPosts(main.window.decorView)
        MainScreen.tap(main.window.decorView, post)
        val list = MainScreen.currentFragment(main) as TimelineFragment
        MainScreen.waitUntil { list.viewModel.timelineResult.value?.status == Status.SUCCESS }
        return list
    }

    @Test
    fun homeShowsThePostTheResidentCreatesAndALikeCountsOnce() {
        val main = MainScreen.signedIn(backend)
        val root = main.window.decorView

        // The home tab the flavour starts on; pulled down after a neighbour posted, it shows the
        // community's updates with that post.
        val home = MainScreen.currentFragment(main) as HomeFragment
        MainScreen.waitUntil { home.viewModel.timelineStatus.value == Status.SUCCESS }
        neighbourPosts("Lost cat near the pool")
        home.viewModel.timelineStatus.value = null
        home.viewModel.onTriggerEvent(LyveAction.Refresh.INSTANCE)
        MainScreen.waitUntil { home.viewModel.timelineStatus.value == Status.SUCCESS }
        MainScreen.idle(1)
        // The home's shortcuts open their screens.
        MainScreen.tap(root, main.getString(R.string.drawer_gate_passes))
        assertTrue(MainScreen.follow(main) is GatePassActivity)
        MainScreen.tap(root, main.getString(R.string.drawer_invoices))
        assertTrue(MainScreen.follow(main) is BillsActivity)
        assertTrue(MainScreen.shows(root, main.getString(R.string.home_community_updates)))
        assertEquals("Lost cat near the pool", home.viewModel.posts.value.first().description)
        scrollToPosts(root)
        assertTrue(MainScreen.shows(root, "Lost cat near the pool"))

        // The post → the timeline → "Create post" → type → the screen's button.
        MainScreen.tap(root, "Lost cat near the pool")
        val timeline = MainScreen.currentFragment(main) as TimelineFragment
        MainScreen.waitUntil { timeline.viewModel.timelineResult.value?.status == Status.SUCCESS }
        MainScreen.idle(1)
        MainScreen.tap(root, main.getString(R.string.home_create_post))
        val create = MainScreen.currentFragment(main) as PostCreateFragment
        MainScreen.idle(1)
        create.viewModel.title.value = "Gate 3 closes at 10 tonight"
        MainScreen.idle(1)
        MainScreen.tap(root, main.getString(R.string.post_create_title))
        MainScreen.waitUntil { MainScreen.currentFragment(main) is HomeFragment }

        // Back on home, the new post heads the community's updates.
        val again = MainScreen.currentFragment(main) as HomeFragment
        MainScreen.waitUntil { again.viewModel.timelineStatus.value == Status.SUCCESS }
        MainScreen.idle(1)
        assertEquals("Gate 3 closes at 10 tonight", again.viewModel.posts.value.first().description)
        scrollToPosts(root)
        assertTrue(MainScreen.shows(root, "Gate 3 closes at 10 tonight"))

        // On the timeline the resident likes the neighbour's post: its card counts it at once, and
        // a second tap takes the like back rather than counting it twice.
        MainScreen.tap(root, "Gate 3 closes at 10 tonight")
        val list = MainScreen.currentFragment(main) as TimelineFragment
        MainScreen.waitUntil { list.viewModel.timelineResult.value?.status == Status.SUCCESS }
        val theirs = "Lost cat near the pool"
        assertEquals("", count(root, list, theirs))
        tap(card(root, list, theirs).last())
        MainScreen.waitUntil { count(root, list, theirs) == "1" }
        tap(card(root, list, theirs).last())
        MainScreen.waitUntil { count(root, list, theirs) == "" }
    }

    @Test
    fun theManagementsPostWhoseAuthorIsNoResidentShowsOnHomeAndTheTimeline() {
        // A back end of its own, whose administrator posted as an administrator (admin_id, no user_id).
        val own = StubBackend.start()
        own.store.data("social").getAsJsonArray("posts").add(com.google.gson.JsonParser.parseString("""{"_id": "64b2a0c1e4b0a1b2c3d4f301",
            "comm_id": "64a1f0c2e4b0a1b2c3d4e501", "type": "discussion", "description": "The pool is closed on Monday",
            "author": {"admin_id": "64a1f0c2e4b0a1b2c3d4e902", "name": "Community management"}}"""))
        System.setProperty("residents.api.url", own.url())
        try {
            val main = MainScreen.signedIn(own)
            timeline(main, "The pool is closed on Monday")
            assertTrue(MainScreen.shows(main.window.decorView, "The pool is closed on Monday"))
        } finally {
            System.setProperty("residents.api.url", backend.url())
            own.stop()
        }
    }

    @Test
    fun theBayAndHeightsHomesShortcutsOpenTheirScreens() {
        var main = MainScreen.signedIn(backend)
        // The owner's units C-5 in the bay and H-3 in the heights, as adding a property records them, and the
        // documents the heights asks for, as its account setup records them (AccountSetupFromStartTest); Manage
        // properties takes the resident's communities in.
        val owner = backend.store.accountByEmail(TestApi.EMAIL)
        listOf("64a1f0c2e4b0a1b2c3d4e711", "64a1f0c2e4b0a1b2c3d4e721").forEach { if (it !in owner.unitIds) owner.unitIds.add(it) }
        owner.extra.add("documents", JsonObject().apply { add("64a1f0c2e4b0a1b2c3d4e503", JsonObject()) })
        val properties = MainScreen.openDrawerItem(main, R.id.navigation_manage_properties)
        MainScreen.waitUntil { application.preferenceHelper.myCommunities.size == 3 }
        properties.finish()

        // Each community's home shows its three shortcuts (data/community.json), and each opens its screen.
        fun opens(vararg shortcuts: Pair<Int, Class<*>>) = shortcuts.forEach { (title, screen) ->
            MainScreen.waitUntil { MainScreen.shows(main.window.decorView, main.getString(title)) }
            MainScreen.tap(main.window.decorView, main.getString(title))
            assertEquals(screen, MainScreen.follow(main).javaClass)
        }
        main = switchCommunity(main, "Marsa Baghush", "Marsa Baghush Bay")
        opens(R.string.drawer_identity_badge to MivoDorActivity::class.java, R.string.drawer_beach_passes to ValtaToActivity::class.java,
            R.string.drawer_requests_and_permissions to RequestsActivity::class.java)
        main = switchCommunity(main, "Marsa Baghush Bay", "Marsa Baghush Heights")
        opens(R.string.drawer_reservation to ReservationsActivity::class.java,
            R.string.drawer_community_info to CommunityInfoActivity::class.java, R.string.beach_conditions to LanriNorActivity::class.java)
        // Back to the first community, where this class's other tests start.
        switchCommunity(main, "Marsa Baghush Heights", "Marsa Baghush")
    }

    @Test
    fun cardMenusReportAndDeleteTheOwnerSwitchesToTheBayAndBackAndJoinsTheEventPost() {
        neighbourPosts("Bike for sale")
        var main = MainScreen.signedIn(backend)
        // The owner claimed C-5 in Marsa Baghush Bay (the add-community screen's call); Manage properties
        // takes the resident's communities in.
        runBlocking { TestApi.apiService(application.preferenceHelper, backend).addCommunity(SignUpRequestModel(
            communityId = "64a1f0c2e4b0a1b2c3d4e502", unit = "C-5")) }
        val properties = MainScreen.openDrawerItem(main, R.id.navigation_manage_properties)
        MainScreen.waitUntil { application.preferenceHelper.myCommunities.size == 2 }
        properties.finish()
        // The community's name in the toolbar opens the switch sheet: to the bay and back.
        main = switchCommunity(main, "Marsa Baghush", "Marsa Baghush Bay")
        assertEquals("64a1f0c2e4b0a1b2c3d4e502", application.preferenceHelper.getCommunityId())
        main = switchCommunity(main, "Marsa Baghush Bay", "Marsa Baghush")
        assertEquals("64a1f0c2e4b0a1b2c3d4e501", application.preferenceHelper.getCommunityId())

        // The resident posts from the timeline that a neighbour's post opens.
        val root = main.window.decorView
        timeline(main, "Bike for sale")
        MainScreen.tap(root, main.getString(R.string.home_create_post))
        MainScreen.idle(1)
        (MainScreen.currentFragment(main) as PostCreateFragment).viewModel.title.value = "Spare chairs for the party"
        MainScreen.idle(1)
        MainScreen.tap(root, main.getString(R.string.post_create_title))
        MainScreen.waitUntil { MainScreen.currentFragment(main) is HomeFragment }
        val list = timeline(main, "Spare chairs for the party")

        // The community's event post: its card shows what it costs; joining it counts the resident going on it.
        assertEquals("", count(root, list, EVENT))
        assertTrue(MainScreen.shows(root, "350 EGP"))
        tap(card(root, list, EVENT).last())
        MainScreen.waitUntil { count(root, list, EVENT) == "1" }

        // A neighbour's card's menu reports the post, which the list marks reported at once; the resident's
        // own card's menu deletes it, and the list, reloaded, no longer shows that card.
        menu(root, list, "Bike for sale", main.getString(R.string.social_post_report))
        MainScreen.waitUntil { list.viewModel.posts.value.first { it.description == "Bike for sale" }.reported }
        menu(root, list, "Spare chairs for the party", main.getString(R.string.social_delete_post))
        MainScreen.waitUntil { list.viewModel.posts.value.map { it.description }.let { "Bike for sale" in it && "Spare chairs for the party" !in it } }
        card(root, list, "Bike for sale")
        MainScreen.waitUntil { !MainScreen.shows(root, "Spare chairs for the party") }
    }
}
