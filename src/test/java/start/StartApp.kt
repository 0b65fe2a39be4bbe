package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.runtime.snapshots.Snapshot
import backend.StubBackend
import com.garnolio.fenrilin.presentation.ui.splash.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the stand-in back end, points the app at it, launches the app
 * from its manifest as Android would — the Application (BaseApplication), then the launcher
 * activity — lets the splash do its work, follows it to the screen it opens and saves a screenshot
 * of that screen in target/start-screen.png, printing the activity and the path.
 *
 *     mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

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

        /** Runs the main looper for [seconds] of the app's time, as the device's clock would pass. */
        fun pass(seconds: Long) {
            // Steps of 100 ms: pass(3) runs 30 of them.
            repeat((seconds * 10).toInt()) {
                // Sent each frame on a device by Compose's global snapshot manager, whose loop on the main
                // looper does not outlive a test's looper under Robolectric: state written off the screen's
                // composition (a view model's) would otherwise never recompose it in the next test.
                Snapshot.sendApplyNotifications()
                // Advances Robolectric's clock by 100 ms and runs whatever falls due in that time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }

        /**
         * Compose's main-thread dispatcher is made once per JVM, while Robolectric gives each test a fresh
         * looper queue: a dispatch it had posted when the previous test ended is lost, and it would wait for
         * it forever (no screen would recompose). Posted again, as its own callback would be.
         */
        private fun wakeCompose() {
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            // Read by reflection from the dispatcher's private field, so a rename of that field
            // breaks this line.
            val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main)
            // Posted both ways, as a message and as a frame callback, since either may be the one
            // the dispatcher is waiting for.
            Handler(Looper.getMainLooper()).post(callback as Runnable)
            main.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }

        /** Launches the manifest's launcher activity and follows what it opens until a screen stays. */
        fun launch(): Activity {
            wakeCompose()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.garnolio.marsaBaghush", SplashActivity::class.java.name)
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
            // Three seconds of app time for the splash to decide which screen comes next.
            pass(3)
            while (true) {
                // Each activity the current one starts is built and set up in turn. The loop ends
                // at the first activity that starts nothing.
                val next = shadowOf(activity).nextStartedActivity ?: break
                val target = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(target, next).setup().get()
                pass(2)
            }
            return activity
        }

        /** Draws the activity's window into a PNG file under target/. */
        fun screenshot(activity: Activity, file: File): File {
            val view = activity.window.decorView
            // createBitmap throws on a zero width or height, so a window not laid out yet still
            // yields a 1 × 1 image.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            // PNG is lossless, so the quality of 100 has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }

    @Test
    fun start() {
        val activity = launch()
        val file = screenshot(activity, File("target/start-screen.png").absoluteFile)
        println("[start] back end: ${backend.url()}")
        println("[start] activity: ${activity.javaClass.name}")
        println("[start] screenshot: ${file.path}")
    }
}
