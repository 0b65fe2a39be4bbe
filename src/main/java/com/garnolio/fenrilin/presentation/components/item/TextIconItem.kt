/*
 * Lays out an optional icon followed by optional text in a row. Each part is left out when its
 * argument is null, so passing both as null gives an empty row. All spacing and the icon size come
 * from the window's vertical padding value.
 */
package com.garnolio.fenrilin.presentation.components.item

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun TextIconItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int?,
    text: String?
) {
    val windowInfo = rememberWindowInfo()
    Row(
        modifier = modifier,
    ) {

         // Without braces, this if only covers the Image call below.
         if(iconRes != null)
         // The icon is twice the vertical padding, with half of it on each side. With 8dp that is
         // a 16dp icon plus 4dp on both sides.
         Image(
             modifier = Modifier
                 .padding(
                     start = windowInfo.windowDimensions.verticalPadding / 2,
                     end = windowInfo.windowDimensions.verticalPadding / 2
                 )
                 .size(windowInfo.windowDimensions.verticalPadding * 2),
             painter = painterResource(iconRes),
             contentDescription = null,
         )

        // The text uses the same half-padding on each side, so the gap between icon and text is
        // the two halves added together.
        if (text != null) {
            Body2Text(
                modifier = Modifier
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding / 2,
                        end = windowInfo.windowDimensions.verticalPadding / 2
                    ),
                text = text,
                color = PermitStatusColors.ItemText,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )
        }
    }
}
