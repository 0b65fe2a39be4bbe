package start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.util.DateUtils2
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.LyveAction
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateViewModel
import com.garnolio.fenrilin.repository.socail.SocialRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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

    /** WorkManager's static instance outlives each test's Application under Robolectric: cleared. */
    @After
    fun endProcess() {
        MainScreen.closeWindows()
        WorkManager.getInstance(ApplicationProvider.getApplicationContext<BaseApplication>()).cancelAllWork()
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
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
        val registered = TestApi.last(repository.sendOwnerRegisterRequest(SignUpRequestModel(firstName = "Omar",
            lastName = "Fahmy", email = email, mobile = "+201001234568", password = TestApi.PASSWORD, unitNumber = "A-102")))
        assertEquals(registered.message, Status.SUCCESS, registered.status)
        val code = backend.store.accountByEmail(email).extra.get("verification_code").asString
        runBlocking { api.sydeNex(code, email, FlavorParams.APP_ID) }
        TestApi.last(repository.login(SignInRequestModel(username = email, email = email, password = TestApi.PASSWORD)))
        val resources = ResourceProvider(context, prefs)
        val social = SocialRepositoryImpl(api, app.mapper6.ResponseMapper(prefs, DateUtils2(prefs, resources)),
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

    /** Scrolls the home list past its header (banners, shortcuts, events) to the posts, as a finger would. */
    private fun scrollToPosts(root: View) {
        fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
        fun search(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.ScrollToIndex)) n else n.children.firstNotNullOfOrNull { search(it) }
        val list = composeRoots(root).firstNotNullOf { search(it.semanticsOwner.rootSemanticsNode) }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        MainScreen.idle(1)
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

        // On the timeline the resident likes the neighbour's post: it counts once, and a second
        // tap takes the like back rather than counting it twice.
        MainScreen.tap(root, "Gate 3 closes at 10 tonight")
        val list = MainScreen.currentFragment(main) as TimelineFragment
        MainScreen.waitUntil { list.viewModel.timelineResult.value?.status == Status.SUCCESS }
        val theirs = list.viewModel.posts.value.first { it.description == "Lost cat near the pool" }
        fun likeAndReload(): Int? {
            list.viewModel.likedPost.value = null
            list.viewModel.requestLike(list.viewModel.posts.value.first { it.postId == theirs.postId })
            MainScreen.waitUntil { list.viewModel.likedPost.value != null }
            list.viewModel.timelineResult.value = null
            list.viewModel.refresh()
            MainScreen.waitUntil { list.viewModel.timelineResult.value?.status == Status.SUCCESS }
            return list.viewModel.posts.value.first { it.postId == theirs.postId }.likeCount
        }
        assertEquals(1, likeAndReload())
        assertEquals(0, likeAndReload())
    }
}
