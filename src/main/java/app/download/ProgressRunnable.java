/*
 * Holds a download request in a Runnable whose run method takes no action on it.
 */
package app.download;

public final class ProgressRunnable implements Runnable {

    public final DownloadRequest request;

    public ProgressRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        // Nothing to notify.
    }
}
