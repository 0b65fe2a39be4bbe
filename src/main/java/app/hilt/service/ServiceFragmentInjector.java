/*
 * Entry point ServiceFragmentBase casts its generated component to for injection.
 */
package app.hilt.service;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceFragment;

public interface ServiceFragmentInjector
{
    void inject(ServiceFragment serviceFragment);
}
