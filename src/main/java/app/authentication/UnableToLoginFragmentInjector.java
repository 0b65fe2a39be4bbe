package app.authentication;

import com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login.UnableToLoginFragment;

/**injects the dependencies of {@link UnableToLoginFragment}.**/
public interface UnableToLoginFragmentInjector {
    /**
     * Called once per fragment from its base class.
     */
    void inject(UnableToLoginFragment fragment);
}
