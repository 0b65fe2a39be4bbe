/*
 * Declares the injection method HiltInstallmentPlansFragment calls on its generated component for
 * InstallmentPlansFragment.
 */
package app.installments;

import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans.InstallmentPlansFragment;

public interface InstallmentPlansFragmentInjector {
  void injectInstallmentPlansFragment(InstallmentPlansFragment installmentPlansFragment);
}
