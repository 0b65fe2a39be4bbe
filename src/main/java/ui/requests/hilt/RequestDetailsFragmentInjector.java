/*
 * Declares the method through which a RequestDetailsFragment receives its injected dependencies.
 */
package ui.requests.hilt;

import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestDetailsFragment;

public interface RequestDetailsFragmentInjector {
    void inject(RequestDetailsFragment fragment);
}
