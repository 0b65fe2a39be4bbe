/*
 * Renders one installment of a payment plan as a card split into two equal halves by a thin
 * vertical line. The left half shows the plan type and due date, and the right half shows the
 * amount and the paid amount, each followed by a currency label. Every label and value pair is a
 * bold resource heading above a normal-weight value. All spacing comes from the window's
 * verticalPadding, so one dimension scales the whole item. A spacer after the card separates it
 * from the next sibling in the parent layout.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ui.theme.PermitStatusColors

import com.garnolio.fenrilin.domain.payment_plan.marakez.Installment
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R

import windowsize.rememberWindowInfo

/**
 * Reads only the installment fields shown below; missing type or date values become empty text.
 */
@Composable
fun MarakezPaymentPlanItemView(
    index: Int,
    item: Installment
) {
    // Holds the window dimensions that every padding and spacer below is derived from.
    val windowInfo = rememberWindowInfo()
    // Horizontal inset is twice verticalPadding on each side, so verticalPadding 8.dp gives a
    // 16.dp margin at start and end.
    SolidCard(
        modifier = Modifier
            .padding(
                start = windowInfo.windowDimensions.verticalPadding.times(2),
                end = windowInfo.windowDimensions.verticalPadding.times(2)
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        content = {
            // Intrinsic height lets the vertical divider fill the row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(0.dp)
            ) {
                // Both columns use weight(1f), so they split the width left after the 1.dp divider
                // equally. This column has no vertical alignment of its own, so it sits at the top
                // of the row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(windowInfo.windowDimensions.verticalPadding.times(2))
                ) {
                    // Each field is a bold heading from string resources followed by its value in
                    // normal weight.
                    Body2Text(
                        modifier = Modifier,
                        text = stringResource(id = R.string.payment_plan_type),
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    // A null type renders as an empty line, which keeps the layout's line count
                    // the same.
                    Body2Text(
                        modifier = Modifier,
                        text = item.type ?: "",
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    // Padding on a zero-size Spacer applies to both sides, so verticalPadding 8.dp
                    // yields a 16.dp gap between the two fields.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    Body2Text(
                        modifier = Modifier,
                        text = stringResource(id = R.string.payment_plan_due_date),
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    Body2Text(
                        modifier = Modifier,
                        text = item.installmentDate ?: "",
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                // The width of 1.dp together with fillMaxHeight turns the divider vertical. Its
                // height comes from the row's intrinsic minimum, which is the taller of the two
                // columns.
                Divider(
                    color = PermitStatusColors.DividerColor,
                    thickness = 1.dp,
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                )
                // Centered vertically, so if this column is shorter than the left one, it floats
                // in the middle of the row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(windowInfo.windowDimensions.verticalPadding.times(2))
                        .align(Alignment.CenterVertically)
                ) {
                    Body2Text(
                        modifier = Modifier,
                        text = stringResource(id = R.string.payment_plan_amount),
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    // The amount is placed in a template with a space before the currency string,
                    // so an amount of 1500 shows as 1500, a space, then the currency resource
                    // text.
                    Body2Text(
                        modifier = Modifier,
                        text = "${item.amount} ${stringResource(id = R.string.EGP)}",
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    Body2Text(
                        modifier = Modifier,
                        text = stringResource(id = R.string.payment_plan_paidamount),
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    // Built the same way as the amount, so both values carry the same currency
                    // label.
                    Body2Text(
                        modifier = Modifier,
                        text = "${item.paidAmount} ${stringResource(id = R.string.EGP)}",
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    )
    // The spacer is emitted after the card as a sibling. In a vertical parent, it adds a gap of
    // twice verticalPadding before the next item.
    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
}
