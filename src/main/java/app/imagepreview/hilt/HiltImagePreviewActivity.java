/*
 * Base activity that lazily builds an ActivityComponentManager and, from its constructor,
 * registers an injector that runs once the activity's context is available. generatedComponent
 * returns the component held by that manager. The default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package app.imagepreview.hilt;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltImagePreviewActivity extends AppCompatActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltImagePreviewActivity() {
    addOnContextAvailableListener(new ImagePreviewActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock, together with the volatile field, means concurrent
    // first callers create a single manager.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
