/*
 * Shows a scrolling list of PreBill records, one card per record, under a centred title.
 * PreBillsView reads preBillsList.value while composing, so the list redraws when a new list is
 * assigned to that state. A single header item holds the title and, when the list is empty, a
 * no-transactions message. Each card shows a label and value row only for the fields of that
 * record that are not null. All padding and spacing is derived from
 * windowDimensions.horizontalPadding returned by rememberWindowInfo.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.bills.pre_bills

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ui.theme.PermitStatusColors.PrimaryTextColor
import ui.theme.PermitStatusColors.SecondaryTextColor
import com.garnolio.fenrilin.domain.utilities.pre_paid.PreBill
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * Compose tracks assignments to MutableState.value, not changes made inside the ArrayList, so
 * callers should set a new list to trigger recomposition. The list is only read here, never
 * changed.
 */
@Composable
fun PreBillsView(preBillsList: MutableState<ArrayList<PreBill>>){
    // The list state is remembered across recompositions, so the scroll position is kept when the
    // bills list is replaced.
    val state = rememberLazyListState()
    // Every spacing in this view scales from horizontalPadding. For example, if it is 16.dp, the
    // list's side padding is 24.dp, the padding inside a card is 16.dp and the half-size spacers
    // add 16.dp of height.
    val theme = rememberWindowInfo()

    // The side padding is 1.5 times the base padding, so cards sit further from the screen edge
    // than their content sits from the card edge.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(
            start = theme.windowDimensions.horizontalPadding * 1.5f,
            end = theme.windowDimensions.horizontalPadding * 1.5f
        ),
        state = state,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // This header item is always emitted, even for an empty list, so the title shows in both
        // cases.
        item {
            // A Spacer with no size but padding p on all sides measures 2p by 2p. With
            // horizontalPadding 16.dp, the gap above the title is 32.dp.
            Spacer(modifier = Modifier.padding(theme.windowDimensions.horizontalPadding))
            Body3Text(
                modifier = Modifier,
                text = stringResource(id = R.string.utilities_bills_details_title_x),
                color = PrimaryTextColor,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.padding(theme.windowDimensions.horizontalPadding))
            // itemsIndexed below emits nothing for an empty list, so this message is the only
            // content under the title in that case.
            if (preBillsList.value.size == 0) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center
                ) {
                    EmptyListText(text = stringResource(id = R.string.utilities_bills_details_no_transactions))
                }
            }
        }
        // The index is ignored and no key is passed, so rows are identified by their position in
        // the list.
        itemsIndexed(items = preBillsList.value){ _, item ->
            SolidCard(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Column(modifier = Modifier
                    .padding(
                        start = theme.windowDimensions.horizontalPadding,
                        end = theme.windowDimensions.horizontalPadding
                    )
                ) {
                    // This half-padding spacer sits at the top inside the card. A matching one
                    // closes the card at the bottom.
                    Spacer(modifier = Modifier.padding(theme.windowDimensions.horizontalPadding / 2))
                    // Each row is drawn only when its field is not null. A missing field drops the
                    // label as well as the value, so cards for different records can differ in
                    // height.
                    item.paymentId?.let {
                        Row(modifier = Modifier
                            .fillMaxWidth(),
                        ) {
                            // Label and value each take weight 1f, so they split the row width
                            // equally and a long value wraps within its half.
                            Body2Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = R.string.utilities_bills_details_payment_id),
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start
                            )
                            Body2Text(
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                text = it,
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.End
                            )
                        }
                        // This spacer sits inside the let block, so the extra gap below the
                        // payment id only appears when the id is present.
                        Spacer(modifier = Modifier.padding(theme.windowDimensions.horizontalPadding / 2))
                    }
                    // The timestamp, type and channel rows use the smaller normal-weight Body3Text
                    // style, unlike the semibold payment id row above.
                    item.paymentTimestamp?.let {
                        Row(modifier = Modifier
                            .fillMaxWidth(),
                        ) {
                            Body3Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = R.string.utilities_bills_details_payment_date),
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                            // The value is shown exactly as the record holds it. No date
                            // formatting happens here.
                            Body3Text(
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                text = it,
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    // The type row follows the same pattern as the timestamp row and is skipped
                    // when paymentType is null.
                    item.paymentType?.let {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                        ) {
                            Body3Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = R.string.utilities_bills_details_payment_type),
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                            Body3Text(
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                text = it,
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    // The channel row is also omitted when paymentChannel is null.
                    item.paymentChannel?.let {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                        ) {
                            Body3Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = R.string.utilities_bills_details_payment_channel),
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                            Body3Text(
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                text = it,
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    // This spacer separates the payment details from the amount and balance rows.
                    // It is drawn even when the fields on either side are null.
                    Spacer(modifier = Modifier.padding(theme.windowDimensions.horizontalPadding / 2))
                    // The amount is passed straight through as text. Any currency or number
                    // formatting must be done before the value reaches this view.
                    item.transactionAmount?.let {
                        Row(modifier = Modifier
                            .fillMaxWidth(),
                        ) {
                            Body3Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = R.string.utilities_bills_details_payment_transaction),
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                            Body3Text(
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                text =  it,
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    // The balance row is skipped when balanceAfter is null. In that case only the
                    // bottom spacer follows the amount row.
                    item.balanceAfter?.let {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                        ) {
                            Body3Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = R.string.utilities_bills_details_payment_balance),
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                            Body3Text(
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                text = it,
                                color = SecondaryTextColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    // This is the closing half-padding spacer, which mirrors the one at the top of
                    // the card.
                    Spacer(modifier = Modifier.padding(theme.windowDimensions.horizontalPadding / 2))
                }
            }
            // This full spacer sits outside the card, so it makes the gap between consecutive
            // cards and also adds space after the last one.
            Spacer(modifier = Modifier.padding(theme.windowDimensions.horizontalPadding))
        }
    }
}
