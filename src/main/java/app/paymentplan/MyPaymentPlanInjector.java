package app.paymentplan;

import com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan.MyPaymentPlanFragment;

/**
 * Injection hook that MyPaymentPlanFragmentBase casts its component to, calling it once per
 * fragment.
 */
public interface MyPaymentPlanInjector {
    void injectMyPaymentPlan(MyPaymentPlanFragment myPaymentPlanFragment);
}
