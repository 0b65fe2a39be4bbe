package com.garnolio.fenrilin.presentation.ui.public_area;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

@SuppressLint("NewApi")

public final class IxraNexWebClient extends WebViewClient {

    /**
     * Null when no activity is supplied; every callback checks for null and then does nothing
     * beyond the WebViewClient default.
     */
    public final PageLoadListener listener;

    /**
     * Only a IxraNexActivity can be passed, so that activity must implement PageLoadListener.
     */
    public IxraNexWebClient(@Nullable IxraNexActivity listener) {
        this.listener = listener;
    }

    public interface PageLoadListener {
        void pageStarted();

        void pageError();

        void pageFinished(@Nullable String string);
    }

    @Override
    public void onPageStarted(@Nullable WebView webView, @Nullable String url, @Nullable Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (listener != null) {
            listener.pageStarted();
        }
    }

    @Override
    public void onPageFinished(@Nullable WebView webView, @Nullable String url) {
        super.onPageFinished(webView, url);
        if (listener != null) {
            listener.pageFinished(url);
        }
    }

    /**
     * Fires for each failed resource request; only a failed main page calls pageError, a failed
     * image or script inside it does not.
     */
    @Override
    public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (listener != null && request != null && request.isForMainFrame()) {
            listener.pageError();
        }
    }
}
