/*
 * Drives the Bluetooth gate flow inside Robolectric: a badge's QR content is fetched through the
 * badge view model, then BluetoothAuthentication is configured and started as the tap does, and
 * shadow GATT calls play the reader. setUp must run first: it starts the back end, initialises
 * Firebase at most once per process and attaches a bare Fragment for the listeners to report
 * through. BluetoothAuthentication keeps static state (instance, context, content, authKey), so
 * tearDown clears the instance to keep tests apart. Each test ends by reading the latest toast,
 * which is how the listeners report the outcome.
 */
package com.garnolio.fenrilin.presentation.ui.gates

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils
import backend.StubBackend
import backend.TestApi
import bluetooth.BluetoothAuthentication
import callbacks.NedapFailureListener
import callbacks.NedapResultListener
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorViewModel
import com.garnolio.fenrilin.repository.management.ManagementRepositoryImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import network.NetworkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The identity badge over Bluetooth: the badge's QR content goes to the gate reader the way the badge
 * screen's tap sends it; Robolectric's Bluetooth adapter, LE scanner and GATT stand in for the
 * reader, and the screen's listeners show its answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalnetoGateTest {
    private lateinit var backend: StubBackend
    private lateinit var context: Context
    private lateinit var prefs: PreferenceHelper
    private lateinit var screen: Fragment

    @Before
    fun setUp() {
        backend = TestApi.start()
        context = ApplicationProvider.getApplicationContext()
        // FirebaseApp keeps its apps across tests in one process, and initialising the default app
        // twice throws, hence the emptiness check.
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("key").setProjectId("project").build())
        prefs = TestApi.prefs(context)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen = Fragment()
        // commitNow attaches the fragment synchronously, so it already has an activity when a
        // listener later uses it.
        activity.supportFragmentManager.beginTransaction().add(screen, "badge").commitNow()
    }

    @After
    fun tearDown() {
        // instance is static; left set, the next test would start with this run's object.
        BluetoothAuthentication.instance = null
        backend.stop()
    }

    /** The badge content, through the badge view model, the real repository and the stand-in back end. */
    private fun badgeContent(): String {
        val api = TestApi.apiService(prefs, backend)
        TestApi.signIn(context, prefs, api)
        val resources = ResourceProvider(context, prefs)
        val management = ManagementRepositoryImpl(api, app.mapper3.ResponseMapper(prefs, resources, DateAndTimeUtils(prefs, resources)),
            resources, NetworkManager(context), TestApi.handleApiError(context, prefs, api))
        val badges = MivoDorViewModel(prefs, management, resources, AnalyticsLogger(prefs))
        // Polls with a 10 s deadline: each pass drains the main looper, where the view model's
        // coroutines resume, then sleeps 20 ms so network threads can answer.
        val end = System.currentTimeMillis() + 10_000
        while (badges.badgeItems.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
        // The first badge's content is what the reader must receive; !! fails the test if the back
        // end sends none.
        return badges.badgeItems.first().content!!
    }

    /** The tap's sequence once permissions, Bluetooth and location are on: scan, then connect after 2 s. */
    private fun tap(content: String): BluetoothAuthentication {
        // The new object becomes the static instance before listeners, content and scan are set,
        // so anything reaching through BluetoothAuthentication.instance finds this one.
        val auth = BluetoothAuthentication().also { BluetoothAuthentication.instance = it }
        BluetoothAuthentication.context = context
        auth.resultListener = NedapResultListener(screen)
        auth.failureListener = NedapFailureListener(screen)
        BluetoothAuthentication.content = content
        BluetoothAuthentication.authKey = "YOUR_AUTH_KEY"
        auth.scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
        auth.devices.clear()
        // finishScan is posted 2000 ms ahead and runs only when a test advances the main looper
        // clock by that much, as each test does with idleFor.
        auth.handler.postDelayed({ auth.finishScan() }, 2000L)
        auth.scanner.startScan(auth.scanCallback)
        return auth
    }

    private fun adapterOn() {
        val adapter = context.getSystemService(BluetoothManager::class.java).adapter
        // Switches the shadow adapter on, since the tap's sequence begins after Bluetooth is
        // already enabled.
        shadowOf(adapter).setEnabled(true)
    }

    @Test
    fun theReaderTakesTheBadgeAndTheScreenSaysTheGateIsOpen() {
        val content = badgeContent()
        adapterOn()
        // The same address is used for the scan result and the connection, so the device the scan
        // hears is the one connected.
        val reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        val service = BluetoothGattService(BluetoothAuthentication.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val credential = BluetoothGattCharacteristic(BluetoothAuthentication.CREDENTIAL_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        // The credential characteristic is writable; the service is offered only after connecting,
        // through addDiscoverableService.
        service.addCharacteristic(credential)

        // The reader advertises nearby.
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(ScanResult(reader, null, -60, 0L))
        // The result is queued before tap, so the scan started inside tap has a reader to report.
        val auth = tap(content)
        // Advancing 2 s runs finishScan; auth.gatt is read only after this, so it must not happen
        // earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        // The reader answers the connection, shows its service and acknowledges the write.
        val gatt = auth.gatt!!
        shadowOf(gatt).addDiscoverableService(service)
        // After the connection notice and an idle looper, the app discovers the service and writes
        // the credential.
        shadowOf(gatt).notifyConnection(reader.address)
        shadowOf(Looper.getMainLooper()).idle()

        // The payload is the auth key, a newline, then the badge content, in that order.
        assertEquals("YOUR_AUTH_KEY\n$content", String(shadowOf(gatt).latestWrittenBytes!!))
        assertEquals(context.getString(com.garnolio.marsaBaghush.R.string.galneto_gate_opened), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun whenTheReaderHeardCannotBeConnectedTheScreenSaysSo() {
        adapterOn()
        val reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(ScanResult(reader, null, -60, 0L))
        // The content is never written here because the connection fails, so no back-end badge is
        // needed.
        val auth = tap("ID:someone")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        // The reader heard by the scan can't be reached: the stack reports the connection attempt as
        // disconnected, with the stack's connection-failure status.
        auth.gattCallback.onConnectionStateChange(auth.gatt!!, 133, BluetoothProfile.STATE_DISCONNECTED)
        shadowOf(Looper.getMainLooper()).idle()

        // A failed connection gives the same not-in-range message as an empty scan in the next
        // test.
        assertEquals(context.getString(com.garnolio.marsaBaghush.R.string.galneto_not_in_range), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withNoReaderInRangeTheScreenSaysSo() {
        adapterOn()
        // No scan result is queued, so when finishScan runs after 2 s it has no reader to connect
        // to.
        tap("ID:someone")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(context.getString(com.garnolio.marsaBaghush.R.string.galneto_not_in_range), ShadowToast.getTextOfLatestToast())
    }
}
