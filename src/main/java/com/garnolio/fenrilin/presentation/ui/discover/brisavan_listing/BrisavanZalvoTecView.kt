/*
 * Renders a scrolling list with a header that shows the selected category title and zone name,
 * followed by one row per entry once loading has succeeded. All inputs are Compose state holders,
 * so the list recomposes when the status, category, zone or entry list changes. Each row's
 * callbacks pass that row's own entry to the caller's handlers.
 */
package com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.domain.discover.Categories
import com.garnolio.fenrilin.domain.discover.Zones
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing.components.BrisavanListingItem
import com.garnolio.fenrilin.utils.Status
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun BrisavanZalvoTecView(
    apiStatus: MutableState<Status>,
    category: MutableState<Categories>,
    zone: MutableState<Zones>,
    zalvoTec: SnapshotStateList<ZalvoTecData>,
    navigateToDetails: (ZalvoTec: ZalvoTecData) -> Unit,
    onCallClick: (ZalvoTec: ZalvoTecData) -> Unit,
){

    // Window info supplies the spacing; its vertical padding value also sizes the horizontal
    // insets below.
    val dimens = rememberWindowInfo()

    val listState = rememberLazyListState()

    // The side inset is 1.5 times the vertical padding, so a vertical padding of 16dp gives 24dp
    // on each side.
    val value = dimens.windowDimensions.verticalPadding * 1.5f
    LazyColumn(
        modifier = Modifier
            .wrapContentHeight()
            .padding(start = value, end = value),
        state = listState
    ){
        // The header is a single list item, so it scrolls away with the rows instead of staying
        // fixed.
        item {
            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))
            // A null category title skips both the text and its trailing spacer.
            category.value.titleView?.let {
                Body1Text(
                    modifier = Modifier
                        .padding(start = dimens.windowDimensions.verticalPadding, end = dimens.windowDimensions.verticalPadding),
                    text = it,
                    maxLines = 5,
                    color = PermitStatusColors.BodyText
                )
                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))
            }
            // The zone name follows the same rule: null skips the text and its spacer.
            zone.value.name?.let {
                Body1Text(
                    modifier = Modifier.padding(
                        start = dimens.windowDimensions.verticalPadding,
                        end = dimens.windowDimensions.verticalPadding
                    ),
                    text = it,
                    maxLines = 5,
                    color = PermitStatusColors.BodyText
                )
                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))
            }
        }
        // For any status other than success, or an empty list, only the header is shown.
        if (apiStatus.value == Status.SUCCESS) {
            if (zalvoTec.isNotEmpty()) {
                // The index is ignored and no key is given, so rows are identified by their
                // position.
                itemsIndexed(zalvoTec) { _, item: ZalvoTecData ->
                    BrisavanListingItem(
                        item,
                        navigateToDetails = {
                            navigateToDetails(item)
                        },
                        onCallClick = {
                            onCallClick(item)
                        }
                    )
                }
            }
        }
    }
}
