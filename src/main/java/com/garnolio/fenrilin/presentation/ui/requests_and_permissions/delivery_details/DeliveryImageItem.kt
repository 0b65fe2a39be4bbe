/*
 * Shows the add-image placeholder as a square a quarter of the screen width wide, with corners
 * rounded by twice the vertical padding. Tapping it runs an ImageClickAction built from the three
 * passed holders, which clears the image error and sets the picked flag only when the required
 * flag is not true.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.garnolio.marsaBaghush.R
import kotlin.Pair
import windowsize.WindowInfo

@Composable
internal fun DeliveryImageItem(
    dimensions: WindowInfo,
    isRequiredUiState : MutableState<Boolean>?,
    imageErrorUiState : MutableState<Pair<Boolean, String>>?,
    imagePickedState : MutableState<Boolean>?
) {
    // A new ImageClickAction is created on each recomposition; it keeps nothing beyond the three
    // holder references.
    Image(
        modifier = Modifier
            .size(dimensions.screenWidth/4)
            .clip(RoundedCornerShape(dimensions.windowDimensions.verticalPadding*2))
            .clickable(onClick = ImageClickAction(isRequiredUiState, imageErrorUiState, imagePickedState)),
        painter = painterResource(R.drawable.placeholder_add),
        contentDescription = "picked image",
        contentScale = ContentScale.Crop
    )
}
