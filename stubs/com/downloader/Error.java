// Stand-in for PRDownloader's com.downloader.Error: the library is not served here. Tells a
// connection failure from an HTTP error answer (with its code and message).
package com.downloader;

public final class Error {

    private final boolean serverError;
    private final boolean connectionError;
    private final int responseCode;
    private final String serverErrorMessage;

    public Error(boolean serverError, boolean connectionError, int responseCode, String serverErrorMessage) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
