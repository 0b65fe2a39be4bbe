/*
 * Builds the application's component through an ApplicationComponentManager. Its supplier creates
 * an AppComponent from an ApplicationModule that wraps this application. The application is then
 * injected once in onCreate, before the framework's own onCreate runs.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

import com.garnolio.fenrilin.presentation.base.BaseApplication;

/**
 * Application base whose component manager is created with the instance, so generatedComponent()
 * needs no lazy setup.
 */
public abstract class InjectingApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponent(new app.modules.ApplicationModule(InjectingApplication.this));
                }
            });

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            // Setting the flag first means a repeated onCreate call skips injection. The cast to
            // BaseApplication throws ClassCastException if a subclass is not one.
            injected = true;
            ApplicationInjector injector = (ApplicationInjector) generatedComponent();
            BaseApplication temp = (BaseApplication) this;
            injector.inject(temp);
        }
        super.onCreate();
    }
}
