/*
 * Shows the selected unit's number as bold, start-aligned, full-width text padded by twice the
 * window's vertical padding.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors.Black7
import windowsize.WindowInfo

@Composable
internal fun UnitLabel(
    uiState : MutableState<com.garnolio.fenrilin.domain.service.Unit?>,
    dimensions: WindowInfo
) {
    // The !! requires uiState to hold a unit whose unitNo is set; a null unit or a null unitNo
    // makes composition throw a NullPointerException.
    Body2Text(modifier = Modifier.fillMaxWidth().padding(dimensions.windowDimensions.verticalPadding*2), text = uiState.value?.unitNo!!, textAlign = TextAlign.Start, fontWeight = FontWeight.Bold, color = Black7)
}
