package provideservice;

import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service.ProvideServiceFragment;

/**
 * Component contract that fills the dependencies of a ProvideServiceFragment.
 */
public interface ProvideServiceInjector {

    void inject(ProvideServiceFragment fragment);

}
