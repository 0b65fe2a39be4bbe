package app.di.auth;

import android.content.Context;

/**
 * Context-available listener that triggers the owner's one-time injection.
 */
public final class AuthContextListener implements c.b_2 {
    public final AuthenticationActivityBase owner;

    public AuthContextListener(AuthenticationActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Context context) {
        owner.inject();
    }
}
