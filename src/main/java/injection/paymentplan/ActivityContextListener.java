package injection.paymentplan;

import android.content.Context;

import c.b_2;

/**
 * Hooks injection to the moment the activity first has a context.
 */
public final class ActivityContextListener implements b_2 {

	public final PaymentPlanActivityBase activity;

	public ActivityContextListener(PaymentPlanActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Context context) {
		// The supplied context is unused; injection works on the activity itself.
		activity.inject();
	}
}
