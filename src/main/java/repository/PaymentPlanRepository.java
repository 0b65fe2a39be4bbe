/*
 * Payment plan lookups for a unit, each returning an ApiFlow of Resource. The summary, maintenance
 * and property plan calls take unitId before propertyId, and both are Strings, so swapped
 * arguments still compile.
 */
package repository;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan.DorraPaymentPlan;
import com.garnolio.fenrilin.domain.payment_plan.marakez.MarakezPaymentPlan;
import com.garnolio.fenrilin.domain.payment_plan.payment_plan_summary.PaymentPlanSummary;
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlan;
import com.garnolio.fenrilin.domain.service.Units;
import network.Resource;

/** Implemented by PaymentPlanRepositoryImpl. */
public interface PaymentPlanRepository {

    ApiFlow<Resource<Units>> getUnits(String communityId);

    ApiFlow<Resource<PaymentPlanSummary>> getPropertyPlanSummary(String unitId, String propertyId);

    ApiFlow<Resource<DorraPaymentPlan>> getDorraPaymentPlan(String unitId);

    ApiFlow<Resource<MarakezPaymentPlan>> getMarakezPaymentPlan(String unitId);

    ApiFlow<Resource<PropertyMaintenancePaymentPlan>> getPropertyMaintenancePaymentPlan(String unitId, String propertyId);

    /**
     * Same parameters and result type as getPropertyMaintenancePaymentPlan; only the method chosen
     * tells which plan is asked for.
     */
    ApiFlow<Resource<PropertyMaintenancePaymentPlan>> getPropertyPaymentPlan(String unitId, String propertyId);
}
