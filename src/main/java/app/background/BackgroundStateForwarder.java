/*
 * Forwards each background-state change it receives to FirebaseApp.a, along with the app given to
 * its constructor.
 */
package app.background;

import com.google.firebase.FirebaseApp;

public final class BackgroundStateForwarder implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public BackgroundStateForwarder(FirebaseApp app) {
        this.app = app;
    }

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        FirebaseApp.a(app, inBackground);
    }
}
