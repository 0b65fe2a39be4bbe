/*
 * Entry point a component implements to inject a ChoosePlanTypeFragment.
 */
package app.brokerage.planType;

import com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeFragment;

public  interface ChoosePlanTypeInjector {
    void inject(ChoosePlanTypeFragment fragment);
}
