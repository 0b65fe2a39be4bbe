/*
 * Performs the one-time injection of HiltWebViewActivity when its context becomes available, by
 * fetching the generated component as a WebViewInjector and calling it.
 */
package app.hilt.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity;

public final class WebViewContextListener implements OnContextAvailableListener{

    public final HiltWebViewActivity component;

    public WebViewContextListener(HiltWebViewActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag is set before injecting, so any later context callback does nothing; a
        // component that is not a WebViewInjector fails the cast.
        if (!this.component.injected) {
            this.component.injected = true;
            WebViewInjector injector = (WebViewInjector) this.component.generatedComponent();
            // The injector takes no argument; the cast still checks the activity type
            WebViewActivity activity = (WebViewActivity) this.component;
            injector.inject();
        }
    }
}
