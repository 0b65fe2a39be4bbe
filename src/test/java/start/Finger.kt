package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import android.webkit.MimeTypeMap
import androidx.test.core.app.ApplicationProvider
import com.garnolio.fenrilin.presentation.base.BaseApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The screen as a finger and keyboard reach it: every window the app shows (activity, dialogs,
 * menus), read through Compose's semantics.
 */
object Finger {

    /**
     * Merged nodes carry their children's texts and actions, which tapping needs. Unmerged nodes
     * keep each text in its own node, which shows and type read.
     */
    private fun roots(merged: Boolean): List<SemanticsNode> {
        fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
        return MainScreen.windows().flatMap { composeRoots(it) }.map {
            if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode
        }
    }

    /**
     * Pre-order and lazy: a parent comes before its children, and the search stops at the first
     * match.
     */
    private fun all(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { all(it) }

    /**
     * Whole-string equality, never a substring. Editable text counts as well, so a typed value is
     * matched.
     */
    private fun says(n: SemanticsNode, text: String) =
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } ||
            n.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text == text ||
            n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains(text)

    fun shows(text: String) = roots(false).any { r -> all(r).any { says(it, text) } }

    /** Taps the topmost clickable element that shows [label]. */
    fun tap(label: String) {
        // Matches the node's own text or a direct child's. Windows come in MainScreen's order,
        // nodes in tree order.
        val node = roots(true).firstNotNullOfOrNull { r ->
            all(r).firstOrNull { it.config.contains(SemanticsActions.OnClick) && (says(it, label) || it.children.any { c -> says(c, label) }) }
        } ?: error("nothing to tap shows \"$label\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }

    /** Taps the clickable element showing [label] that sits closest to the text [row] (in the same row). */
    fun tapNear(row: String, label: String) {
        fun steps(n: SemanticsNode): Int {
            var up: SemanticsNode? = n
            var count = 0
            // Climbs until an ancestor whose subtree shows [row]. The count is the number of
            // levels climbed, and a node under no such ancestor gets Int.MAX_VALUE.
            while (up != null && all(up).none { says(it, row) }) { up = up.parent; count++ }
            return if (up == null) Int.MAX_VALUE else count
        }
        // On a tie, minByOrNull keeps the first node found.
        val node = roots(true).flatMap { r -> all(r).filter { it.config.contains(SemanticsActions.OnClick) && says(it, label) }.toList() }
            .minByOrNull(::steps) ?: error("nothing to tap shows \"$label\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }

    /** Types [text] into the field labelled [label]. */
    fun type(label: String, text: String) {
        // The label may sit anywhere inside the field's subtree, as a placeholder or label does.
        val field = roots(false).firstNotNullOfOrNull { r ->
            all(r).firstOrNull { it.config.contains(SemanticsActions.SetText) && all(it).any { n -> says(n, label) } }
        } ?: error("no field \"$label\"")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        MainScreen.idle(1)
    }

    /** A JPEG in the app's cache, offered through the app's file provider as a gallery would offer it. */
    fun photo(fileName: String): Uri {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // Robolectric's MimeTypeMap starts empty. Without this mapping the file's type would not
        // resolve to image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        // Cleared first so the provider reads its roots under this test's data folder.
        forgetFileProviderRoots()
        Robolectric.buildContentProvider(FileProvider::class.java).create(android.content.pm.ProviderInfo().apply {
            // This authority must match the one passed to getUriForFile below.
            authority = "com.garnolio.marsaBaghush.provider"; grantUriPermissions = true; packageName = app.packageName
            name = FileProvider::class.java.name })
        val file = File(app.cacheDir, fileName)
        // A 30x40 black RGB image, written as real JPEG bytes.
        ImageIO.write(BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "jpg", file)
        return FileProvider.getUriForFile(app, "com.garnolio.marsaBaghush.provider", file)
    }

    /** The system's picker that [screen] started hands back [photo]; screens started for a result earlier in the run are passed over. */
    fun pickFromGallery(screen: Activity, photo: Uri) {
        var picker: ShadowActivity.IntentForResult? = null
        MainScreen.waitUntil {
            // Entries that are not the picker are discarded. When the list runs dry, the loop
            // breaks and waitUntil retries.
            while (picker == null) {
                val next = shadowOf(screen).nextStartedActivityForResult ?: break
                if (next.intent.action == Intent.ACTION_GET_CONTENT) picker = next
            }
            picker != null
        }
        // The wait returned only once a picker was found, so the !! holds.
        shadowOf(screen).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().setData(photo))
    }

    /** FileProvider keeps the roots it read (under one test's data folder) in a static cache for the JVM: emptied. */
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
}
