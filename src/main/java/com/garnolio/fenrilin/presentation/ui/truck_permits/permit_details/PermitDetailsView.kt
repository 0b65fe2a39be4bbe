/*
 * Shows one truck permit's details in a scrollable card, with an optional cancel button below it.
 * Each text row reads from the nullable permit. Supplier, creation-date and approval-date rows are
 * dropped when their value is null, but the status and date rows always render and use an empty
 * string in its place. The button row sits outside the list, so it stays visible while the card
 * scrolls. Clicking it hands the permit id, as text, to onCancelTicket.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.permit_details

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.theme.PermitStatusColors
import com.garnolio.fenrilin.domain.truck_permit.NordaVanData
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.presentation.ui.theme.AppTheme

@Composable
fun TicketDetailsView(permit: NordaVanData?, showEndDate: Boolean, onCancelTicket: (String) -> Unit, itemCount: Int) {
    // All spacing on this screen is derived from windowDimensions.verticalPadding, so changing
    // that one theme value rescales every gap and inset here.
    val dimens = AppTheme.dimens()
    val windowDimensions = dimens.windowDimensions

    Column (modifier = Modifier.fillMaxSize()) {
        // weight(1f) makes the list take only the height left over in the outer Column, which
        // keeps the button row below it on screen. Without the weight, fillMaxSize would claim the
        // whole height and push the button out. The list is inset by twice verticalPadding on
        // every side.
        LazyColumn (modifier = Modifier.fillMaxSize().padding(windowDimensions.verticalPadding * 2).weight(1f)) {
            // The whole card is a single item, so the LazyColumn is used only to make the content
            // scroll.
            item {
                Column (modifier = Modifier.fillMaxSize()) {

                    // A Spacer padded by half of verticalPadding on each side ends up
                    // verticalPadding tall, since the padding applies top and bottom.
                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding / 2))

                    Body1Text(
                        text = stringResource(R.string.services_request_details),
                        modifier = Modifier.fillMaxWidth(),
                        fontWeight = FontWeight.SemiBold,
                        color = PermitStatusColors.textPrimary,
                        textAlign = TextAlign.Start
                    )

                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding / 2))

                    SolidCard(modifier = Modifier) {
                        Column (
                            modifier = Modifier.fillMaxWidth().padding(dimens.windowDimensions.verticalPadding * 2),
                            verticalArrangement = Arrangement.Center
                        ) {
                            // The supplier row is skipped if the permit, its supplier or the
                            // supplier name is null.
                            permit?.supplier?.name?.let {
                                Body2Text(
                                    text = it,
                                    modifier = Modifier.fillMaxWidth(),
                                    fontWeight = FontWeight.SemiBold,
                                    color = PermitStatusColors.textPrimary,
                                    textAlign = TextAlign.Start
                                )
                            }
                            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding / 2))
                            // The status row always renders; a null permit or status is formatted
                            // into the resource as an empty string.
                            Body3Text(
                                text = stringResource(R.string.truck_permit_status, permit?.status ?: ""),
                                modifier = Modifier.fillMaxWidth(),
                                fontWeight = FontWeight.Normal,
                                color = PermitStatusColors.textPrimary,
                                textAlign = TextAlign.Start
                            )
                            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding / 2))
                            // The date text is built as start date plus an optional suffix. With
                            // startDate "A", endDate "B" and showEndDate true, the row gets "A -
                            // B". If showEndDate is false, or endDate is null or blank, it gets
                            // just "A".
                            var date = ""
                            var startDate = permit?.startDate ?: ""
                            // isNullOrBlank is called on permit?.endDate, so a null permit falls
                            // through this check without an exception.
                            if (showEndDate && !permit?.endDate.isNullOrBlank()) {
                                date = " - ${permit?.endDate}"
                            }
                            Body3Text(
                                text = stringResource(R.string.truck_permits_ticket_date, "$startDate$date"),
                                modifier = Modifier.fillMaxWidth(),
                                fontWeight = FontWeight.Normal,
                                color = PermitStatusColors.textPrimary,
                                textAlign = TextAlign.Start
                            )
                            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding / 2))

                            // The creation-date row is left out when creationDate is null, but the
                            // spacer after it still renders.
                            permit?.creationDate?.let {
                                Body3Text(
                                    text = stringResource(R.string.truck_permit_creation_date, it),
                                    modifier = Modifier.fillMaxWidth(),
                                    fontWeight = FontWeight.Normal,
                                    color = PermitStatusColors.textPrimary,
                                    textAlign = TextAlign.Start
                                )
                            }

                            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding / 2))
                            // The approval-date row is omitted when approvalDate is null.
                            permit?.approvalDate?.let {
                                Body3Text(
                                    text = stringResource(R.string.truck_permit_approval_date, it),
                                    modifier = Modifier.fillMaxWidth(),
                                    fontWeight = FontWeight.Normal,
                                    color = PermitStatusColors.textPrimary,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }
            }
        }
        // The cancel button is offered only for pending or approved permits
        if (itemCount == 0 && (permit?.status == stringResource(R.string.truck_permit_create_type_pending) || permit?.status == stringResource(R.string.truck_permit_create_type_approved))) {
            // The button shows only when itemCount is zero and the status exactly equals one of
            // two localized strings, so the match depends on the active locale's resource text. A
            // null permit has a null status, which equals neither string, so no button appears.
            // The row is inset horizontally by verticalPadding.
            Column(modifier = Modifier.fillMaxWidth().padding(start = windowDimensions.verticalPadding, end = windowDimensions.verticalPadding)) {
                Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))
                // The button is centered horizontally, and on click it passes permit?.id converted
                // with toString to the caller.
                SolidOutlinedButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.request_delivery_details_cancel_request),
                    onClick = {
                        onCancelTicket(permit?.id.toString())
                    }
                )
                // This spacer mirrors the one above, giving equal space above and below the
                // button.
                Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))
            }
        }
    }
}
