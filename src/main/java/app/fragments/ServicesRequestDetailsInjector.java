/*
 * Contract that ComponentFragment casts its generated component to, so that it can inject a
 * ServicesRequestDetailsFragment.
 */
package app.fragments;

import com.garnolio.fenrilin.presentation.ui.services.request_details.ServicesRequestDetailsFragment;

public interface ServicesRequestDetailsInjector {

  void inject(ServicesRequestDetailsFragment fragment);
}
