/*
 * Shows a unit picker above a two-column grid of request cards, and hands selection and tap events
 * back to the caller. All selection, list, loading and error state lives in caller-owned
 * MutableState holders, which this code reads and writes. Picking any dropdown entry except index
 * 0 stores that index and its string, then calls onUnitSelected. Every pick then calls
 * onValidateUnit, so the caller can refresh the error pair shown under the dropdown. Each card
 * shows the item's resized image above its localized title, and tapping a card passes that item to
 * onItemClick.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.CircularIndeterminateProgressBar
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.utils.Language
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The composable recomposes when any state it reads changes. For requestList that means the
 * ArrayList reference held in the state must be replaced; adding to the same list in place does
 * not change the value the state holds.
 */
@Composable
fun ListingRequestViewCompose(
    language:MutableState<Language>,
    isDisplayed:MutableState<Boolean>,
    requestList: MutableState<ArrayList<ServicesItem>>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList:List<String>,
    unitTextStateError:MutableState<Pair<Boolean, String>>,
    onUnitSelected:()-> Unit,
    onValidateUnit:()-> Unit,
    onItemClick:(ServicesItem) -> Unit
){
    // windowInfo supplies the verticalPadding used for nearly every gap here and the screenHeight
    // that sizes each card.
    val windowInfo = rememberWindowInfo()

    // Remembered so the grid keeps its scroll position across recompositions.
    val gridState = rememberLazyGridState()

    Column(
        modifier = Modifier
            .fillMaxSize()
    ){

        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

        UnitDropdownMenu(
            modifier = Modifier.padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            ),
            items = unitsStringsList,
            selectedIndex = unitSelectedIndex.value,
            isError = unitTextStateError.value.first,
            onItemSelected = { index, _ ->
                if(index != 0){
                    // Only reached for index above zero. Picking index 0 leaves the stored index
                    // and value as they were, but validation below still runs. For example,
                    // picking index 2 stores 2 and unitsStringsList[2].
                    unitSelectedIndex.value = index
                    unitValueState.value = unitsStringsList[index]
                    // Called after both states are written, so the caller sees the new index and
                    // value.
                    onUnitSelected()
                }
                onValidateUnit()
            })

        // Shows the message half of the error pair, while the dropdown above uses only the Boolean
        // half to draw its error look.
        ErrorValidationText(errorState = unitTextStateError)

        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        ) {
            // Drawn before the grid inside the same Box, so the grid is laid over the indicator
            // when both are present.
            CircularIndeterminateProgressBar(isDisplayed = isDisplayed.value)

            // The side padding is twice verticalPadding, which leaves room for each card's own
            // padding on top of it.
            LazyVerticalGrid(
                modifier = Modifier.padding(
                    start = windowInfo.windowDimensions.verticalPadding.times(2),
                    end = windowInfo.windowDimensions.verticalPadding.times(2)
                ),
                columns = GridCells.Fixed(2),
                state = gridState,
            ){

                // The position index is ignored, and each ServicesItem becomes the receiver of
                // apply below.
                itemsIndexed(requestList.value){ _, item ->

                    item.apply {

                        // Card height is one fifth of screenHeight, so a screenHeight of 800 gives
                        // cards 160 tall whatever the title length.
                        SolidCard(
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding)
                                .fillMaxWidth()
                                .height(windowInfo.screenHeight / 5f)
                                .clickable {
                                    // Here this is the ServicesItem from apply, because the click
                                    // lambda has no receiver of its own.
                                    onItemClick.invoke(this)
                                },
                        ){

                            ConstraintLayout(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(
                                        start = windowInfo.windowDimensions.verticalPadding / 2,
                                        end = windowInfo.windowDimensions.verticalPadding / 2,
                                        bottom = windowInfo.windowDimensions.verticalPadding / 2
                                    )
                            ){

                                // One reference for the image and one for the text, tying the two
                                // vertical constraints together.
                                val (image, text) = createRefs()

                                GenericImage(
                                    modifier = Modifier
                                        .padding(
                                            start = windowInfo.windowDimensions.verticalPadding / 2,
                                            end = windowInfo.windowDimensions.verticalPadding / 2
                                        )
                                        .constrainAs(image) {
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            top.linkTo(parent.top)
                                            // Linking the image bottom to the text top, with
                                            // fillToConstraints, makes the image take whatever
                                            // height the text leaves free.
                                            bottom.linkTo(text.top)
                                            width = Dimension.fillToConstraints
                                            height = Dimension.fillToConstraints
                                        },
                                    model = images?.resized_300Url.orEmpty(),
                                    contentScale = ContentScale.Crop,
                                    )

                                Body3Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = windowInfo.windowDimensions.verticalPadding / 2,
                                            end = windowInfo.windowDimensions.verticalPadding / 2
                                        )
                                        .constrainAs(text) {
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            // The margin keeps a verticalPadding gap between the
                                            // image and the title.
                                            top.linkTo(image.bottom, margin = windowInfo.windowDimensions.verticalPadding)
                                            bottom.linkTo(parent.bottom, margin = windowInfo.windowDimensions.verticalPadding / 2)
                                        },
                                    // English shows the title; other languages prefer the Arabic title
                                    text = if (language.value.code == "en") {
                                        // A null English title shows an empty string, not a
                                        // fallback.
                                        title ?: ""
                                    } else {
                                        // For any other code, a null titleAr falls back to title.
                                        // For example, with code "ar", titleAr null and title
                                        // "Permit", the card shows "Permit".
                                        titleAr ?: title ?: ""
                                    },
                                    textColor = PermitStatusColors.CardTitleText,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 3,
                                    textAlign = TextAlign.Center,
                                )

                            }

                            // Placed after the ConstraintLayout, which already fills the card.
                            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                        }

                    }

                }

            }
        }

    }

    }
