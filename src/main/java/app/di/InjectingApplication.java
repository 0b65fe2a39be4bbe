package app.di;

import android.app.Application;

import com.garnolio.fenrilin.presentation.base.BaseApplication;

/**
 * Application base whose component manager is created with the instance, so e() needs no lazy
 * setup.
 */
public abstract class InjectingApplication extends Application implements hl.b_2 {
    public final el.d_2 componentManager =
            new el.d_2(new el.e_2() {
            });

    public boolean injected = false;

    @Override
    public final Object e() {
        return componentManager.e();
    }

    @Override
    public void onCreate() {
        // Injection must run before super.onCreate() so injected fields are set before any startup
        // work in the superclass.
        if (!injected) {
            injected = true;
            ApplicationInjector injector = (ApplicationInjector) e();
            BaseApplication temp = (BaseApplication) this;
            injector.inject(temp);
        }
        super.onCreate();
    }
}
