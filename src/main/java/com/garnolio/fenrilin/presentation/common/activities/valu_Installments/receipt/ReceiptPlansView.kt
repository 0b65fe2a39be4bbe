/*
 * Draws a payment receipt from MutableState values owned by the caller: a rounded card of label
 * and value rows, a status icon sitting on the card's top edge, a close button and two stacked
 * logos. The values shown are read through .value while composing, so a new value written into any
 * of these states by the caller makes the receipt recompose with it; this composable only reads
 * them. isSuccess is the only input that changes what is drawn, picking the header and the icon,
 * while every row is always shown. Closing is handed to the caller, because the button invokes
 * onClickClose as given.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.ButtonBackground
import ui.theme.PermitStatusColors.ButtonBorder
import ui.theme.PermitStatusColors.ButtonContent
import ui.theme.PermitStatusColors.ReceiptCardBackground
import ui.theme.PermitStatusColors.ReceiptCardBorder
import ui.theme.PermitStatusColors.ReceiptTextColor

/**
 * Identifiers, dates and tenure are shown exactly as passed, and amounts only get a space and the
 * currency string appended, so any number formatting or rounding must happen before the strings
 * reach this function. An empty string leaves the value cell blank, or for an amount row shows
 * just the space and the currency text. No parameter is parsed, so any text is accepted without
 * failing.
 */
