/*
 * Declares the one method that injects dependencies into a RequestsAndPermissionsFragment.
 */
package requests;

import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsFragment;

public interface RequestsComponent {

    void inject(RequestsAndPermissionsFragment requestsAndPermissionsFragment);
}
