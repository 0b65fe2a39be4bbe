/*
 * Leaves JavaScript alerts to default WebChromeClient handling; onJsAlert only forwards its
 * arguments to the superclass.
 */
package web;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AlertWebChromeClient extends WebChromeClient {
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
