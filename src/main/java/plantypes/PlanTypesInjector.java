/*
 * Declares the injection call that the PlanTypes base hands its fragment to.
 */
package plantypes;

import com.garnolio.fenrilin.presentation.ui.brokerage.plan_types.PlanTypesFragment;

public interface PlanTypesInjector {
    void injectPlanTypes(PlanTypesFragment planTypesFragment);
}
