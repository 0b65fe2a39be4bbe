/*
 * Callback that PaymentPlanActivityBase registers in its constructor; when the activity's context
 * becomes available, it runs the activity's one-time inject.
 */
package injection.paymentplan;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {

	public final PaymentPlanActivityBase activity;

	public ActivityContextListener(PaymentPlanActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		activity.inject();
	}
}
