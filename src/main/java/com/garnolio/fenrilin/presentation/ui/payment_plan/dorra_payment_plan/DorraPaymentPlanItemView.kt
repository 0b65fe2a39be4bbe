/*
 * Draws one cheque of a payment plan as a bordered card. The left two-thirds show the bank and due
 * date as bold label and value pairs. A full-height divider separates them from a centred value
 * column on the right. All spacing comes from the window's vertical padding, so the card scales
 * with screen size. A spacer after the card separates items stacked in a list.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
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
import com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan.Cheque
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun DorraPaymentPlanItemView(item: Cheque) {
    val windowInfo = rememberWindowInfo()
    // Every inset below is a multiple of this value, so a change here rescales the whole item.
    val padding = windowInfo.windowDimensions.verticalPadding
    // The card is inset twice the base padding on each side; with a base of 8dp that gives 16dp
    // margins.
    SolidCard(modifier = Modifier.padding(start = padding * 2f, end = padding * 2f).fillMaxWidth().wrapContentHeight(), containerColor = PermitStatusColors.cardColor, shape = RoundedCornerShape(1.dp), borderColor = PermitStatusColors.borderColor) {
        // Intrinsic height lets the vertical divider fill the row
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(0.dp)
        ) {
            // With weights 2 and 1, this column takes two thirds of the width left over by the 1dp
            // divider and the value column takes the remaining third.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)
                    .padding(padding * 2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Body2Text(text = stringResource(id = R.string.payment_plan_bank), fontWeight = FontWeight.Bold, textColor = PermitStatusColors.textColor, textAlign = TextAlign.Start)
                // A null bank name or due date shows as empty text, so each label keeps its row
                // and the layout height stays the same.
                Body2Text(text = item.bankDrownon ?: "", fontWeight = FontWeight.Normal, textColor = PermitStatusColors.textColor, textAlign = TextAlign.Start)
                // Padding on all sides of an empty spacer gives it twice the base padding in
                // height; a base of 8dp makes a 16dp gap between the two pairs.
                Spacer(modifier = Modifier.padding(padding))
                Body2Text(text = stringResource(id = R.string.payment_plan_due_date), fontWeight = FontWeight.Bold, textColor = PermitStatusColors.textColor, textAlign = TextAlign.Start)
                Body2Text(text = item.dueDateFormatted ?: "", fontWeight = FontWeight.Normal, textColor = PermitStatusColors.textColor, textAlign = TextAlign.Start)
            }
            // A width of 1dp plus fillMaxHeight makes this a vertical line instead of the
            // horizontal rule Divider normally draws.
            Divider(
                thickness = 1.dp,
                color = PermitStatusColors.borderColor,
                modifier = Modifier.width(1.dp).fillMaxHeight()
            )
            // The row takes the height of its taller column, usually the two-pair column on the
            // left, so this column is centred vertically against it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(padding * 2f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Body2Text(text =stringResource(id = R.string.payment_plan_value), fontWeight = FontWeight.Bold, textColor = PermitStatusColors.textColor, textAlign = TextAlign.Center)
                // The value and currency name are joined with one space, and the value is printed
                // as it is, with no number formatting.
                Body2Text(text = "${item.value} ${item.currencyName}", fontWeight = FontWeight.Normal, textColor = PermitStatusColors.textColor, textAlign = TextAlign.Center)
            }
        }
    }
    // This spacer sits outside the card, so each item ends with a gap of twice the base padding
    // before the next one.
    Spacer(modifier = Modifier.padding(padding))
}
