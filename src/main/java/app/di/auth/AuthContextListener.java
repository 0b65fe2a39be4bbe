/*
 * Forwards the activity's context-available callback to the owning AuthenticationActivityBase's
 * inject(), which performs its one-time injection.
 */
package app.di.auth;

import android.content.Context;

public final class AuthContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final AuthenticationActivityBase owner;

    public AuthContextListener(AuthenticationActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.inject();
    }
}
