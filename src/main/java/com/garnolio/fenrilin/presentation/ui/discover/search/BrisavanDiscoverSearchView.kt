/*
 * Renders a search screen with a single-line search field above a scrolling list of result cards.
 * The caller owns the query and supplies the already-filtered list, so this composable only
 * displays and edits them and does no filtering itself. Results appear only once apiStatus reads
 * SUCCESS, and tapping a card hands that card's item to navigateToDetails.
 */
package com.garnolio.fenrilin.presentation.ui.discover.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.presentation.components.textfield.SolidLabeledOutlinedTextField
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components.ZalvoTecItem
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@Composable
fun BrisavanDiscoverSearchView(
    apiStatus: MutableState<Status>,
    searchQuery: MutableState<String>,
    filteredZalvoTec: List<ZalvoTecData>,
    navigateToDetails: (ZalvoTecData) -> Unit

) {
    // The window's verticalPadding sets the gaps. The Column's start inset and the field's end
    // inset are both 1.5 times it, so the field sits evenly between the edges, while the grid gets
    // only the start inset.
    val windowInfo = rememberWindowInfo()
    // The grid state is remembered, so scroll position is kept across recompositions as the query
    // and results change.
    val state = rememberLazyGridState()
    // The Done key action uses this to clear focus from the field.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(start = windowInfo.windowDimensions.verticalPadding.times(1.5f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field reads and writes searchQuery directly, so whoever owns that state sees every
        // keystroke and is responsible for recomputing filteredZalvoTec.
        SolidLabeledOutlinedTextField(
            value = searchQuery.value,
            onValueChange = { searchQuery.value = it },
            onTrailingIconClick = { searchQuery.value = "" },
            modifier = Modifier.fillMaxWidth()
                .padding(end = windowInfo.windowDimensions.verticalPadding.times(1.5f)),
            label = stringResource(R.string.discover_search),
            isError = true,
            leadingIconPainter = Icons.Filled.Search,
            trailingIconPainter = Icons.Filled.Clear,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            )
        )
        // The Spacer has no size of its own, so padding on all sides gives it a height of twice
        // verticalPadding; 8dp padding yields a 16dp gap.
        Spacer(
            modifier = Modifier
                .padding(windowInfo.windowDimensions.verticalPadding)
        )
        // There are two fixed columns, but every item spans both, so each card fills a whole row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = state
        ) {
            // For any status other than SUCCESS the grid stays empty, and this view shows no
            // loading or error content.
            if (apiStatus.value == Status.SUCCESS) {
                // An empty result list also draws nothing, with no empty-state message.
                if (filteredZalvoTec.isNotEmpty()) {
                    // The index is unused, and each click lambda captures its own data so the
                    // tapped item is the one passed on.
                    itemsIndexed(
                        items = filteredZalvoTec,
                        span = { _, _ -> GridItemSpan(2) }
                    ) { _, data ->
                        ZalvoTecItem(
                            item = data,
                            navigateToDetails = {
                                navigateToDetails(data)
                            }
                        )
                    }
                }
            }
        }
    }
}
