package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.main_tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem
import com.garnolio.fenrilin.utils.Status
import windowsize.rememberWindowInfo

/**
 * Renders the active ObveFen list as a single full-size column holding a weighted lazy list. The
 * list content is rebuilt when any of the three inputs changes, so it never keeps an old ticket
 * list, status or callback.
 */
@Composable
fun ActiveObveFenComposeView(
    apiStatus: MutableState<Status>,
    ticketNumber: SnapshotStateList<AppointmentDataItem>,
    navigateToDetails: (AppointmentDataItem) -> Unit
) {
    val windowInfo = rememberWindowInfo()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on all three inputs: a new list, status holder or callback builds new content,
        // while the same instances reuse the remembered content across recompositions.
        val content = remember(ticketNumber, apiStatus, navigateToDetails) {
            ActiveObveFenLazyColumnContent(ticketNumber, apiStatus, navigateToDetails)
        }
        // With fillMaxSize and weight(1f, fill = true), the list takes all the height the column
        // leaves, padded by the window's vertical padding on every side.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(windowInfo.windowDimensions.verticalPadding)
                .weight(1f, true),
            content = content
        )
    }
}
