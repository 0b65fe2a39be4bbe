package start

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.rx.RxBus
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.discover.DiscoverActivity
import com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsFragment
import com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverFragment
import com.garnolio.marsaBaghush.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Discover from the start: a signed-in resident opens the discover tab, taps the Restaurants category,
 * opens Blue Fish's details and marks it favourite; the toolbar's favourites action then lists it, and
 * its Remove takes it out again (on the screen and at the back end).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DiscoverFromStartTest {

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

    /** WorkManager's static instance outlives each test's Application under Robolectric: cleared. */
    @After
    fun endProcess() {
        MainScreen.endProcess()
    }

    private val BLUE_FISH = "5f1a00000000000000000601"

    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun residentFavouritesAListingFromItsDetailsAndRemovesItFromFavourites() {
        val main = MainScreen.signedIn(backend)
        // The tab is selected directly on the bottom navigation rather than by a tap.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_discover
        MainScreen.idle(1)
        assertTrue(MainScreen.currentFragment(main) is DiscoverFragment)
        // The categories and the deals of the listings that carry one.
        MainScreen.waitUntil { Finger.shows("Restaurants") && Finger.shows("Pharmacies") && Finger.shows(app.getString(R.string.discover_offers_deals)) }
        Finger.tap("Restaurants")
        // The activity the main screen started from the category tap.
        val discover = MainScreen.follow(main) as DiscoverActivity
        MainScreen.waitUntil { Finger.shows("Blue Fish") && Finger.shows("City Grill") }
        Finger.tap("Blue Fish")
        MainScreen.waitUntil { MainScreen.currentFragment(discover) is ZalvoTecDetailsFragment && Finger.shows("Seafood by the marina") }
        // The details screen tells the app's other screens through RxBus once the back end took it.
        val reported = mutableListOf<Pair<String, Boolean>>()
        // Subscribed before the tap, so a report sent as soon as the back end answers is not
        // missed.
        val watch = RxBus.getFavoriteItemState().subscribe { reported.add(it) }
        // The favourite card: the last of the three unlabelled cards after "Visit website".
        tapClickable(app.getString(R.string.discover_visit_website), 3)
        MainScreen.waitUntil { reported.isNotEmpty() }
        watch.dispose()
        // Exactly one report, carrying the listing's id and true (now a favourite).
        assertEquals(listOf(BLUE_FISH to true), reported)

        // Back to the main screen, whose toolbar action opens the favourites.
        discover.onBackPressedDispatcher.onBackPressed()
        discover.onBackPressedDispatcher.onBackPressed()
        MainScreen.idle(1)
        assertTrue(discover.isFinishing)
        // The toolbar action is labelled as the favourites it opens.
        assertEquals(app.getString(R.string.discover_favorites), (actionItem(main.window.decorView, R.id.navigation_discover) as ActionMenuItemView).itemData.title)
        actionItem(main.window.decorView, R.id.navigation_discover)!!.performClick()
        val favourites = MainScreen.follow(main) as DiscoverActivity
        assertTrue(MainScreen.currentFragment(favourites) is ZalvoTecFavouriteFragment)
        // (The closed listing's window stays in Robolectric's list: only the favourites' window is read.)
        val shown = favourites.window.decorView
        // Reads only this window, since the finished listing's window is still listed and shows
        // "Blue Fish" too.
        MainScreen.waitUntil { MainScreen.shows(shown, "Blue Fish") }
        assertFalse(MainScreen.shows(shown, "City Grill"))
        // The heart above the card's "Remove from favorites".
        tapClickable(app.getString(R.string.discover_remove), -1)
        MainScreen.waitUntil { !MainScreen.shows(shown, "Blue Fish") }
        val api = TestApi.apiService(app.preferenceHelper, backend)
        // The removal reached the back end as well: it lists no favourites.
        assertTrue(runBlocking { api.getZalvoTecFavorites() }.businessListingsFavourite.isEmpty())
    }

    private fun nodes(): List<SemanticsNode> {
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The unmerged tree, so each clickable keeps its own node and its own place in the order
        // tapClickable counts.
        return MainScreen.windows().flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Taps the [step]th clickable element after (or, negative, before) the one showing [label], in screen order. */
    private fun tapClickable(label: String, step: Int) {
        val all = nodes()
        // The first node in tree order whose Text equals the label; content descriptions are not
        // matched.
        val at = all.indexOfFirst { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }
        check(at >= 0) { "nothing shows \"$label\"" }
        val clickable = { n: SemanticsNode -> n.config.contains(SemanticsActions.OnClick) }
        // Step 3 takes index 2 of the clickables after the label; step -1 takes the last clickable
        // before it. Step 0 or a step past the end throws IndexOutOfBoundsException.
        val node = if (step > 0) all.drop(at + 1).filter(clickable)[step - 1] else all.take(at).filter(clickable).reversed()[-step - 1]
        node.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }

    /** The toolbar's action button for menu item [id]. */
    private fun actionItem(v: View, id: Int): View? = if (v is ActionMenuItemView && v.itemData.itemId == id) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { actionItem(g.getChildAt(it), id) } }
}
