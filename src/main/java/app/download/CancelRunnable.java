/*
 * Cancels a download from a runnable: notifies the request's callback if one is set, then drops
 * the callback and removes the request's id from the registry's active requests.
 */
package app.download;

import app.core.RequestRegistry;
import app.params.DownloadCallback;

public final class CancelRunnable implements Runnable {

    public final DownloadRequest request;

    public CancelRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        DownloadCallback callback = request.connection;
        if (callback != null) {
            callback.onCancel();
        }
        request.connection = null;
        RequestRegistry.getInstance().activeRequests.remove(Integer.valueOf(request.downloadId));
    }
}
