/*
 * Hilt base for the web view activity: it lazily builds one ActivityComponentManager, serves that
 * manager's generated component and wraps the default ViewModel factory. Injection is triggered by
 * a listener registered in the constructor.
 */
package app.hilt.webview;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltWebViewActivity extends AppCompatActivity implements GeneratedComponentManager{

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltWebViewActivity() {
        // The listener runs when a context becomes available and performs the one-time injection.
        this.addOnContextAvailableListener(new WebViewContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means concurrent first calls create only
        // one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory provider = super.getDefaultViewModelProviderFactory();
        // The framework's default factory is passed in and wrapped by Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, provider);
    }

}
