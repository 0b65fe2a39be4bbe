/*
 * Lets a generated component fill a DeliveryDetailsFragment's dependencies through one method
 * call.
 */
package deliverydetails;

import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details.DeliveryDetailsFragment;

public interface DeliveryDetailsInjector {
    void inject(DeliveryDetailsFragment deliveryDetailsFragment);
}
