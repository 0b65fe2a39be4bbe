/*
 * Holds the fragment that a Hilt fragment-component builder is given and creates a
 * FragmentComponent from the app component, the activity component and that fragment. Callers are
 * expected to call fragment(...) and then build().
 */
package app.di;

import androidx.fragment.app.Fragment;

/**
 * Keeps the app and activity components. The retained component passed to the constructor is not
 * stored. Builds the fragment component of one fragment.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    /**
     * build() passes whatever this holds: null if fragment() was never called, and the latest
     * fragment if the builder is reused.
     */
    public Fragment fragment;

    public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponent retainedComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new FragmentComponent(appComponent, activityComponent, fragment);
    }
}
