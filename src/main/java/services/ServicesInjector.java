/*
 * Cast target that lets HiltServicesActivity inject a ServicesActivity.
 */
package services;

import com.garnolio.fenrilin.presentation.ui.services.ServicesActivity;

public interface ServicesInjector {
    void injectServicesActivity(ServicesActivity activity);
}
