/*
 * Gives the Firebase component framework a factory that builds the FirebaseCrashlytics instance
 * from the container's dependencies. The app and the installations API are fetched directly. The
 * native crash component and the analytics connector are requested as Deferred handles, so
 * Crashlytics can be created before they are available.
 */
package app.crashlytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.inject.Deferred;
import com.google.firebase.installations.FirebaseInstallationsApi;

public final class CrashlyticsComponentFactory implements ComponentFactory {
    public final CrashlyticsRegistrar registrar;

    public CrashlyticsComponentFactory(CrashlyticsRegistrar crashlyticsRegistrar) {
        this.registrar = crashlyticsRegistrar;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        FirebaseApp app = componentContainer.get(FirebaseApp.class);
        // A Deferred dependency may be provided later or never, so Crashlytics receives the handle
        // rather than a resolved instance.
        Deferred<CrashlyticsNativeComponent> nativeComponent = componentContainer.getDeferred(CrashlyticsNativeComponent.class);
        Deferred<AnalyticsConnector> analyticsConnector = componentContainer.getDeferred(AnalyticsConnector.class);
        return FirebaseCrashlytics.init(app, componentContainer.get(FirebaseInstallationsApi.class), nativeComponent, analyticsConnector);
    }
}
