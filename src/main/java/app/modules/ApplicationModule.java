/*
 * Holds the application, passed in as an InjectingApplication, as this module's Context.
 */
package app.modules;

import android.content.Context;

import app.di.InjectingApplication;

public final class ApplicationModule {
    public final Context context;

    public ApplicationModule(InjectingApplication context) {
        this.context = context;
    }

}
