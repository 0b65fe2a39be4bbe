/*
 * Passes WebView page events to an optional listener and logs each page start and finish, with its
 * URL, to the analytics tracker under the "AppDebug" tag. Every callback checks the listener for
 * null, so the client also works with no listener. Errors reach the listener only for main-frame
 * requests. Key events and URL loading keep the default WebViewClient behaviour, so the WebView
 * follows every navigation itself.
 */
package com.garnolio.fenrilin.presentation.common.fragments.noon_payment;

import strings.UrlUtils;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class NoonPaymentWebViewClient extends WebViewClient {
    public final NoonPaymentListener listener;

    /**
     * Callbacks for the hosting screen; onPageLoadFinished gets the URL that finished loading.
     */
    public interface NoonPaymentListener {
        void onError();

        void onPageLoadFinished(String url);

        void onPageLoadStarted();
    }

    public NoonPaymentWebViewClient(NoonPaymentListener noonPaymentListener) {
        this.listener = noonPaymentListener;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // The framework behaviour runs before the listener is told.
        super.onPageFinished(webView, str);
        NoonPaymentListener noonPaymentListener = this.listener;
        if (noonPaymentListener != null) {
            noonPaymentListener.onPageLoadFinished(str);
        }
        AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
        // getClass() dereferences the singleton, so a null instance fails here, before the static
        // log call.
        analyticsTracker.getClass();
        AnalyticsTracker.log("AppDebug", UrlUtils.concat("onJsOnPageFinished: ", str));
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        NoonPaymentListener noonPaymentListener = this.listener;
        if (noonPaymentListener != null) {
            noonPaymentListener.onPageLoadStarted();
        }
        AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
        analyticsTracker.getClass();
        AnalyticsTracker.log("AppDebug", UrlUtils.concat("onJsOnPageStarted: ", str));
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Errors do not go through the page-finished path, so onError is the listener's only
        // failure signal.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        NoonPaymentListener noonPaymentListener = this.listener;
        // Failed subresources such as images or scripts are ignored; only a failure of the
        // top-level page calls onError.
        if (noonPaymentListener != null && webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            noonPaymentListener.onError();
        }
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        // The default implementation returns false, so the WebView loads every requested URL
        // without app handling.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
