// Stand-in for PRDownloader's com.downloader.request.DownloadRequest: the library is not served
// here. start() fetches the URL with HttpURLConnection on a background thread, writes the body to
// dirPath/fileName (through a temporary file, so a failed download leaves no partial file) and
// reports the end to the listener on the main thread, as the library does.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    // The library's default connect and read timeouts
    private static final int TIMEOUT_MS = 20000;

    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public int start(final OnDownloadListener listener) {
        // Ids here count up from 1 with each start() call, so starting the same url, folder and
        // file twice gives two different ids; PRDownloader instead derives the id from those three
        // values, so a repeated download keeps the same id.
        final int downloadId = NEXT_ID.getAndIncrement();
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final Error error = fetch();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (error == null) {
                            listener.onDownloadComplete();
                        } else {
                            listener.onError(error);
                        }
                    }
                });
            }
        }, "PRDownloader-" + downloadId);
        worker.setDaemon(true);
        worker.start();
        return downloadId;
    }

    /** Returns null when the file was written, else what went wrong. */
    private Error fetch() {
        HttpURLConnection connection = null;
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        try {
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return new Error(false, true, 0, "cannot create " + dirPath);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return new Error(true, false, code, connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (target.exists() && !target.delete()) {
                return new Error(false, true, 0, "cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                return new Error(false, true, 0, "cannot write " + target);
            }
            return null;
        } catch (IOException e) {
            temp.delete();
            return new Error(false, true, 0, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
