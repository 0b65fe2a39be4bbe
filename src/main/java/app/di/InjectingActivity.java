/*
 * Gives activities a lazily built ActivityComponentManager whose component serves both the default
 * view model factory and a one-time inject(). Each constructor registers a StartupInitializer to
 * run when the context becomes available. inject() casts the component to ActivityInjector and
 * this activity to BaseActivity.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.garnolio.fenrilin.presentation.base.BaseActivity;

public abstract class InjectingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();

    /**
     * Volatile so that a manager created under componentLock is visible to threads that test the
     * field without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;

    public InjectingActivity() {
        addOnContextAvailableListener(new StartupInitializer(this));
    }

    public InjectingActivity(int contentLayoutId) {
        super(contentLayoutId);
        addOnContextAvailableListener(new StartupInitializer(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Returns the default view model factory for this activity.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this activity once through the generated component.
     */
    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so later calls do nothing even if this injection
            // throws.
            injected = true;
            ActivityInjector injector = ((ActivityInjector) generatedComponent());
            BaseActivity temp = (BaseActivity) this;
            injector.inject(temp);
        }
    }
}
