/*
 * Holds the state of one download: URL, target directory and file name, timeouts, progress
 * counters, status, future and the callback to notify. It reports failure and start through the
 * shared callback executor. The constructor copies the builder fields and writes default timeouts
 * into the shared configuration when none is set. fail and onStart do nothing once status is
 * CANCELLED. Otherwise fail sets FAILED at once on the caller's thread, then on the executor
 * notifies onError, clears the callback and removes the id from the registry; onStart posts a
 * runnable that takes no action.
 */
package app.download;

import app.core.DownloaderConfig;
import app.core.RequestRegistry;
import app.executor.ExecutorManager;
import app.params.DownloadCallback;
import app.params.HeaderHolder;

import com.downloader.Status;

import java.util.concurrent.Future;

public final class DownloadRequest {

    public int downloadId;

    public String url;
    public final String dirPath;
    public final String fileName;
    public String eTag;

    public DownloadCallback connection;

    public final int connectTimeout;
    public final int readTimeout;

    public Future future;
    public long downloadedBytes;
    public long totalBytes;
    public Status status;
    public int retryCount;

    public DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;

        DownloaderConfig config = DownloaderConfig.instance;
        // Fall back to a 20 second timeout when none is configured.
        if (config.connectTimeout == 0) {
            // The default goes into the shared configuration, so every later request reads it as
            // well. The second check under the class lock keeps a value another thread set in the
            // meantime from being overwritten.
            synchronized (DownloaderConfig.class) {
                if (config.connectTimeout == 0) {
                    config.connectTimeout = 20000;
                }
            }
        }
        connectTimeout = config.connectTimeout;
        if (config.readTimeout == 0) {
            synchronized (DownloaderConfig.class) {
                if (config.readTimeout == 0) {
                    config.readTimeout = 20000;
                }
            }
        }
        readTimeout = config.readTimeout;
        eTag = null;
    }

    public final void fail(final HeaderHolder apiError) {
        // A request that is already cancelled keeps CANCELLED as its status and its callback gets
        // no error.
        if (status != Status.CANCELLED) {
            status = Status.FAILED;
            ExecutorManager.getInstance().executorSupplier.callbackExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    DownloadCallback callback = DownloadRequest.this.connection;
                    if (callback != null) {
                        callback.onError();
                    }
                    DownloadRequest.this.connection = null;
                    RequestRegistry.getInstance().activeRequests.remove(Integer.valueOf(downloadId));
                }
            });
        }
    }

    public final void onStart() {
        if (status != Status.CANCELLED) {
            ExecutorManager.getInstance().executorSupplier.callbackExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Nothing to notify.
                }
            });
        }
    }

}
