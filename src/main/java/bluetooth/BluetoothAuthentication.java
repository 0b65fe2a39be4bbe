/*
 * Runs one Bluetooth LE exchange with a gate reader. scanCallback collects each newly heard device
 * into devices and reports it with its signal strength. finishScan stops the scan and connects to
 * the first device heard. gattCallback then discovers services, writes the bytes from credential()
 * and closes the link. Every failure path also closes the link and posts to failureListener on the
 * main thread, and the reader's answer goes to resultListener. The static context, authKey and
 * content are shared and must be set before finishScan runs.
 */
package bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import callbacks.IdleFailureListener;
import callbacks.IdleResultListener;
import callbacks.IdleStatusListener;
import scanning.IdleScanListener;

/**
 * Opens the gate over Bluetooth LE with the identity badge: scans for the gate reader, connects to
 * the one heard, writes the key and the badge's QR content to the reader's credential
 * characteristic, and reports the reader's answer. One shared instance; the badge screen installs
 * its listeners while it is in the foreground and idle ones when paused.
 */
@SuppressLint("MissingPermission")
public final class BluetoothAuthentication {
    /** The gate reader's service and the characteristic that takes the credential. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fe10-0000-1000-8000-00805f9b34fb");
    public static final UUID CREDENTIAL_UUID = UUID.fromString("0000fe11-0000-1000-8000-00805f9b34fb");

    /**
     * These codes go to statusListener.onStatus: finishScan sends CONNECTING, then gattCallback
     * sends CONNECTED, SENDING and DISCONNECTED as the link progresses.
     */
    public static final int STATUS_SCANNING = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_SENDING = 3;
    public static final int STATUS_DISCONNECTED = 4;

    /**
     * credential() concatenates authKey and content as they stand at discovery time, so a null
     * value is written as the text null.
     */
    public static BluetoothAuthentication instance;
    public static Context context;
    public static String content;
    public static String authKey;

    /**
     * finishScan stops the scan only when this is non-null.
     */
    public BluetoothLeScanner scanner;
    /**
     * The idle defaults give callbacks something to call before the screen installs its own
     * listeners.
     */
    public ScanListener scanListener = new IdleScanListener();
    public ResultListener resultListener = new IdleResultListener();
    public StatusListener statusListener = new IdleStatusListener();
    public FailureListener failureListener = new IdleFailureListener();
    /** The readers heard by the current scan, in the order heard. */
    public final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Main-looper handler; GATT callbacks post results and failures through it so listeners run on
     * the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BluetoothGatt gatt;

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // contains compares by device address, so a reader that advertises many times is added
            // and reported once.
            if (device != null && !devices.contains(device)) {
                devices.add(device);
                scanListener.onDeviceFound(device, result.getRssi());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            failureListener.onFailure();
        }
    };

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Only a connected link can discover services, and the write waits for that discovery.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                statusListener.onStatus(STATUS_CONNECTED);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Any disconnect, at whatever stage, closes the connection and ends the attempt as
                // a failure.
                statusListener.onStatus(STATUS_DISCONNECTED);
                g.close();
                handler.post(() -> failureListener.onFailure());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            BluetoothGattCharacteristic credential = service == null ? null : service.getCharacteristic(CREDENTIAL_UUID);
            if (status != BluetoothGatt.GATT_SUCCESS || credential == null) {
                // Not a gate reader, or it doesn't offer the credential characteristic.
                g.close();
                handler.post(() -> failureListener.onFailure());
                return;
            }
            statusListener.onStatus(STATUS_SENDING);
            // The payload is built now, from the key and content current at this moment.
            credential.setValue(credential());
            // The default write type asks for a response, which is what makes
            // onCharacteristicWrite report the reader's status.
            credential.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            // A false return means the write was not started and no write callback will follow, so
            // failure is reported here.
            if (!g.writeCharacteristic(credential)) {
                g.close();
                handler.post(() -> failureListener.onFailure());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // Writes to other characteristics are ignored.
            if (!CREDENTIAL_UUID.equals(characteristic.getUuid())) return;
            g.close();
            // The reader acknowledges the write when it accepts the badge and opens the gate.
            handler.post(() -> resultListener.onResult(status == BluetoothGatt.GATT_SUCCESS));
        }
    };

    /** The bytes written to the reader: the key, a new line, then the badge's QR content. */
    public static byte[] credential() {
        // For example, key K1 and content Q give the UTF-8 bytes of "K1\nQ".
        return (authKey + "\n" + content).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Runs when the scan period is over: stops the scan and connects to the first reader heard;
     * with none heard the gate is out of range.
     */
    public void finishScan() {
        // The scan is stopped before connecting.
        if (scanner != null) scanner.stopScan(scanCallback);
        if (devices.isEmpty()) {
            failureListener.onFailure();
            return;
        }
        statusListener.onStatus(STATUS_CONNECTING);
        // With autoConnect false this is a direct, one-time connection attempt, and the handle is
        // kept in gatt.
        gatt = devices.get(0).connectGatt(context, false, gattCallback);
    }
}
