/*
 * Cast target that lets HiltMarakezPaymentPlanFragment inject a MarakezPaymentPlanFragment.
 */
package paymentplan;

import com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan.MarakezPaymentPlanFragment;

public interface MarakezPaymentPlanInjector {
    void inject(MarakezPaymentPlanFragment fragment);
}
