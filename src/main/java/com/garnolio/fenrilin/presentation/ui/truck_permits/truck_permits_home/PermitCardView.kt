/*
 * Draws one permit as a clickable card with the supplier name, the status line and the date line
 * stacked in a column. The caller decides whether an end date may appear and what a click does.
 * Both text lines are built from string resources that take the permit's own values as format
 * arguments.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.truck_permit.NordaVanData
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun PermitCard(
    item: NordaVanData, showEndDate: Boolean, onItemClicked: () -> Unit
) {
    val dimensions = rememberWindowInfo().windowDimensions

    SolidCard(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onItemClicked),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = dimensions.verticalPadding * 2),
                verticalArrangement = Arrangement.Center
            ) {
                // If the supplier or its name is null, the name row is left out, but the spacer
                // below it is still drawn.
                item.supplier?.name?.let { supplierName ->
                    Body2Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = supplierName,
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                }
                // Padding all sides of an empty Spacer by twice verticalPadding makes a gap four
                // vertical paddings tall.
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding * 2))
                Body3Text(
                    modifier = Modifier.fillMaxWidth(), text = stringResource(
                        R.string.truck_permit_status, item.status.orEmpty()
                    ), color = PermitStatusColors.TextColor, fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
                // This gap works out to one vertical padding, because half the padding is applied
                // on each side.
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding / 2))
                Body3Text(
                    modifier = Modifier.fillMaxWidth(), text = stringResource(
                        id = R.string.truck_permits_ticket_date, buildString {
                            append(item.startDate.orEmpty())
                            // The end date is added only when the caller allows it and the date is
                            // not null or blank. For example, with start A and end B this gives "A
                            // - B", while a blank end date gives just "A". A null start date
                            // becomes an empty string.
                            if (showEndDate && !item.endDate.isNullOrBlank()) append(" - ${item.endDate}")
                        }
                    ),
                    color = PermitStatusColors.TextColor, fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            }
        })
}
