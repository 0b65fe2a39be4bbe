/*
 * Draws a clickable shortcut card holding a circular icon and a text label, centered side by side
 * in a rounded SolidCard. The padding, corner radius and gaps all scale from the window's
 * verticalPadding, which is read once per composition. The caller supplies the icon, text and
 * click handler. The card background is the only colour the caller can change; the icon backdrop
 * and the text always use the accent colour.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R

@Composable
fun BrisavanShortcutItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes:Int,
    text: String,
    onClick: () -> Unit,
    color:Long=PermitStatusColors.cardBackground
) {

    // The verticalPadding read here sets every size in this item except the fixed 35.dp icon.
    val dimens= rememberWindowInfo()

    // Padding comes before clickable, so the horizontal margin lies outside the touch area. The
    // corner radius is three times verticalPadding, so 8.dp of padding gives 24.dp corners.
    SolidCard(
        modifier = modifier
            .padding(
                start = dimens.windowDimensions.verticalPadding,
                end = dimens.windowDimensions.verticalPadding
            )
            .clickable {
                onClick.invoke()
            },
        backgroundColor = color,
        shape = RoundedCornerShape(dimens.windowDimensions.verticalPadding * 3)
    ){
       Row(
           modifier= Modifier
               .fillMaxWidth()
               .padding(dimens.windowDimensions.verticalPadding/2),
           horizontalArrangement = Arrangement.Center,
           verticalAlignment = Alignment.CenterVertically
       ) {
           // Clip runs before background, so the accent fill is drawn as a circle behind the
           // cropped image.
           Image(
               painter = painterResource(id=iconRes),
               contentDescription = stringResource(R.string.content_description),
               modifier = Modifier
                   .clip(CircleShape)
                   .background(PermitStatusColors.accent)
                   .size(35.dp),
               contentScale = ContentScale.Crop
           )
           Spacer(modifier = Modifier.width(dimens.windowDimensions.verticalPadding / 2))
           Body3Text(modifier = Modifier, text = text, color= PermitStatusColors.accent)
           // The trailing gap is twice the gap between icon and text. With 8.dp of padding that
           // means 4.dp before the text and 8.dp after it, which shifts the centered pair slightly
           // to the left.
           Spacer(modifier = Modifier.width(dimens.windowDimensions.verticalPadding))
       }
    }
}
