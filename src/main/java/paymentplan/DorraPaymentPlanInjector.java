package paymentplan;

import com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan.DorraPaymentPlanFragment;

/**
 * Injects the dependencies of a {@link DorraPaymentPlanFragment}.
 */
public interface DorraPaymentPlanInjector {
  /**
   * Called once per fragment instance, from the base class's inject method.
   */
  void injectDorraPaymentPlanFragment(DorraPaymentPlanFragment dorraPaymentPlanFragment);
}
