/*
 * Renders appointment tickets inside a full-width card as a column of clickable text rows, one per
 * ticket number, separated by faint dividers. Tapping a row passes that ticket back through
 * onTicketClicked, and all spacing is taken from the current window info.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun ActiveObveFenCardView(
    tickets: List<AppointmentDataItem>,
    onTicketClicked: (AppointmentDataItem) -> Unit
) {
    val windowInfo = rememberWindowInfo()
    // The card's top and bottom padding is twice the window's vertical spacing, and each row
    // reuses that same doubled value on every side.
    val padding = windowInfo.windowDimensions.verticalSpacing * 2
    SolidCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = padding, bottom = padding)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            tickets.forEachIndexed { index, item ->
                item.ticketNumber?.let{
                    Body2Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onTicketClicked.invoke(item) }
                            .padding(windowInfo.windowDimensions.verticalSpacing * 2),
                        text = it,
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                // A divider follows every item except the last, so with three tickets dividers
                // appear after indices 0 and 1 only.
                if (index != tickets.lastIndex) { Divider( modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = PermitStatusColors.textColor.copy(alpha = 0.1f)) }
            }
        }
    }
}
