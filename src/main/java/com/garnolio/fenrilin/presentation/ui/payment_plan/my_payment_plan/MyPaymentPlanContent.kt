/*
 * Lays out a payment plan summary as one vertical column. It shows the property price, then the
 * paid share as a progress bar with the paid amount under it, then the maintenance fund, its
 * progress bar and its paid amount. Every gap and inset is derived from
 * plan.windowDimensions.verticalPadding, so the spacing scales with the window dimensions passed
 * in. Amount strings are shown as given, and both progress fractions go unchanged to the bar
 * composables, which turn them into percentages.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

/**
 * Amounts arrive already formatted as text. paidProgress and maintenanceProgress are fractions,
 * because the bar composables print them times 100.
 */
@Composable
fun MyPaymentPlanContent(
    plan: WindowInfo,
    propertyPrice: String,
    paidProgress: Float,
    paidAmount: String,
    maintenanceFund: String,
    maintenanceProgress: Float,
    maintenancePaidAmount: String,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Spacer has no content, so padding on every side makes it twice the value tall: a
        // verticalPadding of 8.dp gives a 16.dp gap.
        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding))

            // Rows are inset by twice verticalPadding on each side, so with 8.dp each side loses
            // 16.dp, while the dividers span the full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = plan.windowDimensions.verticalPadding.times(2f)
                    )
            ) {
                // Weights split what is left after the inset: on a 360.dp column with 16.dp per
                // side, 328.dp remains, giving the label about 229.6.dp and the price 98.4.dp.
                Body2Text(
                    modifier = Modifier.weight(.7f),
                    text = stringResource(id = R.string.payment_plan_property_price),
                    textColor = PermitStatusColors.TextColor,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                )
                Body2Text(
                    modifier = Modifier.weight(.3f),
                    text = propertyPrice,
                    textColor = PermitStatusColors.TextColor,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.End,
                )
            }
        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding))
        // A horizontal padding of zero keeps the divider edge to edge, wider than the inset rows
        // around it.
        Divider(
            modifier = Modifier
                .padding(horizontal = 0.dp)
        )
        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding))

            // PaidProgressContent is an extension on ConstraintLayoutScope, so this layout must
            // host it and is the parent its constraints refer to.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = plan.windowDimensions.verticalPadding.times(2f)
                    )
            ) {
                PaidProgressContent(paidProgress)
            }

        // Doubling the padding makes this gap four times verticalPadding, or 32.dp for 8.dp.
        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding.times(2f)))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = plan.windowDimensions.verticalPadding.times(2f)
                )
        ) {
            // Equal weights give the label and the value half the inset width each.
            Body2Text(
                modifier = Modifier.weight(.5f),
                text = stringResource(id = R.string.payment_plan_paid_amount),
                textColor = PermitStatusColors.TextColor,
                textAlign = TextAlign.Start,
            )
            Body2Text(
                modifier = Modifier.weight(.5f),
                text = paidAmount,
                textColor = PermitStatusColors.TextColor,
                textAlign = TextAlign.End,
            )
        }

        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding))
        Divider(
            modifier = Modifier
                .padding(horizontal = 0.dp)
        )
        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = plan.windowDimensions.verticalPadding.times(2f)
                )
        ) {
            // Uses the same 0.7 to 0.3 split and medium weight as the property price row, so both
            // header rows line up.
            Body2Text(
                modifier = Modifier.weight(.7f),
                text = stringResource(id = R.string.payment_plan_maintenance_fund),
                textColor = PermitStatusColors.TextColor,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
            )
            Body2Text(
                modifier = Modifier.weight(.3f),
                text = maintenanceFund,
                textColor = PermitStatusColors.TextColor,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End,
            )
        }

        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding))
        Divider(
            modifier = Modifier
                .padding(horizontal = 0.dp)
        )
        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding))

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = plan.windowDimensions.verticalPadding.times(2f)
                )
        ) {
            // The maintenance fraction drives its own bar and label, separately from paidProgress.
            MaintenanceProgressContent(maintenanceProgress)
        }

        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding.times(2f)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = plan.windowDimensions.verticalPadding.times(2f)
                )
        ) {
            // Reuses the paid amount label string; only the value, maintenancePaidAmount, differs
            // from the earlier paid row.
            Body2Text(
                modifier = Modifier.weight(.5f),
                text = stringResource(id = R.string.payment_plan_paid_amount),
                textColor = PermitStatusColors.TextColor,
                textAlign = TextAlign.Start,
            )
            Body2Text(
                modifier = Modifier.weight(.5f),
                text = maintenancePaidAmount,
                textColor = PermitStatusColors.TextColor,
                textAlign = TextAlign.End,
            )
        }
        // A closing gap below the last row.
        Spacer(modifier = Modifier.padding(plan.windowDimensions.verticalPadding))
    }
}
