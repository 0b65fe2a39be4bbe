/*
 * No-argument injection call the web view activity's generated component provides.
 */
package app.hilt.webview;

public interface WebViewInjector {

    void inject();
}
