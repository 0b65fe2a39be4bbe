/*
 * The injection entry point that HiltPropertyPaymentPlanFragmentBase casts its generated component
 * to.
 */
package app.paymentplan.nav;

import com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan.PropertyPaymentPlanFragment;

public interface PropertyPaymentPlanInjector {
  void injectPropertyPaymentPlanFragment(PropertyPaymentPlanFragment propertyPaymentPlanFragment);
}
