package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Holds one AppComponent and one ActivityRetainedComponent together as a pair; both fields are
 * final and are set only by the constructor.
 */
public final class PresenterNavigatorPair implements ActivityComponentBuilder {

    public final AppComponent presenter;

    public final ActivityRetainedComponent navigator;

    public PresenterNavigatorPair(AppComponent presenter, ActivityRetainedComponent navigator) {
        this.presenter = presenter;
        this.navigator = navigator;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    /** The activity component of one activity, under this pair's app and retained components. */
    @Override
    public ActivityComponent build() {
        return new ActivityComponent(presenter, navigator);
    }
}
