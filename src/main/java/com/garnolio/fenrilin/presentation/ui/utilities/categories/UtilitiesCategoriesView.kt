/*
 * Renders the utilities category screen: a unit dropdown above a content area picked from
 * apiStatus and utilitiesList. The dropdown writes the chosen index and label into the
 * caller-owned state holders and then calls onUnitSelected, which is expected to load categories.
 * Because apiStatus and utilitiesList are observable, a recomposition swaps the content between
 * blank, the select-unit prompt, the no-data message, and a list of category cards. A tap on a
 * card passes its Utility to onUtilityItemClick.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.categories

import android.annotation.SuppressLint

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.res.stringResource

import com.garnolio.fenrilin.domain.utilities.Utility
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.UtilitiesType
import com.garnolio.marsaBaghush.R

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import ui.theme.PermitStatusColors

import windowsize.rememberWindowInfo

@SuppressLint("NotConstructor")
@Composable
fun UtilitiesCategoriesView(
    apiStatus: MutableState<Status>,
    unitsStringsList: ArrayList<String>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableIntState,
    utilitiesList: SnapshotStateList<Utility>,
    onUnitSelected: () -> Unit,
    onUtilityItemClick: (Utility) -> Unit,
) {
    // Remembered so the list's scroll position survives recompositions caused by state changes.
    val state = rememberLazyListState()
    val windowInfo = rememberWindowInfo()
    // Side padding is one and a half times the window's vertical padding, so a vertical padding of
    // 16.dp gives 24.dp on each side.
    val startEndPadding = windowInfo.windowDimensions.verticalPadding * 1.5F
    val centerAlignment = Alignment.CenterHorizontally

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = startEndPadding, end = startEndPadding)
    ) {
        UnitDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            items = unitsStringsList,
            selectedIndex = unitSelectedIndex.intValue,
            onItemSelected = { index, _ ->
                if (index != 0) {
                    // Both state holders are written before onUnitSelected runs, so the callback
                    // already sees the new index and label; picking index 2 stores 2 and
                    // unitsStringsList[2].
                    unitSelectedIndex.intValue = index
                    unitValueState.value = unitsStringsList[index]
                    onUnitSelected()
                }
            }
        )

        // On an empty Spacer, padding applies to every side, so this gap is twice verticalPadding
        // tall.
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        // While loading, nothing is drawn below the dropdown.
        if (apiStatus.value != Status.LOADING) {
            // DEFAULT shows the prompt to choose a unit.
            if ((apiStatus.value == Status.DEFAULT)) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = centerAlignment,
                ) {
                    EmptyListText(text = stringResource(id = R.string.violation_select_unit))
                }
            } else if (((apiStatus.value == Status.SUCCESS || apiStatus.value == Status.FAILED || apiStatus.value == Status.ERROR)) && utilitiesList.size == 0) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = centerAlignment,
                ) {
                    EmptyListText(text = stringResource(id = R.string.utilities_no_category_data))
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    horizontalAlignment = centerAlignment
                ) {
                    // Items are read by index from the snapshot list, so adding or removing
                    // utilities recomposes the rows.
                    items(utilitiesList.size) { index ->
                        val item = utilitiesList[index]
                        val padding = windowInfo.windowDimensions.verticalPadding
                        // Each card is half the screen width, and its image is a third of the
                        // screen width.
                        SolidCard(
                            modifier = Modifier
                                .width(windowInfo.screenWidth / 2F)
                                .padding(padding)
                                .clickable {
                                    // The click lambda captures this row's item, so the callback
                                    // receives the tapped Utility.
                                    onUtilityItemClick(item)
                                }
                        )
                        {
                            Column(
                                modifier = Modifier
                                    .padding(start = padding / 2, end = padding / 2, bottom = padding / 2)
                                    .fillMaxWidth()
                            ) {
                                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2))
                                // When utilityType is null, no image is drawn. ELECTRIC gets the
                                // electricity icon, and every other type gets the water icon.
                                item.utilityType?.let {
                                    Image(
                                        painter = painterResource(
                                            id = if (it == UtilitiesType.ELECTRIC)
                                                R.drawable.ic_utility_electricity
                                            else
                                                R.drawable.ic_utility_water
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .width(windowInfo.screenWidth / 3)
                                            .padding(start = padding / 2, end = padding / 2)
                                            .align(centerAlignment),
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Fit
                                    )
                                }
                                // Padding on all sides makes this spacer verticalPadding tall in
                                // total (two halves).
                                Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
                                // A null name draws no title, so that card is shorter than the
                                // others.
                                item.name?.let {
                                    // With minLines and maxLines both set to 3, each title takes
                                    // exactly three lines, so cards that have names keep the same
                                    // height.
                                    Body3Text(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = padding / 2, end = padding / 2), text = it,
                                        maxLines = 3,
                                        fontWeight = FontWeight.Bold,
                                        textColor = PermitStatusColors.titleTextColor,
                                        minLines = 3
                                    )
                                }
                                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2))
                            }
                        }
                    }
                }
            }
        }
    }
}
