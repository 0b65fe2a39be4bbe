package bluetooth;

/** Told each step of the exchange with the gate reader (see BluetoothAuthentication's STATUS_ values). */
public interface StatusListener {
    /**
     * status is a STATUS_ constant. Gatt steps arrive on the Bluetooth callback thread and are not
     * posted to the main thread.
     */
    void onStatus(int status);
}
