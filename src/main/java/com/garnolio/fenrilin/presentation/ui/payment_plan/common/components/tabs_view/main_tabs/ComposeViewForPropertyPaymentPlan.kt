/*
 * Shows one tab of a property payment plan: a dashed card holding the unit value, then either an
 * empty-state message or a scrolling list of installments. ComposeViewForPropertyPaymentPlanTabs
 * picks the empty-state text from the tab index and hands everything to
 * AllPropertyPaymentPlanViewCompose. That function turns each PropertyMaintenancePaymentPlanItem
 * into one PropertyPaymentPlanCompose row. The viewType string chooses which installment amount
 * each row shows.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.common.components.tabs_view.main_tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanItem
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.ui.payment_plan.common.components.PropertyPaymentPlanCompose

import com.garnolio.marsaBaghush.R


import ui.theme.PermitStatusColors

import windowsize.rememberWindowInfo

import java.util.ArrayList

/**
 * Only a viewType of exactly "Property" shows installmentAmt; any other string, including
 * different casing, shows maintenanceInstallmentAmt. tabIndex is not read here except to pass it
 * to every row as its status.
 */
@Composable
fun AllPropertyPaymentPlanViewCompose(
    unitValueState: String,
    propertyFundPaymentPlanList: ArrayList<PropertyMaintenancePaymentPlanItem>,
    emptyString: String,
    tabIndex: Int,
    viewType: String
) {
    val windowInfo = rememberWindowInfo()
    // The list state is remembered, so the scroll position survives recomposition while this
    // composable stays in the tree.
    val state: LazyListState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = windowInfo.windowDimensions.verticalPadding / 2, end = windowInfo.windowDimensions.verticalPadding / 2),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The spacer has no size of its own; its padding alone sets the gap above the value card.
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        RoundedDashedContainer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(windowInfo.windowDimensions.verticalPadding)
        ) {
            // The card's inner padding is twice verticalPadding, so the value text sits further in
            // than the card's outer margin.
            Body2Text(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(windowInfo.windowDimensions.verticalPadding * 2),
                text = unitValueState,
                textAlign = TextAlign.Center,
                color = PermitStatusColors.unitValueText,
                fontWeight = FontWeight.Bold
            )
        }

        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        ) {
            // The message appears only while the list is empty. The LazyColumn below is still
            // composed then, but it has zero items, so the message and rows never show together.
            androidx.compose.animation.AnimatedVisibility(
                visible = propertyFundPaymentPlanList.isEmpty(),
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Body2Text(
                        color = PermitStatusColors.emptyStateText,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = emptyString,
                        textAlign = TextAlign.Center
                    )
                }
            }
            LazyColumn(modifier = Modifier.fillMaxWidth(), state = state) {
                items(
                    count = propertyFundPaymentPlanList.size,
                    key = { index -> index },
                    contentType = { null }
                ) { index ->
                    val item = propertyFundPaymentPlanList[index]
                    // Every row gets an empty title; only the installment number, dates and
                    // amounts differ between rows.
                    PropertyPaymentPlanCompose(
                        installment = item.installmentNumber,
                        title = "",
                        dueDate = item.dueDate,
                        value = if (viewType == "Property") {
                            item.installmentAmt
                        } else {
                            item.maintenanceInstallmentAmt
                        },
                        remainingAmount = item.remainingAmt,
                        isActive = item.isBeforeCurrentDate,
                        status = tabIndex
                    )
                }
            }
        }
    }

}

/**
 * Chooses the tab's empty-state text and passes it, together with the caller's data, to
 * AllPropertyPaymentPlanViewCompose.
 */
@Composable
fun ComposeViewForPropertyPaymentPlanTabs(
    tabIndex: Int,
    unitValueState: String,
    propertyFundPaymentPlanList: ArrayList<PropertyMaintenancePaymentPlanItem>,
    viewType: String
) {
    // Tab 0 gets the "no pending" text; every other index, such as 1 or -1, gets the "no previous"
    // text.
    val emptyString = stringResource(id = if (tabIndex == 0) R.string.property_payment_plan_no_pending else R.string.property_payment_plan_no_previous)
    AllPropertyPaymentPlanViewCompose(
        unitValueState = unitValueState,
        propertyFundPaymentPlanList = propertyFundPaymentPlanList,
        emptyString = emptyString,
        tabIndex = tabIndex,
        viewType = viewType
    )
}
