package scanning;

import android.bluetooth.BluetoothDevice;

import bluetooth.ScanListener;

/** Installed while the badge screen is paused: readers heard are not reported. */
public final class IdleScanListener implements ScanListener {
    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi) {
    }
}
