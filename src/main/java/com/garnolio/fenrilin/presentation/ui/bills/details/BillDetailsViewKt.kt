/*
 * Renders the details screen for one invoice, but only when apiStatus holds Status.SUCCESS; any
 * other status composes nothing. The screen is a scrolling list with a single item. That item
 * stacks a header card, an optional last-update line, an optional line-items card, an optional
 * payments card and an outstanding-amount row that is always shown, with a pay button fixed below
 * the list. Every value is read from the invoice MutableState during composition, so updating that
 * state recomposes the screen. All spacing comes from the window's verticalPadding, and each
 * section checks its own fields for null, so a partly filled invoice still shows the sections it
 * can.
 */
package com.garnolio.fenrilin.presentation.ui.bills.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.bills.Invoice
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The caller owns both state holders and decides through showPayButton whether paying is offered
 * at all; onPayClick is passed unchanged to the button. invoice defaults to null, in which case
 * every optional section is skipped but the pay button can still appear.
 */
@Composable
fun BillDetailsView(
    apiStatus: MutableState<Status>,
    invoice: MutableState<Invoice?>? = null,
    showPayButton: Boolean,
    onPayClick: () -> Unit,
) {
    // The window information supplies the dimension set, and its verticalPadding is the one
    // spacing unit used for card insets, gaps and the outer margin, so changing it rescales the
    // whole layout.
    val windowInfo = rememberWindowInfo()
    val dimens = windowInfo.windowDimensions
    // Reading apiStatus.value here subscribes this composable to the state, so the screen appears
    // as soon as the status becomes SUCCESS and disappears again if it changes to anything else.
    if (apiStatus.value == Status.SUCCESS) {
        // The outer margin is 1.5 times verticalPadding on start, top and end but zero at the
        // bottom; with a verticalPadding of 8.dp that is 12.dp on three sides.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize().padding((dimens.verticalPadding * 1.5f), (dimens.verticalPadding * 1.5f), (dimens.verticalPadding * 1.5f), 0.dp),
        ) {
            // weight(1f, true) makes the list take all the height left after the pay-button block
            // is measured, which keeps the button pinned at the bottom while the list scrolls
            // above it.
            LazyColumn(
                modifier = Modifier.fillMaxSize().weight(1f, true)
            ) {
                // All content lives in one item, so the list scrolls it as a single block instead
                // of composing the sections lazily one by one.
                item {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // An empty Spacer with padding on all sides measures twice the padding in
                        // each direction, so this spacer and the similar ones below create gaps of
                        // 2 × verticalPadding, for example 16.dp when verticalPadding is 8.dp.
                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                        // The header card is always composed in the success state, even when every
                        // invoice field is null, in which case it appears as a card holding only
                        // its spacers.
                        SolidCard(modifier = Modifier.fillMaxWidth()) {
                            // Card content is inset horizontally by 2 × verticalPadding with no
                            // vertical inset; the space at the top and bottom comes from the
                            // spacers inside instead.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier.padding((dimens.verticalPadding * 2), 0.dp, (dimens.verticalPadding * 2), 0.dp),
                            ) {
                                Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                // The description is shown only when present, and the !! reads
                                // below depend on this null check of the same state value.
                                if (invoice?.value?.invoiceDescription != null) {
                                    Body2Text(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = invoice.value!!.invoiceDescription!!,
                                        color = PermitStatusColors.PrimaryText,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start,
                                    )
                                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                }
                                // Two weighted columns split the row evenly: invoice number and
                                // date on the left, due date on the right. When the due-date pair
                                // is null only the left column is composed, and with fill set to
                                // true it takes the full row width.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                        modifier = Modifier.fillMaxWidth().weight(1f, true),
                                    ) {
                                        // The invoice number is inserted into a format string
                                        // resource rather than shown raw, so the label wording
                                        // comes from resources.
                                        if (invoice?.value?.invoiceNumber != null) {
                                            Body3Text(
                                                modifier = Modifier,
                                                text = stringResource(R.string.bills_details_invoice_number, invoice.value!!.invoiceNumber!!),
                                                color = PermitStatusColors.PrimaryText,
                                                fontWeight = FontWeight.Light,
                                                textAlign = TextAlign.Start,
                                            )
                                        }
                                        // The issue date sits under the number in the same left
                                        // column, and each of the two lines is skipped on its own
                                        // when its field is null.
                                        if (invoice?.value?.invoiceDateFormatted != null) {
                                            Body3Text(
                                                modifier = Modifier.fillMaxWidth(),
                                                text = stringResource(R.string.bills_details_invoice_date, invoice.value!!.invoiceDateFormatted!!),
                                                color = PermitStatusColors.PrimaryText,
                                                fontWeight = FontWeight.Light,
                                                textAlign = TextAlign.Start,
                                            )
                                        }
                                    }
                                    // invoiceDueDateAndColor is destructured into a formatted date
                                    // and an activity flag; the due-date label appears whenever
                                    // the pair itself is non-null, even if both of its parts are
                                    // null.
                                    invoice?.value?.invoiceDueDateAndColor?.let { (formattedDate, isDueDateActive) ->
                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start,
                                            modifier = Modifier.fillMaxWidth().weight(1f, true),
                                        ) {
                                            Body3Text(
                                                modifier = Modifier.fillMaxWidth(),
                                                text = stringResource(R.string.bills_details_due_date),
                                                color = PermitStatusColors.PrimaryText,
                                                fontWeight = FontWeight.Light,
                                                textAlign = TextAlign.End,
                                            )
                                            // Both parts must be present for the value line to
                                            // appear. An active due date uses the primary text
                                            // color, while isDueDateActive set to false switches
                                            // the date to AlertText.
                                            if (formattedDate != null && isDueDateActive != null) {
                                                Body3Text(
                                                    modifier = Modifier.fillMaxWidth(),
                                                    text = formattedDate,
                                                    color = if (isDueDateActive) PermitStatusColors.PrimaryText else PermitStatusColors.AlertText,
                                                    fontWeight = FontWeight.Bold,
                                                    textAlign = TextAlign.End,
                                                )
                                            }
                                        }
                                    }
                                }
                                Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                            }
                        }
                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                        // The last-update line is centred in the column by its own alignment
                        // modifier. It is skipped entirely, together with its 8.dp spacer, when
                        // the extract date is missing.
                        invoice?.value?.lastExtractDateFormatted?.let { lastExtractDateFormatted ->
                            Body3Text(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = stringResource(R.string.bills_details_last_update, lastExtractDateFormatted),
                                color = PermitStatusColors.SecondaryText,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.End,
                            )
                            // padding(8.dp) on an empty Spacer gives a 16.dp gap that stays the
                            // same whatever the window size, unlike the other gaps, which scale
                            // with verticalPadding.
                            Spacer(modifier = Modifier.padding(8.dp))
                        }
                        // The line-items card needs both a non-empty item list and a non-empty
                        // formatted total. If either is missing, the whole card and its trailing
                        // spacer are skipped, so a total is never shown without items and items
                        // are never shown without a total.
                        invoice?.value?.invoiceLineItems?.let { invoiceLineItems ->
                            if (invoiceLineItems.isNotEmpty() && !invoice!!.value!!.invoiceAmountFormatted.isNullOrEmpty()) {
                                SolidCard(modifier = Modifier.fillMaxWidth()) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                        modifier = Modifier.padding((dimens.verticalPadding * 2), 0.dp, (dimens.verticalPadding * 2), 0.dp),
                                    ) {
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                        Row(modifier = Modifier.fillMaxWidth()) {
                                            // The header row puts the section title on the left
                                            // and the currency label on the right, each taking
                                            // half the width; the same currency label heads the
                                            // amount column of the payments card.
                                            Body2Text(
                                                modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                text = stringResource(R.string.bills_details_invoice_details),
                                                color = PermitStatusColors.PrimaryText,
                                                fontWeight = FontWeight.SemiBold,
                                                textAlign = TextAlign.Start,
                                            )
                                            Body2Text(
                                                modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                text = stringResource(R.string.EGP),
                                                color = PermitStatusColors.PrimaryText,
                                                fontWeight = FontWeight.SemiBold,
                                                textAlign = TextAlign.End,
                                            )
                                        }
                                        if (invoiceLineItems.isNotEmpty()) {
                                            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                            // Each item gets one row, and its description and
                                            // amount are both optional. When one of them is
                                            // missing, the other is the only weighted child, so it
                                            // spans the whole row while keeping its own text
                                            // alignment.
                                            for (item in invoiceLineItems) {
                                                Row(modifier = Modifier.fillMaxWidth()) {
                                                    item.description?.let { description ->
                                                        Body3Text(
                                                            modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                            text = description,
                                                            color = PermitStatusColors.PrimaryText,
                                                            fontWeight = FontWeight.Normal,
                                                            textAlign = TextAlign.Start,
                                                        )
                                                    }
                                                    item.amount?.let { amount ->
                                                        Body3Text(
                                                            modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                            text = amount,
                                                            color = PermitStatusColors.PrimaryText,
                                                            fontWeight = FontWeight.Normal,
                                                            textAlign = TextAlign.End,
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        // The card is only composed when invoiceAmountFormatted is
                                        // non-null and non-empty, so this block always runs here
                                        // and the total row always closes the card.
                                        invoice!!.value!!.invoiceAmountFormatted?.let { invoiceAmountFormatted ->
                                            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                            Row(modifier = Modifier.fillMaxWidth()) {
                                                Body3Text(
                                                    modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                    text = stringResource(R.string.bills_details_total),
                                                    color = PermitStatusColors.PrimaryText,
                                                    fontWeight = FontWeight.SemiBold,
                                                    textAlign = TextAlign.Start,
                                                )
                                                Body3Text(
                                                    modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                    text = invoiceAmountFormatted,
                                                    color = PermitStatusColors.PrimaryText,
                                                    fontWeight = FontWeight.SemiBold,
                                                    textAlign = TextAlign.End,
                                                )
                                            }
                                        }
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                    }
                                }
                                Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                            }
                        }
                        // The payments card appears only for a non-empty list and, unlike the
                        // line-items card, does not depend on the invoice total.
                        invoice?.value?.invoicePaymentItems?.let { invoicePaymentItems ->
                            if (invoicePaymentItems.isNotEmpty()) {
                                SolidCard(modifier = Modifier.fillMaxWidth()) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                        modifier = Modifier.padding((dimens.verticalPadding * 2), 0.dp, (dimens.verticalPadding * 2), 0.dp),
                                    ) {
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                        Row(modifier = Modifier.fillMaxWidth()) {
                                            Body2Text(
                                                modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                text = stringResource(R.string.bills_details_payments),
                                                color = PermitStatusColors.PrimaryText,
                                                fontWeight = FontWeight.SemiBold,
                                                textAlign = TextAlign.Start,
                                            )
                                            Body2Text(
                                                modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                text = stringResource(R.string.EGP),
                                                color = PermitStatusColors.PrimaryText,
                                                fontWeight = FontWeight.SemiBold,
                                                textAlign = TextAlign.End,
                                            )
                                        }
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                        // Payment rows follow the same layout as the line-item
                                        // rows, except that the amount cell is always composed
                                        // while the payment type stays optional.
                                        for (item in invoicePaymentItems) {
                                            Row(modifier = Modifier.fillMaxWidth()) {
                                                item.paymentType?.let { paymentType ->
                                                    Body3Text(
                                                        modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                        text = paymentType,
                                                        color = PermitStatusColors.PrimaryText,
                                                        fontWeight = FontWeight.Normal,
                                                        textAlign = TextAlign.Start,
                                                    )
                                                }
                                                // The amount is rendered by calling toString() on
                                                // the value itself rather than taken from a
                                                // preformatted string, so its format follows the
                                                // value's type instead of the formatted fields used
                                                // elsewhere.
                                                Body3Text(
                                                    modifier = Modifier.fillMaxWidth().weight(1f, true),
                                                    text = item.paymentAmount.toString(),
                                                    color = PermitStatusColors.PrimaryText,
                                                    fontWeight = FontWeight.Normal,
                                                    textAlign = TextAlign.End,
                                                )
                                            }
                                        }
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                    }
                                }
                                Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                            }
                        }
                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                        // The outstanding row sits outside any card and is composed whenever the
                        // status is SUCCESS. It is inset by one verticalPadding on each side, half
                        // the inset used inside the cards.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(dimens.verticalPadding, 0.dp, dimens.verticalPadding, 0.dp),
                        ) {
                            Body2Text(
                                modifier = Modifier.fillMaxWidth().weight(1f, true),
                                text = stringResource(R.string.bills_details_outstanding),
                                color = PermitStatusColors.PrimaryText,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start,
                            )
                            // The currency label and the remaining amount are joined with two
                            // spaces and drawn in the alert color, which sets them apart from the
                            // card totals.
                            Body2Text(
                                modifier = Modifier.fillMaxWidth().weight(1f, true),
                                text = "${stringResource(R.string.EGP)}  ${invoice?.value?.invoiceRemainingAmountFormatted}",
                                color = PermitStatusColors.AlertText,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.End,
                            )
                        }
                        // The closing spacer leaves a gap of 2 × verticalPadding under the
                        // scrolled content, above the pay-button block or the screen edge, since
                        // the outer Column has no bottom padding.
                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                    }
                }
            }
            // The button shows when the caller allows it and the invoice is not settled, and only
            // an isSettled value of exactly 1 hides it. An isSettled of 1 gives true, so the
            // condition fails. A value of 0 gives false, and a null isSettled or a null invoice
            // gives null; both differ from true, so the button shows.
            if (
                showPayButton &&
                invoice?.value?.isSettled?.let { it == 1 } != true
            ) {
                // This block is a sibling of the list inside the outer Column, so it stays fixed
                // below the scrolling content rather than scrolling with it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                    // A click goes straight to onPayClick; this view changes no state of its own
                    // when the button is pressed.
                    SolidOutlinedButton(
                        modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                        onClick = onPayClick,
                        text = stringResource(R.string.bills_details_pay),
                    )
                    // The bottom spacer gives the button its only gap from the screen edge,
                    // because the outer Column adds no bottom padding.
                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                }
            }
        }
    }
}
