package app.modules;

import android.content.Context;

/**
 * The application context that the singleton component AppComponent2 hands to its bindings.
 */
public final class ApplicationModule {

    public final Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }
}
