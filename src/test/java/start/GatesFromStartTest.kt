package start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.beach_pass.ValtaToActivity
import com.garnolio.fenrilin.presentation.ui.gate_pass.GatePassActivity
import com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassFragment
import com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrFragment
import com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrFragment as BeachQrFragment
import com.garnolio.marsaBaghush.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Issue 12's jobs from the started app: the signed-in resident on the main screen opens the side
 * menu's item and works the screens it opens by typing and tapping, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GatesFromStartTest {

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

    /** WorkManager's static instance outlives each test's Application (see StartTest). */
    @After
    fun endProcess() {
        WorkManager.getInstance(app).cancelAllWork()
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun aResidentCreatesAGatePassFromTheSideMenuAndItsQrOpens() {
        val main = MainScreen.signedIn(backend)
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_gate_passes)
        assertEquals(GatePassActivity::class.java, screen.javaClass)
        MainScreen.waitUntil { shows(app.getString(R.string.beach_pass_empty)) }

        tap(app.getString(R.string.gate_pass_create))
        val create = MainScreen.currentFragment(screen) as CreateGatePassFragment
        MainScreen.waitUntil { create.viewModel.passTypeItems.isNotEmpty() }
        // The duration menu is a popup, which re-reads its place every frame and never lets the
        // test's clock settle here: the choice is made as its item's tap makes it.
        create.viewModel.selectedDuration.value = "Week"
        type(app.getString(R.string.manage_users_end_date_dialog_choose_start_date),
            LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        type(app.getString(R.string.gate_pass_visitor_name), "Omar Fathy")
        if (shows(app.getString(R.string.gate_pass_national_id)))
            type(app.getString(R.string.gate_pass_national_id), "29001011234567")
        tap(app.getString(R.string.gate_pass_generate_pass))
        // The pass is made: its QR screen opens.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is QrFragment }
    }

    @Test
    fun aResidentCreatesABeachPassFromTheSideMenuAndItsQrOpens() {
        val main = MainScreen.signedIn(backend)
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_beach_passes)
        assertEquals(ValtaToActivity::class.java, screen.javaClass)
        MainScreen.waitUntil { shows(app.getString(R.string.beach_pass_empty)) }

        tap(app.getString(R.string.beach_pass_create))
        type(app.getString(R.string.manage_users_end_date_dialog_choose_start_date),
            LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        type(app.getString(R.string.beach_pass_visitor_name), "Laila Adel")
        tap(app.getString(R.string.beach_pass_generate_pass))
        // The pass is made: its QR screen opens.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is BeachQrFragment }
    }

    // The screen as a finger and keyboard reach it: every window the app shows (activity, dialogs,
    // menus), read through Compose's semantics.

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.toList().reversed()
    }

    private fun roots(merged: Boolean): List<SemanticsNode> {
        fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
        return windows().flatMap { composeRoots(it) }.map {
            if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode
        }
    }

    private fun all(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { all(it) }

    private fun says(n: SemanticsNode, text: String) =
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } ||
            n.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text == text ||
            n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains(text)

    private fun shows(text: String) = roots(false).any { r -> all(r).any { says(it, text) } }

    /** Taps the topmost clickable element that shows [label]. */
    private fun tap(label: String) {
        val node = roots(true).firstNotNullOfOrNull { r ->
            all(r).firstOrNull { it.config.contains(SemanticsActions.OnClick) && (says(it, label) || it.children.any { c -> says(c, label) }) }
        } ?: error("nothing to tap shows \"$label\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }

    /** Types [text] into the field labelled [label]. */
    private fun type(label: String, text: String) {
        val field = roots(false).firstNotNullOfOrNull { r ->
            all(r).firstOrNull { it.config.contains(SemanticsActions.SetText) && all(it).any { n -> says(n, label) } }
        } ?: error("no field \"$label\"")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        MainScreen.idle(1)
    }
}
