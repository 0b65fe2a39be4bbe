/*
 * Puts the unit dropdown above the category grid, both wired to state the caller owns. The
 * dropdown reads unitSelectedIndex and the first half of unitTextStateError. Each pick goes to a
 * CategorySelectionHandler built from those states, the labels and both callbacks. Every card gets
 * its own CategoryClickHandler built from onClick and its category, and CategoryItem draws the
 * card.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.utils.Status
import ui.theme.PermitStatusColors
import windowsize.WindowInfo
import windowsize.rememberWindowInfo

/**
 * The categories tab: the unit dropdown with its validation text, then either the empty view or a
 * two-column grid of the community's reservation categories. While loading, an empty list shows
 * nothing; the empty view appears only once loading has ended without categories.
 */
@Composable
fun CategoriesContentView(
    apiStatus: MutableState<Status>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    categoriesList: SnapshotStateList<CategoryData>,
    unitsStringsList: List<String>,
    onUnitSelected: () -> Unit,
    onValidateUnit: () -> Unit,
    onClick: (CategoryData) -> Unit,
) {
    val windowInfo = rememberWindowInfo()
    // Remembered above the if, so the grid's scroll position survives while the empty view stands
    // in for the grid and the list later fills again.
    val state = rememberLazyGridState()
    // The same vertical spacing serves as side padding for the dropdown and the grid and, halved,
    // around each card.
    val spacing = windowInfo.windowDimensions.verticalSpacing
    Column(modifier = Modifier.fillMaxSize()) {
        UnitDropdownMenu(
            modifier = Modifier.padding(start = spacing, end = spacing),
            items = unitsStringsList,
            selectedIndex = unitSelectedIndex.value,
            isError = unitTextStateError.value.first,
            onItemSelected = CategorySelectionHandler(
                unitSelectedIndex, unitValueState, unitsStringsList, onUnitSelected, onValidateUnit
            )
        )
        ErrorValidationText(unitTextStateError)
        // A Spacer with padding(spacing) gets spacing on each side, so the gap is twice spacing
        // tall, e.g. 16dp for 8dp spacing.
        Spacer(modifier = Modifier.padding(spacing))
        if (categoriesList.isEmpty()) {
            // Only LOADING hides the empty view; any other status with no categories shows it.
            if (apiStatus.value != Status.LOADING) {
                ReservationEmptyView()
            }
        } else {
            // Two fixed columns split the padded width evenly, so card width follows the screen.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(start = spacing, end = spacing),
                state = state
            ) {
                // No key is given, so items are tracked by their position in the list.
                items(categoriesList) { category ->
                    CategoryItem(category, windowInfo, CategoryClickHandler(onClick, category))
                }
            }
        }
    }
}

/** One category card: its picture and its title; a tap opens the category's courts. */
@Composable
private fun CategoryItem(category: CategoryData, windowInfo: WindowInfo, onClick: () -> Unit) {
    val spacing = windowInfo.windowDimensions.verticalSpacing
    // Half spacing on every side of each card makes neighbouring cards a full spacing apart.
    SolidCard(
        modifier = Modifier.padding(spacing / 2).fillMaxWidth().clickable { onClick() },
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The picture's height is a quarter of the screen width, whatever the column
                // width; resized_300Url is preferred, then original, then an empty model.
                GenericImage(
                    modifier = Modifier.fillMaxWidth().height(windowInfo.screenWidth / 4),
                    model = category.images?.resized_300Url ?: category.images?.original ?: ""
                )
                // titleName wins over title; with both null the card keeps its padding but shows
                // no text.
                Body2Text(
                    Modifier.fillMaxWidth().padding(spacing),
                    category.titleName ?: category.title ?: "",
                    color = PermitStatusColors.BodyText,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    )
}
