/*
 * Shows two complaints tabs: a pull-to-refresh list of the user's complaints that asks for more
 * pages while scrolling, and a unit picker above a two-column grid of complaint categories. All
 * state is owned by the caller; these functions only read it, write selections back and call the
 * callbacks. The list view stores a "scroll" flag and a cursor id in the LiveData fields before it
 * calls onCallComplaintsList, so the caller must read those fields when it loads the next page.
 * All spacing comes from the window's vertical padding.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.tabs_view.main_tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garnolio.fenrilin.domain.complaints.all_complaints.AllComplaints
import com.garnolio.fenrilin.domain.complaints.all_complaints.ComplaintsItem
import com.garnolio.fenrilin.domain.complaints.categories.ComplaintsCategoriesItems
import com.garnolio.fenrilin.presentation.components.CircularIndeterminateProgressBar
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.components.ComplaintItemCompose
import com.garnolio.marsaBaghush.R
import androidx.lifecycle.MutableLiveData
import ui.theme.PermitStatusColors.TextColor
import windowsize.rememberWindowInfo
import kotlin.Pair

/**
 * Renders nothing inside the refresh container until allComplaintsResponse has a non-null
 * maxCapacity. After that, maxCapacity == true means more pages can be requested, and false means
 * the list is complete.
 */
@Composable
fun AllComplaintsViewCompose(
    allComplaints: MutableState<out List<ComplaintsItem>>,
    isRefreshing: State<Boolean>,
    allComplaintsResponse: MutableState<AllComplaints>,
    allComplaintsFlag: MutableLiveData<String>,
    allComplaintsIndex: MutableLiveData<String>,
    lang: String,
    isActive: Boolean,
    onComplaintHistoryClick: (String) -> Unit,
    refresh: () -> Unit,
    onCallComplaintsList: () -> Unit,
) {
    val listState = rememberLazyListState()
    val sizes = rememberWindowInfo()
    // The accompanist helper copies isRefreshing into the remembered state on each recomposition.
    // Reading isRefreshing.value here means the spinner follows the caller's flag, and onRefresh
    // only hands the swipe back through refresh().
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing.value)
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = { refresh() }
    ) {
        // A null maxCapacity means no response has arrived yet, so the swipe area stays blank
        // rather than showing the empty-list message too early.
        if (allComplaintsResponse.value.maxCapacity != null) {
            // The empty message and the LazyColumn below are both composed in the same area; with
            // no items the column draws nothing, so only the message shows.
            if (allComplaints.value.isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    EmptyListText(
                        text = stringResource(id = R.string.complaint_no_old_complaints)
                    )
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                // Each key combines randomID with the item's index, so randomID must be non-null
                // for every item or the !! throws during layout.
                itemsIndexed(
                    items = allComplaints.value,
                    key = { index, item -> item.randomID!! + index },
                ) { index, item ->
                    // Request the next page when one of the last five items is shown
                    if (index > allComplaints.value.size - 5
                        && allComplaintsResponse.value.maxCapacity == true
                    ) {
                        // Worked example: with 20 items, indices 16 to 19 pass the check (index >
                        // 15). Each of them, whenever it is composed, sets the flag and the cursor
                        // to item 15's id and then calls the loader.
                        allComplaintsFlag.setValue(("scroll").toString())
                        // The cursor sent is the id five from the end, not the last item's id, so
                        // the next page request starts from that position; with fewer than five
                        // items it is the first item's id.
                        allComplaintsIndex.setValue(allComplaints.value[(allComplaints.value.size - 5).coerceAtLeast(0)].id)
                        // Called during composition, after both LiveData values are set, so the
                        // caller sees the updated flag and cursor when it runs.
                        onCallComplaintsList()
                    }
                    // A tap passes the complaint id, or an empty string when the id is null. The
                    // isActive flag is forwarded as the item's visibility.
                    ComplaintItemCompose(
                        complaintItem = item,
                        lang = lang,
                        visible = isActive,
                        onComplaintClick = { onComplaintHistoryClick(item.id.orEmpty()) }
                    )
                    // A Spacer padded on every side takes twice the padding as its height, so each
                    // row is followed by a gap of two verticalPadding.
                    Spacer(modifier = Modifier.padding(sizes.windowDimensions.verticalPadding))
                }
            }
        }
    }
}

/**
 * Shows the unit dropdown, its error text, a progress indicator and a two-column category grid,
 * stacked top to bottom. Choosing a unit updates the caller's index and text states, then calls
 * onUnitSelected and onValidateUnit in that order. Tapping a category card hands that category to
 * onComplaintCreateClick.
 */
