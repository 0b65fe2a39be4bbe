// Stand-in for PRDownloader's com.downloader.request.DownloadRequestBuilder: the library is not
// served here. Holds the address and the target file until build().
package com.downloader.request;

public final class DownloadRequestBuilder {

    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
