package app.callbacks;

/**
 * Listener told when a connection opens and when it closes.
 */
public interface ConnectionListener {
	/**
	 * notify the listener that the connection is established
	 */
	void onConnected();

	/**
	 * notify the listener that the connection is closed
	 */
	void onDisconnected();
}
