package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan

import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.domain.discover.Categories
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.domain.discover.Zones
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components.ZalvoTecItem
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components.CategoryItemView
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components.BrisavanDealsItemView
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components.ZoneItemView
import com.garnolio.fenrilin.utils.DiscoverListType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.DropDownIconColor
import ui.theme.PermitStatusColors.PrimaryTextColor
import ui.theme.PermitStatusColors.SelectedChipColor
import ui.theme.PermitStatusColors.SelectedChipTextColor
import ui.theme.PermitStatusColors.UnselectedChipColor
import ui.theme.PermitStatusColors.UnselectedChipTextColor
import windowsize.rememberWindowInfo

/**
 * Stateless screen body whose caller owns all the state. It reads every list and state holder
 * passed in, but writes only discoverListTypeState (from the three chips); every other user action
 * leaves through a callback, so loading data, opening sheets and navigating all happen outside
 * this composable. The grid content below the header is chosen from discoverListTypeState and
 * apiStatus on each recomposition.
 */
@Composable
fun BrisavanDiscoverView(
    apiStatus: MutableState<Status>,
    currentCommunityName: MutableState<String>,
    businessDeals: SnapshotStateList<Deals>,
    zalvoTec: SnapshotStateList<ZalvoTecData>,
    categoriesList: SnapshotStateList<Categories>,
    zonesList: SnapshotStateList<Zones>,
    discoverListTypeState: MutableState<DiscoverListType>,
    onChipClick: () -> Unit,
    openSheet: () -> Unit,
    onSearchClick: () -> Unit,
    navigateToDetails: (ZalvoTecData) -> Unit,
    onCategoryItemClick: (Categories) -> Unit,
    onZoneItemClick: (Zones) -> Unit,
    onDealClick: (Deals) -> Unit,
) {
    // Supplies the window-scaled verticalSpacing used for every gap and padding on this screen, so
    // spacing grows or shrinks with the window instead of using fixed dp values.
    val windowInfo = rememberWindowInfo()
    // Remembered across recompositions, so the scroll offset survives when a chip click swaps the
    // grid content beneath the header.
    val gridLayoutState = rememberLazyGridState()
    // Two fixed columns: the header, the no-data line and every ALL item span both, while category
    // and zone items take one cell each. The grid pads only its start edge (1.5 ×
    // verticalSpacing); the chip row adds a matching end padding itself.
    LazyVerticalGrid(
        modifier = Modifier
            .padding(start = windowInfo.windowDimensions.verticalSpacing * 1.5f)
            .fillMaxSize(),
        state = gridLayoutState,
        columns = GridCells.Fixed(2),
    ) {

        // Header: community selector, deals row and list type chips
        item(span = {
            GridItemSpan(2)
        }) {
            // The whole header is a single grid item, so it scrolls away with the list rather than
            // staying pinned.
            Column(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Only this Row is clickable, not the full-width Box around it, so the tap
                    // target for openSheet is just the spacer, community name and arrow; the Box
                    // only centres the Row.
                    Row(
                        modifier = Modifier.clickable { openSheet() },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An empty Spacer with all-side padding p measures 2p by 2p, so this puts
                        // a 2 × verticalSpacing gap before the name; with verticalSpacing = 8.dp
                        // that is 16.dp.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing))
                        Body1Text(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            text = currentCommunityName.value,
                            color = PrimaryTextColor,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = "options",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            tint = DropDownIconColor
                        )
                    }
                }
                // The deals row and the spacer above it are left out entirely when there are no
                // deals. Unlike the lists below, this check does not look at apiStatus, so deals
                // show whatever the load state is.
                if (businessDeals.isNotEmpty()) {
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing))
                    LazyRow {
                        // Lazy keys must be unique within the row; a deal with a null id is keyed
                        // by its position instead, so such deals never share a key. The key also
                        // lets a deal card keep its remembered state when the list is reordered.
                        itemsIndexed(businessDeals, key = { index, item -> item.id ?: index }) { _, item ->
                            BrisavanDealsItemView(item) {
                                // Hands the tapped deal itself to the caller, not its index.
                                onDealClick(item)
                            }
                        }
                    }
                }
                // Same all-side padding rule: with verticalSpacing = 8.dp this gap is 16.dp tall.
                Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing))
                // The end padding mirrors the grid's start padding, so the chips and search button
                // sit inset equally on both sides.
                Row(
                    modifier = Modifier
                        .padding(end = windowInfo.windowDimensions.verticalSpacing * 1.5f)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The card and its text both compare discoverListTypeState with ALL when
                    // choosing colours. Reading the state here subscribes the header to it, so a
                    // change repaints all three chips together.
                    SolidCard(
                        Modifier
                            .fillMaxWidth()
                            .weight(0.2f)
                            .clickable {
                                // The new type is stored before onChipClick runs, so the callback
                                // already sees the selected type when it loads or refreshes data.
                                discoverListTypeState.value = DiscoverListType.ALL
                                onChipClick()
                            },
                        if (discoverListTypeState.value == DiscoverListType.ALL) SelectedChipColor else UnselectedChipColor
                    ) {
                        Body3Text(
                            modifier = Modifier.padding(
                                start = windowInfo.windowDimensions.verticalSpacing / 2,
                                top = windowInfo.windowDimensions.verticalSpacing * 1.3f,
                                end = windowInfo.windowDimensions.verticalSpacing / 2,
                                bottom = windowInfo.windowDimensions.verticalSpacing * 1.3f
                            ),
                            text = stringResource(R.string.discover_all),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = if (discoverListTypeState.value == DiscoverListType.ALL) SelectedChipTextColor else UnselectedChipTextColor,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Padding of verticalSpacing / 2 on an empty Spacer gives a full
                    // verticalSpacing gap between chips.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing / 2))
                    // Weights share the width left after the unweighted spacers. They sum to 0.87,
                    // so with 300.dp free: Categories gets 0.25 / 0.87 ≈ 86.dp, All and Zone ≈
                    // 69.dp each, the weighted spacer ≈ 34.dp and search ≈ 41.dp.
                    SolidCard(
                        Modifier
                            .fillMaxWidth()
                            .weight(0.25f)
                            .clickable {
                                // Same write-then-notify order as the All chip.
                                discoverListTypeState.value = DiscoverListType.CATEGORIES
                                onChipClick()
                            },
                        if (discoverListTypeState.value == DiscoverListType.CATEGORIES) SelectedChipColor else UnselectedChipColor
                    ) {
                        Body3Text(
                            modifier = Modifier.padding(
                                start = windowInfo.windowDimensions.verticalSpacing / 2,
                                top = windowInfo.windowDimensions.verticalSpacing * 1.3f,
                                end = windowInfo.windowDimensions.verticalSpacing / 2,
                                bottom = windowInfo.windowDimensions.verticalSpacing * 1.3f
                            ),
                            text = stringResource(R.string.discover_categories),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = if (discoverListTypeState.value == DiscoverListType.CATEGORIES) SelectedChipTextColor else UnselectedChipTextColor,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing / 2))
                    SolidCard(
                        Modifier
                            .fillMaxWidth()
                            .weight(0.2f)
                            .clickable {
                                // Same write-then-notify order. The three enum values are
                                // exclusive, so exactly one chip looks selected.
                                discoverListTypeState.value = DiscoverListType.ZONE
                                onChipClick()
                            },
                        if (discoverListTypeState.value == DiscoverListType.ZONE) SelectedChipColor else UnselectedChipColor
                    ) {
                        Body3Text(
                            modifier = Modifier.padding(
                                start = windowInfo.windowDimensions.verticalSpacing / 2,
                                top = windowInfo.windowDimensions.verticalSpacing * 1.3f,
                                end = windowInfo.windowDimensions.verticalSpacing / 2,
                                bottom = windowInfo.windowDimensions.verticalSpacing * 1.3f
                            ),
                            text = stringResource(R.string.discover_zone),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = if (discoverListTypeState.value == DiscoverListType.ZONE) SelectedChipTextColor else UnselectedChipTextColor,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                    // This weighted gap pushes the search button to the row's end and shrinks or
                    // grows with the width.
                    Spacer(modifier = Modifier.weight(0.1f))
                    // Given the unselected chip colour as its container colour, so it looks like
                    // the chips but never shows a selected state.
                    IconButton(
                        onClick = { onSearchClick() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.12f),
                        colors = IconButtonDefaults.iconButtonColors(containerColor = UnselectedChipColor)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_search),
                            contentDescription = "",
                            modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing),
                            tint = PrimaryTextColor
                        )
                    }
                }
                Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing / 2))
            }
        }

        // The three content blocks below are mutually exclusive because each needs a different
        // discoverListTypeState value. Each also needs apiStatus SUCCESS, so during any other
        // status only the header is shown; this composable draws nothing for loading or error.
        if (discoverListTypeState.value == DiscoverListType.ALL && apiStatus.value == Status.SUCCESS) {
            // Empty after a successful load means the server returned no items, so the no-data
            // line replaces the list.
            if (zalvoTec.isEmpty()) {
                // Spans both columns so the message is centred across the grid instead of squeezed
                // into the left cell.
                item(span = { GridItemSpan(2) }) {
                    noDataItem()
                }
            } else {
                // Every ALL entry spans both columns, so this mode reads as a single-column list
                // even though the grid has two.
                itemsIndexed(zalvoTec, span = { _, _ -> GridItemSpan(2) }) { index, data ->
                    ZalvoTecItem(data) {
                        navigateToDetails(data)
                    }
                }
            }
        }

        // Same gating as ALL: only the CATEGORIES chip plus a successful load shows this block.
        if (discoverListTypeState.value == DiscoverListType.CATEGORIES && apiStatus.value == Status.SUCCESS) {
            if (categoriesList.isEmpty()) {
                item(span = { GridItemSpan(2) }) { noDataItem() }
            } else {
                // No span is given, so each category fills one cell. Five categories lay out as
                // rows of 2, 2 and 1, with the last cell left empty.
                itemsIndexed(categoriesList) { _, categories ->
                    CategoryItemView(item = categories) {
                        onCategoryItemClick(categories)
                    }
                }
            }
        }
        // Same gating for the ZONE chip.
        if (discoverListTypeState.value == DiscoverListType.ZONE && apiStatus.value == Status.SUCCESS) {
            if (zonesList.isEmpty()) {
                item(span = { GridItemSpan(2) }) { noDataItem() }
            } else {
                // One cell per zone, two per row, laid out the same way as the categories.
                itemsIndexed(zonesList) { index, zones ->
                    ZoneItemView(zones) {
                        onZoneItemClick(zones)
                    }
                }
            }
        }
    }
}

/** The "no data available" line a list shows when its load succeeded with no items. */
@Composable
private fun noDataItem() {
    // The text is looked up from string resources at composition time, so it follows the device's
    // current language.
    EmptyListText(text = stringResource(R.string.no_data_available))
}
