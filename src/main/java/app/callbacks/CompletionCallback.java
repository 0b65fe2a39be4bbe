/*
 * Single-method callback signalling that an operation finished, with no result.
 */
package app.callbacks;

public interface CompletionCallback {
	void onCompleted();
}
