package paymentplan;

import com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan.MaintenancePaymentPlanFragment;

/**injects the dependencies of {@link MaintenancePaymentPlanFragment}.**/
public interface MaintenancePaymentPlanFragmentInjector {
    /**
     * Called once per fragment from its base class, which passes itself.
     */
    void inject(MaintenancePaymentPlanFragment fragment);
}
