package app.di;

/**
 * Holds only the app-level component. Services reached through it get nothing activity-scoped.
 */
public final class ServiceHolder {

    public final AppComponent appComponent;

    public ServiceHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
