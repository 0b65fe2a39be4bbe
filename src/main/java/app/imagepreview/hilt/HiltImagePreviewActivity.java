package app.imagepreview.hilt;

import activity.ContextAwareActivity;

import components.ActivityComponentManager;

import factories.ViewModelFactories;

import generated.GeneratedComponentOwner;

import viewmodel.ViewModelProviderFactory;

public abstract class HiltImagePreviewActivity extends ContextAwareActivity implements GeneratedComponentOwner {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltImagePreviewActivity() {
    addOnContextAvailableListener(new ImagePreviewActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unsynchronized read see a fully built
    // manager, and the lock ensures only one is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(HiltImagePreviewActivity.this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models created for this activity can receive injected
    // dependencies.
    return ViewModelFactories.createActivity(
        this, super.getDefaultViewModelProviderFactory());
  }
}
