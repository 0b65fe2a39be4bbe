/*
 * Shows one picked photo as a cropped, rounded square a quarter of the screen wide, with a round
 * close badge over its top-right corner. The badge only reports column back through
 * onImageRemoved; the caller holds the photos and decides what removing one means.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.CloseButtonColor
import windowsize.rememberWindowInfo

/**
 * column is never read here except to hand it back unchanged when the badge is tapped.
 */
@Composable
fun ImagePlaceHolder(image: Bitmap, column: Int, onImageRemoved: (Int) -> Unit) {
    val windowInfo = rememberWindowInfo()

    val windowDimensions = windowInfo.windowDimensions
    Box {
        // The corner radius is twice the window's vertical padding; Crop fills the square without
        // stretching photos of other shapes.
        Image(
            bitmap = image.asImageBitmap(),
            contentDescription = "picked image",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(windowInfo.screenWidth / 4)
                .clip(RoundedCornerShape(windowDimensions.verticalPadding * 2)),
            )
        // The padding sits inside the 27dp size, and clip, border, background and clickable all
        // come after it, so the visible and tappable circle is 27dp less that padding and inset
        // from the photo's corner.
        Image(
            painter = painterResource(R.drawable.ic_close_24),
            contentDescription = "delete button",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .size(27.dp)
                .padding(top = windowDimensions.verticalPadding, end = windowDimensions.verticalPadding)
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .border(1.dp, CloseButtonColor, CircleShape)
                .background(CloseButtonColor, CircleShape)
                .clickable {
                    onImageRemoved(column)
                }

        )
    }
}
