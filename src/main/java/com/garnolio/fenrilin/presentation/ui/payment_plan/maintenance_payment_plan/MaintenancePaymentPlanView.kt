/*
 * Renders a maintenance payment plan as two tabs, pending and history, with a tab row stacked
 * above a horizontal pager in a column. The tab row and the pager get the same pager state, so the
 * selected tab and the visible page follow one source. Each page draws its body through its tab
 * item's own content(). Nothing is drawn inside a page while the load status is LOADING.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanItem
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.presentation.ui.payment_plan.common.components.tabs_view.main_tabs.PropertyPaymentPlanTabItem
import com.garnolio.fenrilin.utils.Status

private val samplePlanItems = arrayListOf(
    PropertyMaintenancePaymentPlanItem(
        installmentNumber = "1",
        isBeforeCurrentDate = true,
        dueDate = "2023-09-01",
        installmentAmt = "2,500",
        maintenanceInstallmentAmt = "1,200",
        remainingAmt = "1,000"
    ),
    PropertyMaintenancePaymentPlanItem(
        installmentNumber = "2",
        isBeforeCurrentDate = false,
        dueDate = "2023-10-01",
        installmentAmt = "2,500",
        maintenanceInstallmentAmt = "1,200",
        remainingAmt = "2,500"
    )
)

private val sampleDefaultItems = arrayListOf(
    PropertyMaintenancePaymentPlanItem(
        installmentNumber = "1",
        isBeforeCurrentDate = false,
        dueDate = "2023-07-01",
        installmentAmt = "2,500",
        maintenanceInstallmentAmt = "1,200",
        remainingAmt = "0"
    )
);

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MaintenancePaymentPlanView(unitValueState: String,
                               pendingPropertyFundPaymentPlanList : ArrayList<PropertyMaintenancePaymentPlanItem>,
                               historyPropertyFundPaymentPlanList: ArrayList<PropertyMaintenancePaymentPlanItem>,
                               apiLoading: Status,
                               viewType: String,
                               ) {
    // Remembered across recompositions, so the current page survives when the lists or the status
    // change.
    val pagerState = rememberPagerState()
    // List order fixes both tab order and page index: index 0 is the pending tab and index 1 the
    // history tab. Both tabs get the same unit value and view type, each with its own list.
    val maintenanceFundTabPages =
        listOf(
            PropertyPaymentPlanTabItem.PendingPropertyPaymentPlanTab(unitValueState, pendingPropertyFundPaymentPlanList, viewType),
            PropertyPaymentPlanTabItem.HistoryPropertyPaymentPlan(unitValueState, historyPropertyFundPaymentPlanList, viewType)
        )

    Column {
        TabRow(
            pagerState = pagerState,
            tabsList = maintenanceFundTabPages.map {
                // Titles are resolved from each tab's string resource in page order, so label i
                // matches page i.
                stringResource(id = it.titleResId)
            }
        )


        TabsContent(
            maintenanceFundTabPages,
            pagerState,
            apiLoading
        )


    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TabsContent(tabs: List<PropertyPaymentPlanTabItem>, pagerState: PagerState, apiStatus: Status) {
    // Page count equals the tab count, two here, and the page index picks the tab. Any status
    // other than LOADING, DEFAULT included, shows the content.
    HorizontalPager(count = tabs.size, state = pagerState) { page ->
        // Tab content is hidden while the plan is still loading
        if (apiStatus != Status.LOADING)
            tabs[page].content()
    }
}
