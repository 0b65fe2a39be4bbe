package scanlisteners;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import bluetooth.ScanListener;

/** Installed while the badge screen shows: each reader heard is logged with its signal strength. */
public final class DefaultScanListener implements ScanListener {
    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi) {
        Log.d("Galneto", "gate reader " + device.getAddress() + " rssi " + rssi);
    }
}
