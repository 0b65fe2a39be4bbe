/*
 * Entry point ServicesCartFragmentBase casts its generated component to for injection.
 */
package app.hilt.servicescart;

import com.garnolio.fenrilin.presentation.ui.services.service_cart.ServicesCartFragment;

public interface ServicesCartFragmentInjector
{
    void inject(ServicesCartFragment servicesCartFragment);
}
