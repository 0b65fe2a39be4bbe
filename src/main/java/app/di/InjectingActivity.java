package app.di;

import com.garnolio.fenrilin.presentation.base.BaseActivity;

/**
 * Base activity that builds its component lazily and injects itself once, as soon as a context is
 * available.
 */
public abstract class InjectingActivity extends g.c_2 implements hl.b_2 {
    public final Object componentLock = new Object();

    public volatile el.a_2 componentManager;

    public boolean injected = false;

    public InjectingActivity() {
        addOnContextAvailableListener(new StartupInitializer(this));
    }

    public InjectingActivity(int contentLayoutId) {
        super(contentLayoutId);
        addOnContextAvailableListener(new StartupInitializer(this));
    }

    @Override
    public final Object e() {
        // Double-checked locking: the volatile field lets later calls skip the lock, while the
        // lock ensures only one manager is built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new el.a_2(this);
                }
            }
        }
        return componentManager.e();
    }

    /**
     * Returns the default view model factory for this activity.
     */
    @Override
    public final j6.v_2 getDefaultViewModelProviderFactory() {
        return dl.a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this activity once through the generated component.
     */
    public void inject() {
        // The flag makes repeat calls no-ops, so injection runs at most once per instance.
        if (!injected) {
            injected = true;
            ActivityInjector injector = ((ActivityInjector) e());
            BaseActivity temp = (BaseActivity) this;
            injector.inject(temp);
        }
    }
}
