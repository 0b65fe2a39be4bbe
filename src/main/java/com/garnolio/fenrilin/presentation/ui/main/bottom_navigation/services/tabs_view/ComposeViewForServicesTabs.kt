/*
 * Shows a unit dropdown above a two-column grid of service cards, each with an image and a title.
 * All state is owned by the caller and passed in: the selected unit name and index, the error
 * pair, the loading flag and the observable service list. This composable reads those states and
 * writes the unit choice back into them. A dropdown selection updates the unit state and then
 * calls the callbacks in a fixed order. Tapping a card passes its ServicesItem to
 * onSelectServiceClick. Padding and card height are derived from the window info that
 * rememberWindowInfo returns.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.tabs_view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.CircularIndeterminateProgressBar
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import ui.theme.PermitStatusColors.Blue
import windowsize.rememberWindowInfo
import kotlin.Pair

/**
 * The caller must keep unitsStringsList and unitSelectedIndex consistent, because a chosen index
 * is used to read a name directly from that list.
 */
@Composable
fun ListingServicesViewCompose(
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    isDisplayed: MutableState<Boolean>,
    unitsStringsList: ArrayList<String>,
    serviceList: SnapshotStateList<ServicesItem>,
    lang: String,
    onUnitSelected: () -> Unit,
    onValidateUnit: () -> Unit,
    onSelectServiceClick: (ServicesItem) -> Unit,
    ) {

    // Remembering the grid state keeps the scroll position across recompositions.
    val scrollState = rememberLazyGridState()
    val windowSize = rememberWindowInfo()
    val dimens = windowSize.windowDimensions

    // The horizontal padding is one and a half times the window's verticalPadding. Every other
    // spacing in this screen is a fraction or multiple of that same value.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = dimens.verticalPadding * 1.5f, end = dimens.verticalPadding * 1.5f)
    ) {

        UnitDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            items = unitsStringsList,
            selectedIndex = unitSelectedIndex.value,
            isError = unitTextStateError.value.first,
            onItemSelected = { index, _ ->
                if (index != 0){
                    // Index 0 is never stored. Choosing it keeps the previous index and name and
                    // skips onUnitSelected, but onValidateUnit still runs. For example, picking
                    // index 2 sets the index to 2 and the value to unitsStringsList[2], then calls
                    // onUnitSelected and then onValidateUnit.
                    unitSelectedIndex.value = index
                    unitValueState.value = unitsStringsList[index]
                    // Both states are written before this call, so the callback already sees the
                    // new index and name.
                    onUnitSelected()
                }
                onValidateUnit()

            }
        )

        // The whole error pair is handed over here. Its first element also sets isError on the
        // dropdown above, so the two always show the same validity.
        ErrorValidationText(
            errorState = unitTextStateError
        )
        Divider(modifier = Modifier.padding(all = dimens.verticalPadding))

        // Reading isDisplayed.value during composition makes the spinner recompose whenever the
        // caller flips the flag.
        CircularIndeterminateProgressBar(isDisplayed = isDisplayed.value)

        // The grid always has two columns. Because serviceList is a SnapshotStateList, adding or
        // removing items recomposes the grid without any extra signal.
        LazyVerticalGrid(
            modifier = Modifier.padding(bottom = dimens.verticalPadding),
            columns = GridCells.Fixed(2),
            state = scrollState
        ) {
            // The index is ignored. Each card is one fifth of the screen height tall, so an 800 dp
            // screen gives 160 dp cards, and tapping anywhere on a card reports its record.
            itemsIndexed(
                items = serviceList,
                itemContent = { _: Int, record ->


                    SolidCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                all = dimens.verticalPadding
                            )
                            .height(windowSize.screenHeight / 5.0f)
                            .clickable {
                                onSelectServiceClick(
                                    record
                                )
                            }
                    ) {

                        Column(
                            modifier = Modifier
                                .padding(
                                    start = dimens.verticalPadding / 2,
                                    end = dimens.verticalPadding / 2,
                                    bottom = dimens.verticalPadding / 2
                                )
                                .fillMaxWidth()
                        ) {

                            ConstraintLayout(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(all = dimens.verticalPadding / 2)
                            ) {
                                // The image is pinned from the parent's top to the title's top and
                                // fills those constraints. The image therefore takes whatever
                                // height the title leaves inside the fixed card height.
                                val (image, title) = createRefs()

                                // This Spacer and the others in this layout are given no
                                // constraints, so the ConstraintLayout places them independently
                                // of the image and title. The visible gap comes from the title's
                                // top margin.
                                Spacer(modifier = Modifier.height(dimens.verticalPadding / 2))

                                // When images or resized_300Url is null, the model falls back to
                                // an empty string. The image is cropped to fill its constrained
                                // area.
                                GenericImage(
                                    modifier = Modifier
                                        .padding(
                                            start = dimens.verticalPadding / 2,
                                            end = dimens.verticalPadding / 2
                                        )
                                        .constrainAs(image) {
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            top.linkTo(parent.top)
                                            bottom.linkTo(title.top)
                                            width = Dimension.fillToConstraints
                                            height = Dimension.fillToConstraints
                                        },
                                    model = record.images?.resized_300Url.orEmpty(),
                                    contentScale = ContentScale.Crop
                                )

                                Spacer(modifier = Modifier.height(dimens.verticalPadding / 2))

                                Body3Text(
                                    modifier = Modifier
                                        .padding(
                                            start = dimens.verticalPadding / 2,
                                            end = dimens.verticalPadding / 2
                                        )
                                        .constrainAs(title) {
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            // The title hangs below the image with a full
                                            // verticalPadding margin and keeps half that margin
                                            // above the parent's bottom edge.
                                            top.linkTo(image.bottom, margin = dimens.verticalPadding)
                                            bottom.linkTo(parent.bottom, margin = dimens.verticalPadding / 2)
                                        },
                                    text = if (lang == "en") {
                                        (record.title ?: "")
                                    } else {
                                        // For any lang other than "en", titleAr is preferred, then
                                        // title, then an empty string. For example, with lang "ar"
                                        // and a null titleAr, the English title is shown.
                                        record.titleAr ?: (record.title ?: "")
                                    },
                                    textAlign = TextAlign.Center,
                                    color = Blue,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 3
                                )

                                Spacer(modifier = Modifier.height(dimens.verticalPadding / 2))
                            }


                        }
                    }
                })
        }
    }
}
