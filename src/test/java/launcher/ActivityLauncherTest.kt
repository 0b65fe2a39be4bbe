/*
 * Checks the openActivity extension and ActivityLauncher's start helpers by reading the intent
 * each one starts from a bare activity through Robolectric's shadow.
 */
package launcher

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ActivityLauncherTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Robolectric hands back each started intent once, so every test reads the intent from its own
     * launch.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun extrasReachTheTargetAndTheTaskIsKept() {
        activity.openActivity(Activity::class.java, bundleOf("type" to "web_preview", "url" to "u"))
        val intent = started()
        assertEquals(Activity::class.java.name, intent.component!!.className)
        assertEquals("web_preview", intent.getStringExtra("type"))
        assertEquals("u", intent.getStringExtra("url"))
        // A plain launch leaves FLAG_ACTIVITY_CLEAR_TASK off, so the current task is kept.
        assertFalse(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun clearingLaunchStartsANewTaskInPlaceOfTheOld() {
        ActivityLauncher.startScreenClearingTask(activity, Activity::class.java, null)
        val flags = started().flags
        // The flags must be exactly NEW_TASK with CLEAR_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, flags)
    }

    @Test
    fun defaultMaskLeavesOutTheExtras() {
        ActivityLauncher.startScreenWithFlags(activity, Activity::class.java, bundleOf("a" to 1), true, 2)
        // With these arguments, the started intent carries no extras even though a bundle was
        // passed.
        assertNull(started().extras)
    }
}
