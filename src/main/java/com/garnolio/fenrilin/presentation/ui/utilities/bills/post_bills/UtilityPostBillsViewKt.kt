/*
 * Renders the posted-bills screen as one scrolling lazy list. A header item shows two centred
 * title lines, plus an empty-list message when there are no bills, and one card per Bill follows
 * it. Each card shows label/value rows only for the Bill fields that are non-null, in a fixed
 * order: invoice date, invoice number, consumption, open amount, paid amount, total. All spacing
 * comes from the verticalPadding given by rememberWindowInfo, so the layout scales with the
 * window. The bills are read from billsList.value during composition, so assigning a new list to
 * that state redraws the screen, while changing the existing ArrayList in place is not seen by
 * Compose.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.bills.post_bills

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
import ui.theme.PermitStatusColors
import com.garnolio.fenrilin.domain.utilities.Bill
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.UtilitiesType
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * Displays a lazy column of posted bills.
 *
 * @param billsList The list of posted bills to display.
 * @param utilitiesType The type of utility (e.g., ELECTRIC or other types).
 */
@Composable
fun PostBillsView(
    billsList: MutableState<ArrayList<Bill>>,
    utilitiesType: UtilitiesType?
) {
    // Remember the scroll state for the list.
    val scrollState = rememberLazyListState()
    // Retrieve window info from the theme.
    val windowInfo = rememberWindowInfo()

    // Calculate horizontal padding based on window dimensions.
    val horizontalPadding =
        windowInfo.windowDimensions.verticalPadding * 1.5f
    // Side padding is 1.5 times verticalPadding: a verticalPadding of 16.dp gives 24.dp on each
    // side. It is applied to the whole list, so the header and every card share the same inset,
    // and the remembered list state keeps the scroll position across recompositions.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = horizontalPadding,
                end = horizontalPadding
            ),
        state = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            // Header titles, followed by an empty list message if there are no bills.
            item {
                // A Spacer has no size of its own, so padding(verticalPadding) adds that padding
                // on every side and makes a gap of twice verticalPadding; with 16.dp this is a
                // 32.dp gap above the titles.
                Spacer(
                    modifier = Modifier
                        .padding(windowInfo.windowDimensions.verticalPadding)
                )
                // The two title lines are separate string resources stacked one under the other,
                // both full-width and centred, in the header colour rather than the body colour
                // used inside the cards.
                Body3Text(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.utilities_bills_details_title_1),
                    color = PermitStatusColors.HeaderText,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                Body3Text(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.utilities_bills_details_title_2),
                    color = PermitStatusColors.HeaderText,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                // The same doubled gap sits below the titles, so the first card or the empty-list
                // message starts 2 × verticalPadding under the second title.
                Spacer(
                    modifier = Modifier
                        .padding(windowInfo.windowDimensions.verticalPadding)
                )
                // The empty check is inside the header item rather than being its own list item,
                // so the titles stay visible either way; when the size is zero, itemsIndexed below
                // emits nothing and this message is the only content after the header.
                if (billsList.value.size == 0) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        EmptyListText(
                            text = stringResource(R.string.utilities_bills_details_no_data)
                        )
                    }
                }
            }

            // Display each posted bill item in a card.
            itemsIndexed(billsList.value) { _, item ->
                SolidCard(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Container for each bill item's details.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            )
                    ) {
                        // Cards are emitted by list position and the index is ignored. This top
                        // inner margin is a zero-size Spacer padded by half of verticalPadding, so
                        // the gap equals one verticalPadding, e.g. 16.dp.
                        Spacer(
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding / 2)
                        )

                        // Display invoice date if available.
                        item.invoiceDate?.let {
                            // The invoice date row acts as the card's heading: it uses Body2Text
                            // in SemiBold, while every later row uses Body3Text in Normal weight.
                            // A null invoiceDate skips both this row and its spacer, so the next
                            // row moves up under the top margin.
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Body2Text(
                                    Modifier.weight(1.0f, fill = true),
                                    stringResource(
                                        R.string.utilities_bills_details_invoice_of
                                    ),
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start
                                )
                                // Both cells have weight 1f, so label and value each get half the
                                // row width. Labels are start-aligned and values end-aligned,
                                // which lines the values up along the card's right edge. Inside a
                                // Row the weight sets the width, so fillMaxWidth only fills that
                                // half.
                                Body2Text(
                                    Modifier
                                        .fillMaxWidth()
                                        .weight(1.0f, fill = true),
                                    it,
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.End
                                )
                            }
                            // This spacer belongs to the date block, so the gap between the
                            // heading and the detail rows appears only when a date is present.
                            Spacer(
                                modifier = Modifier
                                    .padding(windowInfo.windowDimensions.verticalPadding / 2)
                            )
                        }

                        // Display invoice number if available.
                        item.invoiceNumber?.let {
                            // The invoice number, consumption and open amount rows follow each
                            // other with no spacers between them. Each value is passed to the text
                            // unchanged, so any formatting or units must already be in the Bill
                            // field.
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Body3Text(
                                    Modifier.weight(1.0f, fill = true),
                                    stringResource(
                                        R.string.utilities_bills_details_invoice
                                    ),
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )
                                Body3Text(
                                    Modifier
                                        .fillMaxWidth()
                                        .weight(1.0f, fill = true),
                                    it,
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.End
                                )
                            }
                        }

                        // Display consumption value if available.
                        item.consumptionValue?.let {
                            Row(modifier = Modifier.fillMaxWidth()) {
                                // The label depends only on utilitiesType: ELECTRIC picks the
                                // electricity wording, and any other type, including a null
                                // utilitiesType, falls through to the water wording.
                                Body3Text(
                                    Modifier.weight(1.0f, fill = true),
                                    // Display different text for electric utility bills.
                                    if (utilitiesType == UtilitiesType.ELECTRIC) {
                                        stringResource(R.string.utilities_bills_details_consumption_electricity)
                                    } else {
                                        stringResource(R.string.utilities_bills_details_consumption_water)
                                    },
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )
                                Body3Text(
                                    Modifier
                                        .fillMaxWidth()
                                        .weight(1.0f, fill = true),
                                    it,
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.End
                                )
                            }
                        }

                        // Display open amount value if available.
                        item.openAmount?.let {
                            // Open amount ends the first group of figures. The spacer after this
                            // block is always emitted and separates this group from the paid and
                            // total rows, even when those fields are null.
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Body3Text(
                                    Modifier.weight(1.0f, fill = true),
                                    stringResource(
                                        R.string.utilities_bills_details_value
                                    ),
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )
                                Body3Text(
                                    Modifier
                                        .fillMaxWidth()
                                        .weight(1.0f, fill = true),
                                    it,
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.End
                                )
                            }
                        }

                        // Add a default vertical spacer.
                        Spacer(
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding / 2)
                        )
                        // Display paid amount if available.
                        item.paidAmount?.let {
                            // The paid row has no spacer of its own, so it sits directly above the
                            // total row when both are present.
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Body3Text(
                                    Modifier.weight(1.0f, fill = true),
                                    stringResource(
                                        R.string.utilities_bills_details_paid
                                    ),
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )
                                Body3Text(
                                    Modifier
                                        .fillMaxWidth()
                                        .weight(1.0f, fill = true),
                                    it,
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.End
                                )
                            }
                        }

                        // Display total/outstanding amount if available.
                        item.totalAmount?.let {
                            // totalAmount is shown under the outstanding-amount label, not under a
                            // generic total label.
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Body3Text(
                                    Modifier.weight(1.0f, fill = true),
                                    stringResource(
                                        R.string.utilities_bills_details_outstanding
                                    ),
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )
                                Body3Text(
                                    Modifier
                                        .fillMaxWidth()
                                        .weight(1.0f, fill = true),
                                    it,
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.End
                                )
                            }
                            // The card's bottom inner margin exists only in this block, so a bill
                            // with a null totalAmount ends its card right after the paid row or
                            // the shared spacer. The Spacer after SolidCard lies outside the card
                            // but in the same list item, leaving 2 × verticalPadding after every
                            // card, including the last one.
                            Spacer(
                                modifier = Modifier
                                    .padding(windowInfo.windowDimensions.verticalPadding / 2)
                            )
                        }
                    }
                }
                // Add vertical spacing between bill items.
                Spacer(
                    modifier = Modifier
                        .padding(
                            windowInfo.windowDimensions.verticalPadding
                        )
                )
            }
        }
    )
}
