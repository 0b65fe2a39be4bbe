/*
 * Keeps one retained lifecycle object per instance and builds the activity-level builder from its
 * application-level parent and itself. The lifecycle provider is memoized, so repeated
 * getActivityRetainedLifecycle calls on one instance return the same object.
 */
package app.di;

import javax.inject.Provider;

public final class ActivityRetainedComponent extends ModuleComponent {

    public final AppComponent appComponent;
    public final ActivityRetainedComponent self = this;
    public Provider<dagger.hilt.android.ActivityRetainedLifecycle> retainedProvider;

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // DoubleCheck caches the first RetainedLifecycleImpl that RetainedObjectProvider creates;
        // the bare provider would make a new one per get.
        retainedProvider = dagger.internal.DoubleCheck.provider(new RetainedObjectProvider<>());
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedProvider.get();
    }

    @Override
    public final PresenterNavigatorPair activityComponentBuilder() {
        ActivityRetainedComponent self = this.self;
        AppComponent appComponent = this.appComponent;
        return new PresenterNavigatorPair(appComponent, self);
    }

    public static final class RetainedObjectProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }

}
