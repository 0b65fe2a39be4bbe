package bluetooth;

import android.bluetooth.BluetoothDevice;

/** Told of each gate reader the scan hears. */
public interface ScanListener {
    /**
     * Called once per device per scan. rssi comes from that device's first result.
     */
    void onDeviceFound(BluetoothDevice device, int rssi);
}
