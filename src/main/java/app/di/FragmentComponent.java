package app.di;

/**
 * Keeps the app and activity components. The retained component passed to the constructor is not
 * stored.
 */
public final class FragmentComponent {

    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public FragmentComponent(AppComponent appComponent, ActivityRetainedComponent retainedComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
