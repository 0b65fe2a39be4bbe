/*
 * Shows a property maintenance payment plan as two swipeable tabs, pending and history, each built
 * from a PropertyPaymentPlanTabItem that holds its list, unit value and view type. One PagerState
 * is shared by the TabRow and the HorizontalPager, so tapping a tab and swiping pages move
 * together. Tab titles come from each item's titleResId, and each page draws its item's content(),
 * except while apiLoading is LOADING. The default arguments let the Preview render, and because
 * apiLoading defaults to LOADING the preview shows only the tab row.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanItem
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.presentation.ui.payment_plan.common.components.tabs_view.main_tabs.PropertyPaymentPlanTabItem
import com.garnolio.fenrilin.utils.Status

@Preview
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PropertyPaymentPlanView(
    unitValueState: String = "1",
    pendingPropertyFundPaymentPlanList: ArrayList<PropertyMaintenancePaymentPlanItem> = propertyPaymentPlanItems,
    historyPropertyFundPaymentPlanList: ArrayList<PropertyMaintenancePaymentPlanItem> = propertyPaymentPlanItems,
    apiLoading: Status = Status.LOADING,
    viewType: String = "1"
) {

    // rememberPagerState keeps the current page across recompositions; the same instance goes to
    // both TabRow and TabsContent.
    val state = rememberPagerState()

    val tabs: List<PropertyPaymentPlanTabItem> = listOf(
        PropertyPaymentPlanTabItem.PendingPropertyPaymentPlanTab(unitValueState, pendingPropertyFundPaymentPlanList, viewType),
        PropertyPaymentPlanTabItem.HistoryPropertyPaymentPlan(unitValueState, historyPropertyFundPaymentPlanList, viewType),
    )

    Column(modifier = Modifier) {
        // Titles are mapped in tab order, so title i labels page i.
        val titles = tabs.map {
            stringResource(id = it.titleResId)
        }
        TabRow(pagerState = state, tabsList = titles)
        TabsContent(tabs = tabs, pagerState = state, apiLoading)
    }
}

@ExperimentalPagerApi
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TabsContent(tabs: List<PropertyPaymentPlanTabItem>, pagerState: PagerState, apiLoading: Status) {
    // The page count equals the number of tabs (two here), and page indexes tabs directly.
    HorizontalPager(count = tabs.size, state = pagerState) { page ->
        // Page content is hidden while the data is still loading
        if (apiLoading != Status.LOADING) {
            tabs[page].content()
        }
    }
}

/**
 * Sample rows used only as default arguments; the same list feeds both the pending and history
 * tabs.
 */
private val propertyPaymentPlanItems: ArrayList<PropertyMaintenancePaymentPlanItem> = arrayListOf(
    PropertyMaintenancePaymentPlanItem(
        installmentNumber = "1",
        remainingAmt = "2,500",
        maintenanceInstallmentAmt = "2,500",
        installmentAmt = "5,000",
        isBeforeCurrentDate = true,
        dueDate = "2023-09-01"
    ),
    PropertyMaintenancePaymentPlanItem(
        installmentNumber = "2",
        remainingAmt = "2,500",
        maintenanceInstallmentAmt = "5,000",
        installmentAmt = "5,000",
        isBeforeCurrentDate = false,
        dueDate = "2023-10-01"
    ),
)