@Composable
fun ReceiptView(
    isSuccess: MutableState<Boolean>,
    dateAndTime: MutableState<String>,
    orderId: MutableState<String>,
    transactionId: MutableState<String>,
    referenceNumber: MutableState<String>,
    loanNumber: MutableState<String>,
    adminFees: MutableState<String>,
    totalAmount: MutableState<String>,
    financedAmount: MutableState<String>,
    cashbackAmount: MutableState<String>,
    flipAmount: MutableState<String>,
    monthlyDueAmount: MutableState<String>,
    firstInstallmentDate: MutableState<String>,
    lastInstallmentDate: MutableState<String>,
    tenure: MutableState<String>,
    onClickClose: () -> Unit
) {
    // The whole receipt is one lazy item, so the list adds scrolling when the receipt is taller
    // than the screen and never recycles its rows. This 14dp horizontal padding plus the 14dp
    // padding of the inner column keeps the rows 28dp in from each screen edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 14.dp, end = 14.dp)
    ) {
        item {
            // A padding-only modifier on an empty Spacer adds 30dp on every side, so this gap is
            // 60dp tall, not 30dp; the Spacer at the end of the item behaves the same way.
            Spacer(modifier = Modifier.padding(30.dp))

            // A ConstraintLayout is used here because the status icon must overlap the card, and a
            // Column or Row would place the two children one after the other instead.
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // Create references for the composables
                val (statusIcon, receiptCard) = createRefs()

                // The 30dp top padding comes before constrainAs, so it lies inside the receiptCard
                // bounds: the reference top that statusIcon links to stays at the parent top,
                // while the visible card starts 30dp lower, which is half the height of the 60dp
                // icon.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp)
                        .constrainAs(receiptCard) {
                            // Tying all four sides to the parent, together with fillMaxWidth,
                            // makes the card span the full width of the layout.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    // With elevation at zero there is no shadow, so only the 1dp ReceiptCardBorder
                    // stroke outlines the card against the background.
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        shape = RoundedCornerShape(24.dp),
                        backgroundColor = ReceiptCardBackground,
                        border = BorderStroke(1.dp, ReceiptCardBorder),
                        elevation = 0.dp
                    ) {
                        // This 14dp inset applies to every row, the divider, the button and the
                        // logo block alike, since they are all children of this column.
                        Column(modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 14.dp, end = 14.dp)
                        ) {
                            // This 24dp gap is kept in both outcomes; only the header that follows
                            // depends on isSuccess.
                            Spacer(modifier = Modifier.height(24.dp))

                            // On failure the header is skipped but the 12dp Spacer below still
                            // runs, so the first row begins 36dp below the card's visible top (24
                            // + 12) instead of after the header text.
                            if (isSuccess.value) {

                                Text(
                                    text = stringResource(R.string.valu_installments_receipt_header_text),
                                    modifier = Modifier.align(Alignment.CenterHorizontally),
                                    color = MaterialTheme.colors.onSurface,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.h6
                                )
                            }
                            // Gap sizes differ with the modifier used: height(12.dp) gives 12dp,
                            // padding(12.dp) gives 24dp and padding(2.dp) gives 4dp. Rows inside a
                            // group are 4dp apart and groups are 24dp apart.
                            Spacer(modifier = Modifier.height(12.dp))
                            // The label takes weight 1 and the value weight 1.5, so the label gets
                            // 40% and the value 60% of the row; for a 300dp row that is 120dp and
                            // 180dp. The weight sets the slot width, and wrapContentWidth lets the
                            // text measure narrower and sit at the start or end of its slot.
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_receipt_request_order_id),
                                    modifier = Modifier.wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                // wrapContentWidth(Alignment.End) pushes a short single-line value
                                // to the right edge of its slot, while TextAlign.Start only shows
                                // once a long value wraps, aligning the wrapped lines to the start
                                // of the text block.
                                Text(
                                    text = orderId.value,
                                    modifier = Modifier.wrapContentWidth(Alignment.End).weight(1.5f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            Spacer(modifier = Modifier.height(2.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_receipt_request_transaction_id),
                                    modifier = Modifier.wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                Text(
                                    text = transactionId.value,
                                    modifier = Modifier.wrapContentWidth(Alignment.End).weight(1.5f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            // padding(12.dp) gives a 24dp gap, separating the order and
                            // transaction identifiers from the reference and loan group.
                            Spacer(modifier = Modifier.padding(12.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_receipt_request_ref),
                                    modifier = Modifier.wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                Text(
                                    text = referenceNumber.value,
                                    modifier = Modifier.wrapContentWidth(Alignment.End).weight(1.5f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            // padding(2.dp) gives 4dp, so the reference and loan number read as
                            // one group.
                            Spacer(modifier = Modifier.padding(2.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_receipt_loan_number),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                // From this row on, values use TextAlign.End, so wrapped lines
                                // also line up on the right; the zero start and end padding adds
                                // no space.
                                Text(
                                    text = loanNumber.value,
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1.5f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            // A 24dp gap opens the money group, the rows whose values get the
                            // currency suffix.
                            Spacer(modifier = Modifier.padding(12.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_receipt_admin_fees),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                // The amount string and the currency resource are joined with one
                                // space, so "15.00" shows as "15.00" followed by a space and the
                                // localized currency text; the string is not parsed or
                                // reformatted.
                                Text(
                                    text = adminFees.value + " " + stringResource(R.string.utilities_pay_currency),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1.5f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            Spacer(modifier = Modifier.padding(12.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_total_amount),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                // Both Text elements here weigh 1f, so label and value split the
                                // row evenly; in a 300dp row each gets 150dp, which leaves amounts
                                // a narrower slot than the 180dp that identifiers get above.
                                Text(
                                    text = totalAmount.value + " " + stringResource(R.string.utilities_pay_currency),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            Spacer(modifier = Modifier.padding(2.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_financed_amount),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                // Same even split and currency suffix as the total row;
                                // financedAmount is shown as received, not worked out from the
                                // other amounts.
                                Text(
                                    text = financedAmount.value + " " + stringResource(R.string.utilities_pay_currency),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            Spacer(modifier = Modifier.padding(2.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_receipt_cashback_amount),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                Text(
                                    text = cashbackAmount.value + " " + stringResource(R.string.utilities_pay_currency),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            // flipAmount follows the same pattern, with the value and currency
                            // joined by one space in an even-width slot.
                            Spacer(modifier = Modifier.padding(2.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_flip_amount),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                Text(
                                    text = flipAmount.value + " " + stringResource(R.string.utilities_pay_currency),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            // The monthly amount is shown as received; it is not derived here from
                            // the tenure or the financed amount.
                            Spacer(modifier = Modifier.padding(2.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_monthly_due_amount),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                Text(
                                    text = monthlyDueAmount.value + " " + stringResource(R.string.utilities_pay_currency),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            // The 24dp gap starts the schedule group; the two dates are shown
                            // verbatim with no currency or unit appended.
                            Spacer(modifier = Modifier.padding(12.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_receipt_first_installment_date),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                // Dates use the even 1:1 split, so a long date string wraps within
                                // half the row width.
                                Text(
                                    text = firstInstallmentDate.value,
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            Spacer(modifier = Modifier.padding(2.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.valu_installments_receipt_last_installment_date),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                Text(
                                    text = lastInstallmentDate.value,
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            // The tenure row returns to the 1:1.5 weights, giving the value 60% of
                            // the width, and tenure.value is shown with nothing appended.
                            Spacer(modifier = Modifier.padding(2.dp))
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.months),
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.Start).weight(1f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body2
                                )
                                // The value is right-aligned by both wrapContentWidth and
                                // TextAlign.End, so wrapped lines also stay on the right.
                                Text(
                                    text = tenure.value,
                                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                                        .wrapContentWidth(Alignment.End).weight(1.5f),
                                    color = ReceiptTextColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            // A 24dp gap comes before a 1dp divider in the theme's onSurface
                            // color, which closes off the detail rows.
                            Spacer(modifier = Modifier.padding(12.dp))
                            Divider(color = MaterialTheme.colors.onSurface, thickness = 1.dp)

                            Spacer(modifier = Modifier.height(12.dp))
                            // The button fills the column width and passes clicks straight to
                            // onClickClose; the receipt holds no state of its own to reset, so
                            // dismissing the screen is left to the caller.
                            Button(
                                onClick = onClickClose,
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(16.dp),
                                border = BorderStroke(0.dp, ButtonBorder),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = ButtonBackground,
                                    contentColor = ButtonContent
                                ),
                                content = { Text(text = stringResource(R.string.close)) }
                            )

                            // A 24dp gap separates the button from the logo block.
                            Spacer(modifier = Modifier.padding(12.dp))

                            // A nested ConstraintLayout stacks the two logos from the bottom edge
                            // upward, so their order depends on the bottom constraints, not on the
                            // order they are declared in.
                            ConstraintLayout(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // Create references for the composables
                                val (logo, bottomLogo) = createRefs()

                                // size(100.dp) comes before padding(top = 24.dp), so the layout
                                // stays 100dp square while the image is drawn in the lower 100 by
                                // 76dp area. FillWidth scales the drawable to that width.
                                Image(
                                    painter = painterResource(id = R.drawable.valu),
                                    contentDescription = "Welcome logo",
                                    modifier = Modifier
                                        .size(100.dp)
                                        .padding(top = 24.dp)
                                        .constrainAs(logo) {
                                            // Only bottom, start and end are linked, so this logo
                                            // has no top constraint; its position comes entirely
                                            // from sitting 2dp above bottomLogo.
                                            bottom.linkTo(bottomLogo.top, margin = 2.dp)
                                            start.linkTo(parent.start, margin = 16.dp)
                                            end.linkTo(parent.end, margin = 16.dp)
                                        },
                                    contentScale = ContentScale.FillWidth
                                )

                                // The same 100dp size and FillWidth scaling are used, without the
                                // extra top padding, so this logo's drawing area is the full
                                // square.
                                Image(
                                    painter = painterResource(id = R.drawable.app_logo),
                                    contentDescription = "Welcome logo",
                                    modifier = Modifier
                                        .size(100.dp)
                                        .constrainAs(bottomLogo) {
                                            // This is the anchor of the stack, 16dp above the
                                            // layout bottom. Equal 16dp start and end margins to
                                            // the parent center it horizontally, and the logo
                                            // above is placed the same way.
                                            bottom.linkTo(parent.bottom, margin = 16.dp)
                                            start.linkTo(parent.start, margin = 16.dp)
                                            end.linkTo(parent.end, margin = 16.dp)
                                        },
                                    contentScale = ContentScale.FillWidth
                                )

                            }

                        }
                    }
                }

                // Status icon overlapping the top edge of the card
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(statusIcon) {
                            // The icon's top follows the card reference, which is the parent top
                            // because the card's padding lies inside that reference. The box is
                            // declared after the card, so it draws over it. When the box wraps the
                            // 60dp icon, the icon spans 0 to 60dp and its center at 30dp sits on
                            // the card's visible top border.
                            top.linkTo(receiptCard.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // isSuccess picks between the two drawables at each recomposition, so changing
                    // that state swaps the icon and adds or removes the header at the same time.
                    // ContentScale.Crop fills the 60dp square and cuts off any part of the
                    // drawable that does not fit its aspect ratio.
                    Image(
                        painter = painterResource(
                            id = if (isSuccess.value) R.drawable.ic_success_valu else R.drawable.ic_failed
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .padding(0.dp)
                            .align(Alignment.Center),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // This matches the 60dp Spacer at the top, leaving equal space above and below the
            // receipt inside the scrolling item.
            Spacer(modifier = Modifier.padding(30.dp))
        }
    }

}
