/*
 * Relays WebView page events to a PaymentPageListener. A page start shows loading. A finished page
 * passes its URL on. A load failure is reported only when it concerns the main document. A null
 * listener turns every event into a no-op after the superclass call.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_payment;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Forwards the valU payment page's start, finish and error events to ValuPaymentActivity; the
 * finished event carries the page's address, which holds the transaction id and response code.
 */
public final class PaymentWebViewClient extends WebViewClient {
    public final PaymentPageListener listener;

    public PaymentWebViewClient(PaymentPageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (listener != null) {
            listener.showLoading();
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (listener != null) {
            // This fires for every page that finishes, including each step of a redirect chain, so
            // the listener may see several URLs.
            listener.onPageFinished4(url);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Failed sub-resources, such as images or scripts, are ignored. Only a main-frame failure
        // counts as a load error, and a null request is skipped.
        if (listener != null && request != null && request.isForMainFrame()) {
            listener.onLoadError();
        }
    }

    public interface PaymentPageListener {
        void showLoading();

        void onPageFinished4(String url);

        void onLoadError();
    }
}
