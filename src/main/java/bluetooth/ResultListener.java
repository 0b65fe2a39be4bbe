package bluetooth;

/** Told the gate reader's answer to the badge: opened or refused. */
public interface ResultListener {
    /**
     * opened is true only when the credential write returned GATT_SUCCESS.
     */
    void onResult(boolean opened);
}
