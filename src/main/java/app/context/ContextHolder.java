package app.context;

import android.content.Context;

import app.di.InjectingApplication;

public final class ContextHolder {
    public final Context context;

    /**
     * Stores the application as a plain Context, so it lives as long as the application.
     */
    public ContextHolder(InjectingApplication context) {
        this.context = context;
    }

}
