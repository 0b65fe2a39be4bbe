/*
 * Draws a scrolling violations screen whose first row is always a unit dropdown, followed by
 * content picked from the shared API status. The caller owns all the state: it changes the status,
 * selected index and violations list, and this view only reads them and reports unit picks and
 * item taps through its two callbacks. While the status is LOADING, only the dropdown row is
 * shown.
 */
package com.garnolio.fenrilin.presentation.ui.violations.listing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.Status

@Composable
fun ViolationsListingView(
    apiStatus: MutableState<Status>,
    unitsStringsList: ArrayList<String>,
    unitSelectedIndex: MutableState<Int>,
    violations: SnapshotStateList<Violation>,
    onUnitSelected: (Int) -> Unit,
    onItemSelected: (Violation) -> Unit
) {
    val dimens = rememberWindowInfo()
    // The placeholder check compares text, not position, so any entry whose text equals this
    // resource is ignored whatever its index.
    val selectUnitStr = stringResource(id = R.string.services_select_unit)
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimens.windowDimensions.screenWidth,
                end = dimens.windowDimensions.screenWidth
            )
    )
    {
        item {
            Column(modifier = Modifier) {
                UnitDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    items = unitsStringsList,
                    selectedIndex = unitSelectedIndex.value,
                    onItemSelected = { index, _ ->
                        // Picking the "select unit" placeholder entry does not count as a selection
                        if (unitsStringsList[index] != selectUnitStr)
                            onUnitSelected(index)
                    }
                )
                Spacer(modifier = Modifier.padding(top = dimens.windowDimensions.screenWidth * 2))
            }
        }
        // LOADING is excluded here rather than given its own branch, so nothing is added below the
        // dropdown while a request runs.
        if (apiStatus.value != Status.LOADING) {
            when (apiStatus.value) {
                // DEFAULT means no unit has been chosen yet, so the prompt text is shown instead
                // of the list.
                Status.DEFAULT -> {
                    item {
                        Spacer(modifier = Modifier.padding(top = dimens.windowDimensions.screenWidth * 2))
                        EmptyListText(text = stringResource(id = R.string.services_select_unit))
                    }
                }

                else -> {
                    with(violations) {
                        // Lists the items unless the request has finished with SUCCESS, FAILED or
                        // ERROR and returned nothing. For example, SUCCESS with 0 items shows the
                        // no-data text, while FAILED with 3 items still lists all 3.
                        if ((apiStatus.value != Status.SUCCESS && apiStatus.value != Status.FAILED && apiStatus.value != Status.ERROR) || size != 0) {
                            // Keys are list positions, so removing an earlier item moves every
                            // later item's key and its saved item state along with it.
                            itemsIndexed(
                                items = violations,
                                key = { index, _ -> index }
                            ) { _, item ->
                                ViolationItemView(
                                    violation = item,
                                    onItemSelected = remember(onItemSelected) {
                                        { mItem ->
                                            onItemSelected(
                                                mItem
                                            )
                                        }
                                    }
                                )
                                Spacer(modifier = Modifier.padding(top = dimens.windowDimensions.screenWidth * 2))
                            }
                        } else {
                            item {
                                Spacer(modifier = Modifier.padding(top = dimens.windowDimensions.screenWidth * 2))
                                EmptyListText(text = stringResource(id = R.string.violation_no_data_available))
                            }
                        }
                    }
                }
            }
        }
    }
}
