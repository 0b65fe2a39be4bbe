/*
 * Holds the tabs of a property payment plan screen. Each tab pairs a title string resource with a
 * composable lambda that draws its content. Both tab classes pass the same unit value, plan list
 * and view type on to ComposeViewForPropertyPaymentPlanTabs. They differ only in their title and
 * in the leading index they pass: 0 for pending and 1 for history.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.common.components.tabs_view.main_tabs

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanItem
import com.garnolio.marsaBaghush.R

sealed class PropertyPaymentPlanTabItem(
    @StringRes val titleResId: Int,
    val content: @Composable () -> Unit
) {
    class PendingPropertyPaymentPlanTab(
        unitValueState: String,
        propertyFundPaymentPlanList: ArrayList<PropertyMaintenancePaymentPlanItem>,
        viewType: String
    ) : PropertyPaymentPlanTabItem(
        R.string.property_payment_plan_pending_tab,
        {
            /**
             * The lambda is only stored here, so the shared renderer runs when the tab's content
             * is composed, not when the tab is built.
             */
            ComposeViewForPropertyPaymentPlanTabs(
                0,unitValueState,propertyFundPaymentPlanList,viewType)
        })


    class HistoryPropertyPaymentPlan(
        unitValueState: String,
        propertyFundPaymentPlanList: ArrayList<PropertyMaintenancePaymentPlanItem>,
        viewType: String
    ) : PropertyPaymentPlanTabItem(
        R.string.property_payment_plan_history_tab,
        {
            ComposeViewForPropertyPaymentPlanTabs(
                1,unitValueState, propertyFundPaymentPlanList,viewType
            )
        })
}