@Composable
fun ComplaintsCategoriesViewCompose(
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    isDisplayed: MutableState<Boolean>,
    unitsStringsList: ArrayList<String>,
    lang: String,
    isActive: Boolean,
    complaintsCategoriesList: MutableState<out List<ComplaintsCategoriesItems>>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    onUnitSelected: () -> Unit,
    onValidateUnit: () -> Unit,
    onComplaintCreateClick: (ComplaintsCategoriesItems) -> Unit,
) {
    val stateGrid = rememberLazyGridState()
    val sizes = rememberWindowInfo()
    // The side margin is 1.5 times the vertical padding; for example, 16.dp becomes 24.dp.
    var step = sizes.windowDimensions.verticalPadding
    step *= 1.5f
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = step,
                end = step
            )
    ) {
        UnitDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            items = unitsStringsList,
            selectedIndex = unitSelectedIndex.value,
            isError = unitTextStateError.value.first,
            onItemSelected = { index, _ ->
            if (index != 0) {
                // Reached only for index 0 excluded: choosing the first entry leaves the stored
                // index and unit text unchanged, while onValidateUnit below still runs for every
                // choice.
                unitSelectedIndex.value = index
                // The text state is kept in step with the index by reading the same list at that
                // position.
                unitValueState.value = unitsStringsList[index]
                // Called only after both states hold the new unit, so the caller reads the fresh
                // selection.
                onUnitSelected()
            }
            onValidateUnit()
        })
        // Shares the same pair as the dropdown's isError, so the red outline and the message come
        // from one state.
        ErrorValidationText(errorState = unitTextStateError)
        Spacer(modifier = Modifier.padding(sizes.windowDimensions.verticalPadding))
        // Sits between the dropdown and the grid; its visibility follows isDisplayed on each
        // recomposition.
        CircularIndeterminateProgressBar(isDisplayed = isDisplayed.value)
        // Exactly two columns whatever the width. Each card's height is one fifth of the screen
        // height, so an 800.dp screen gives 160.dp cards.
        LazyVerticalGrid(columns = GridCells.Fixed(2),
            modifier = Modifier.padding(bottom = sizes.windowDimensions.verticalPadding),
            state = stateGrid,
            content = {
                itemsIndexed(complaintsCategoriesList.value) { _, item ->
                    SolidCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(sizes.windowDimensions.verticalPadding)
                            .height((sizes.screenHeight / 5.0f))
                            .clickable { onComplaintCreateClick(item) },
                        content = {
                            Column(
                                modifier = Modifier
                                    .padding(
                                        start = (sizes.windowDimensions.verticalPadding / 2),
                                        end = (sizes.windowDimensions.verticalPadding / 2),
                                        bottom = (sizes.windowDimensions.verticalPadding / 2)
                                    )
                                    .fillMaxWidth()
                            ) {
                                // Stacks the category image above its title inside the card's
                                // remaining space.
                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding((sizes.windowDimensions.verticalPadding / 2))
                                ) {
                                    // These references tie the image and the title to each other;
                                    // both must be created before either constrainAs block can
                                    // link to the other.
                                    val (image, text) = createRefs()
                                    Spacer(modifier = Modifier.padding((sizes.windowDimensions.verticalPadding / 2)))
                                    // Loads the 300-sized image URL, or an empty string when
                                    // images or that URL is null.
                                    GenericImage(
                                        modifier = Modifier
                                            .padding(
                                                start = (sizes.windowDimensions.verticalPadding / 2),
                                                end = (sizes.windowDimensions.verticalPadding / 2)
                                            )
                                            .constrainAs(image) {
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                                top.linkTo(parent.top)
                                                bottom.linkTo(text.top)
                                                // With fill-to-constraints on both axes, the image
                                                // takes all the space between the parent's top and
                                                // the title's top. The title is measured first, so a
                                                // three-line title leaves the image less height.
                                                width = Dimension.fillToConstraints
                                                height = Dimension.fillToConstraints
                                            },
                                        model = item.images?.resized_300Url.orEmpty(),
                                        contentScale = ContentScale.Fit,
                                    )
                                    Spacer(modifier = Modifier.padding((sizes.windowDimensions.verticalPadding / 2)))
                                    // Only "en" picks the English title; any other lang value uses
                                    // titleAr. A null title becomes an empty string.
                                    val title = if (lang == "en") item.title ?: "" else item.titleAr ?: ""
                                    Body3Text(
                                        modifier = Modifier
                                            .padding(
                                                start = (sizes.windowDimensions.verticalPadding / 2),
                                                end = (sizes.windowDimensions.verticalPadding / 2)
                                            )
                                            .constrainAs(text) {
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                                // The title starts one verticalPadding below the
                                                // image and ends half a verticalPadding above the
                                                // card's bottom, which fixes the gap that the
                                                // image's fill rule leaves.
                                                top.linkTo(
                                                    image.bottom,
                                                    margin = sizes.windowDimensions.verticalPadding
                                                )
                                                bottom.linkTo(
                                                    parent.bottom,
                                                    margin = (sizes.windowDimensions.verticalPadding / 2)
                                                )
                                            },
                                        text = title,
                                        textAlign = TextAlign.Center,
                                        color = TextColor,
                                        fontWeight = FontWeight.Bold,
                                        maxLines = 3,
                                    )
                                    Spacer(modifier = Modifier.padding((sizes.windowDimensions.verticalPadding / 2)))
                                }
                            }
                        }
                    )
                }
            }
        )
    }
}
