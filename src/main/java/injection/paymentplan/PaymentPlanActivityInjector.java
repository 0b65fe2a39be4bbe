/*
 * Injection entry point that PaymentPlanActivityBase casts its generated component to.
 */
package injection.paymentplan;

import com.garnolio.fenrilin.presentation.ui.payment_plan.PaymentPlanActivity;

public interface PaymentPlanActivityInjector {

	void injectPaymentPlanActivity(PaymentPlanActivity activity);
}
