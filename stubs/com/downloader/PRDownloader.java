// Stand-in for PRDownloader's com.downloader.PRDownloader (com.mindorks.android:prdownloader): the
// library is not served here. Only download(url, dirPath, fileName) is called; the request it builds
// downloads over HTTP for real (see request.DownloadRequest).
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
