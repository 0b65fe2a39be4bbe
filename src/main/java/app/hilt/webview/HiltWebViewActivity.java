package app.hilt.webview;

import factories.ViewModelFactoryHelper;

import managers.ActivityComponentManager;

import activity.BaseComponentActivity;

import components.GeneratedComponentOwner;

import viewmodel.ViewModelFactory;

/**
 * Base web view activity that owns its generated component and wraps the view model factory.
 */
public abstract class HiltWebViewActivity extends BaseComponentActivity implements GeneratedComponentOwner{

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltWebViewActivity() {
        // Registered in the constructor so injection happens before any context-dependent setup.
        this.addOnContextAvailableListener(new WebViewContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field makes the created manager visible to other
        // threads.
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
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        ViewModelFactory provider = super.getDefaultViewModelProviderFactory();
        // The default factory is wrapped so view models are created through the generated
        // component.
        return ViewModelFactoryHelper.wrap(this, provider);
    }

}
