/*
 * Renders a titled horizontal row of buttons, one per court in the given list, and reports taps on
 * unselected courts through onSelectCourt. All sizes and gaps come from the current window
 * dimensions. Because the courts arrive in a snapshot list, adding, removing or changing a court
 * recomposes the row.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.courts_details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.domain.reservation.courts.CourtsDetailsOfCategory
import com.garnolio.fenrilin.presentation.components.button.SolidChoiceOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.TitleTextColor
import windowsize.rememberWindowInfo

@Composable
fun ReservationAvailableAssets(
    courts: SnapshotStateList<CourtsDetailsOfCategory>,
    onSelectCourt: (CourtsDetailsOfCategory) -> Unit,
    reservationCategory: CategoryData
) {
    val windowInfo = rememberWindowInfo()
    Column (modifier = Modifier.fillMaxWidth()) {
        Body1Text(
            modifier = Modifier.padding(
            horizontal = windowInfo.windowDimensions.verticalPadding
        ),
            text = reservationCategory.assetsTitle.ifEmpty {
                // Falls back to the generic heading when the category's assets title is empty.
                stringResource(id = R.string.reservation_available_assets)
            },
            color = TitleTextColor,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )

        // Padding applies on all sides, so the spacer adds half the vertical padding above and
        // half below, a total gap of one verticalPadding.
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(windowInfo.windowDimensions.horizontalSpacing / 3)
        ) {
            // Each court is keyed by its id, which must be non-null and unique within the list,
            // since the lazy row needs distinct keys; titleName must also be non-null.
            itemsIndexed(
                items = courts,
                key = { _, it -> it.id!! }
            ) { index, category ->
                (SolidChoiceOutlinedButton(
                    modifier = Modifier
                        .padding(windowInfo.windowDimensions.verticalPadding)
                        .width(windowInfo.windowDimensions.horizontalSpacing / 3)
                        .height(windowInfo.windowDimensions.horizontalSpacing / 6),
                    textTitle = category.titleName!!,
                    selected = category.defaultSelection,
                    onClick = {
                        if (category.defaultSelection.not()) {
                            // Tapping the court that is already selected does nothing. The
                            // highlight reads defaultSelection from the list item, so it moves
                            // only when the caller updates that flag.
                            onSelectCourt(category)
                        }
                    }
                ))
            }}
    }

}
