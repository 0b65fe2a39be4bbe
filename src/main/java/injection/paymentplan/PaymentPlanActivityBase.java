/*
 * Injects PaymentPlanActivity's dependencies through PaymentPlanActivityInjector once the
 * activity's context is available, using a listener registered at construction.
 */
package injection.paymentplan;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.payment_plan.PaymentPlanActivity;

public abstract class PaymentPlanActivityBase extends BaseActivity {

	public boolean injected = false;

	public PaymentPlanActivityBase() {
		addOnContextAvailableListener(new ActivityContextListener(this));
	}

	@Override
	public final void inject() {
		// The flag stops a second context callback from injecting again.
		if (!injected) {
			injected = true;
			((PaymentPlanActivityInjector) generatedComponent()).injectPaymentPlanActivity(
				(PaymentPlanActivity) this);
		}
	}
}
