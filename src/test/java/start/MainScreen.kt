package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginFragment
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.google.android.material.navigation.NavigationView
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The started app with a signed-in resident, for the jobs' start-level tests: the owner of A-101
 * registered, gave back the code the service e-mailed and signed in on this device, then the app
 * is launched from its launcher as [StartApp.launch] does and lands on the main screen. The steps
 * after it are a resident's: open a drawer item, tap what the screen shows.
 * The test class starts the back end (as StartTest does) and passes it in.
 */
object MainScreen {

    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Registers the resident through the app's own repository (once per back end), then launches the app and signs in
     * on its login screen as StartTest does (enabling biometric sign-in when offered).
     */
    fun signedIn(backend: StubBackend): MainActivity {
        // Sign-in runs before the launch, whose login screen needs the network.
        TestApi.online(app)
        val prefs = app.preferenceHelper
        val api = TestApi.apiService(prefs, backend)
        // The back end outlives tests in a class, so the account is registered only once per back
        // end.
        if (backend.store.accountByEmail(TestApi.EMAIL) == null) {
            val repository = TestApi.authRepository(app, prefs, api)
            TestApi.last(repository.sendOwnerRegisterRequest(SignUpRequestModel(
                firstName = "Nadia", lastName = "Saleh", email = TestApi.EMAIL, mobile = "+201001234567",
                password = TestApi.PASSWORD, unitNumber = "A-101")))
            val code = backend.store.accountByEmail(TestApi.EMAIL).extra.get("verification_code").asString
            runBlocking { api.sydeNex(code, TestApi.EMAIL, FlavorParams.APP_ID) }
            // Signed in once (the first sign-in's steps are FirstLoginJobsTest's) and out again.
            TestApi.last(repository.login(SignInRequestModel(username = TestApi.EMAIL, email = TestApi.EMAIL, password = TestApi.PASSWORD)))
            // Clears the session, so the launch starts on the login screen.
            prefs.clearSavedData()
        }
        val screen = StartApp.launch() as FragmentActivity
        val login = currentFragment(screen) as LoginFragment
        login.viewModel.email.value = TestApi.EMAIL
        login.viewModel.password.value = TestApi.PASSWORD
        login.viewModel.onLoginClick()
        // Sign-in ends either in the biometric sheet or in a started activity.
        waitUntil { login.viewModel.showBiometricBottomSheet.value || shadowOf(screen).peekNextStartedActivity() != null }
        if (login.viewModel.showBiometricBottomSheet.value) tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.enable))
        // Enabling biometrics also ends in a started activity; this waits for it.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        return follow(screen) as MainActivity
    }

    /** Taps the side menu's item [itemId]; returns the activity it opened, or [main] when it stayed there. */
    fun openDrawerItem(main: MainActivity, itemId: Int): Activity {
        // Triggers the item's action as a tap would, without opening the drawer.
        main.findViewById<NavigationView>(R.id.drawer_nav_view).menu.performIdentifierAction(itemId, 0)
        return follow(main)
    }

    /** Follows the activities that [from] started until a screen stays, as Android would show them. */
    fun follow(from: Activity): Activity {
        var activity = from
        idle(1)
        while (true) {
            // Follows the chain of started screens. Taking the next started activity consumes it,
            // so each one is built only once.
            val next = shadowOf(activity).nextStartedActivity ?: break
            // Works only with explicit intents: each started activity must name its component.
            val target = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            // setup() takes the activity through create, start and resume, as a launch would.
            activity = Robolectric.buildActivity(target, next).setup().get()
            idle(1)
        }
        return activity
    }

    /** The fragment the activity's navigation host shows now. */
    fun currentFragment(activity: Activity): Fragment {
        val manager = (activity as FragmentActivity).supportFragmentManager
        // The first NavHostFragment is taken as the screen's host.
        val host = manager.fragments.filterIsInstance<NavHostFragment>().first()
        // The navigation host's primary fragment is its current destination.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Lets the main looper run for [seconds] of the app's time, as the device's clock would pass. */
    fun idle(seconds: Long) = StartApp.pass(seconds)

    /**
     * Waits (the back end answers on its own threads) until [done] holds, or fails after 20 s. Each round
     * measures and places the windows' Compose roots, as a frame would: Robolectric draws no frames, and a
     * lazy list composes the rows it was given only when it is measured again.
     */
    fun waitUntil(done: () -> Boolean) {
        // Wall-clock time: back-end answers arrive on real threads, not on the looper's clock.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // Laid out before the check, so the condition sees rows composed from the latest
            // state.
            layOut()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "the screen did not get there in 20 s" }
            Thread.sleep(50)
            // State written off the main thread reaches the recomposer only once apply
            // notifications are sent.
            Snapshot.sendApplyNotifications()
            // Advances the main looper 100 ms of app time per round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Every window the app shows now (activities, dialogs, menus), topmost first. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        // Reflection on WindowManagerGlobal's list of views, kept in the order the windows were
        // added.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // A copy, reversed so the topmost window comes first. Removing windows later leaves this
        // list unchanged.
        return views.toList().reversed()
    }

    /**
     * Takes every window off the screen, as the system does when the app's process ends: Robolectric forgets
     * them at a test's end without detaching them, and their compositions would go on observing state (and
     * recomposing) in the next test.
     */
    fun closeWindows() {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // The second argument asks for immediate removal.
        val remove = global.javaClass.getMethod("removeView", View::class.java, Boolean::class.javaPrimitiveType)
        // A popup or dialog may already be on its way out with its activity.
        windows().forEach { runCatching { remove.invoke(global, it, true) } }
    }

    /**
     * A start test's end: its windows taken off ([closeWindows]); WorkManager's static instance, which outlives each
     * test's Application under Robolectric, cleared, so the next Application starts its own as a new process would.
     */
    fun endProcess() {
        closeWindows()
        // Work is cancelled before the static instances are cleared, while they still point at it.
        WorkManager.getInstance(app).cancelAllWork()
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layOut() {
        // Only attached roots are measured; a detached root has no window to lay out in.
        windows().flatMap { composeRoots(it) }.forEach { if ((it as View).isAttachedToWindow) it.measureAndLayoutForTest() }
    }

    private fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the Compose element that shows [label] in the window of [root], as a finger would. */
    fun tap(root: View, label: String) {
        val node = find(root, label) ?: error("nothing to tap shows \"$label\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs what the tap posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether some Compose element in [root]'s window shows [text]. */
    fun shows(root: View, text: String): Boolean = find(root, text, clickable = false) != null

    private fun find(root: View, label: String, clickable: Boolean = true): SemanticsNode? {
        // A tap target is a clickable node whose text or description equals the label, or whose
        // direct child's text does. With clickable false, any node whose own text or description
        // matches.
        fun matches(n: SemanticsNode) = (!clickable || n.config.contains(SemanticsActions.OnClick)) &&
            (n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } ||
                n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains(label) ||
                (clickable && n.children.any { c -> c.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }))
        fun search(n: SemanticsNode): SemanticsNode? = if (matches(n)) n else n.children.firstNotNullOfOrNull { search(it) }
        // The first match, depth-first over the windows' roots under the given view.
        return composeRoots(root).firstNotNullOfOrNull { search(it.semanticsOwner.rootSemanticsNode) }
    }
}
