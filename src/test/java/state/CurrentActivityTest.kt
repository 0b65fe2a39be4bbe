/*
 * Checks under Robolectric, with a plain Application configured, that currentActivity returns an
 * Activity given itself, finds it through nested ContextWrappers, and gives null for the
 * application context.
 */
package state

import android.app.Activity
import android.content.ContextWrapper
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CurrentActivityTest {

    @Test
    fun findsTheActivityBehindWrappedContexts() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()

        assertSame(activity, currentActivity(activity))
        // Two wrapper layers show that the search unwraps more than one level.
        assertSame(activity, currentActivity(ContextWrapper(ContextWrapper(activity))))
        assertNull(currentActivity(activity.applicationContext))
    }
}
