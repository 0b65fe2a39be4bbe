/*
 * Holds a download request in a Runnable whose run method takes no action on it.
 */
package app.download;

public final class CompleteRunnable implements Runnable {

    public final DownloadRequest request;

    public CompleteRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        // Nothing to notify.
    }
}
