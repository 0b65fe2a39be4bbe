/*
 * Forwards WebView page lifecycle events to an optional listener: a page start, a page finish with
 * its URL, and a load error. Each override first runs the base WebViewClient behaviour and then
 * notifies the listener. With a null listener, events are handled only by the base class.
 */
package com.garnolio.fenrilin.presentation.common.activities.accept_payment;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebPageCallbacks extends WebViewClient {
        public final PageStateListener listener;

        public WebPageCallbacks(PageStateListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            PageStateListener pageListener = this.listener;
            if (pageListener != null) {
                pageListener.onPageFinished2(str);
            }
        }

        @Override
        public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            PageStateListener pageListener = this.listener;
            if (pageListener != null) {
                pageListener.onPageStarted2();
            }
        }

        @Override
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            PageStateListener pageListener = this.listener;
            // Only an error on the main-frame request is reported, so a failed subresource such as
            // an image or script inside the page does not signal a page error; a null request is
            // ignored as well.
            if (pageListener != null && webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                pageListener.onPageError();
            }
        }

        public interface PageStateListener {
            void onPageStarted2();

            void onPageError();

            /**
             * Receives the URL that the WebView reports in onPageFinished.
             */
            void onPageFinished2(String url);
        }
    }
