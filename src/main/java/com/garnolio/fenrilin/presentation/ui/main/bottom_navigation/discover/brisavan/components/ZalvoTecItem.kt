/*
 * Draws one tappable card for a ZalvoTecData entry in the discover list. The left side holds a
 * circular logo with the title and category, and the right side holds up to three status icons:
 * deal, new and featured. Every gap is derived from the window's verticalPadding and screen width,
 * read through rememberWindowInfo, so the layout scales with the window. The composable keeps no
 * state and only forwards taps to navigateToDetails.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.listTextColor
import windowsize.rememberWindowInfo

/**
 * Each nullable field of item is read with let, so a null title, category, deal or flag drops only
 * that element and nothing else.
 */
@Composable
fun ZalvoTecItem(item: ZalvoTecData, navigateToDetails: () -> Unit) {
    val windowInfo = rememberWindowInfo()
    val windowDimensions = windowInfo.windowDimensions
    // The outer gap is 1.5 times the vertical padding, so 8 dp becomes 12 dp. The same value pads
    // both the end edge and the bottom edge.
    val bottomPadding = (windowDimensions.verticalPadding * 1.5f)
    // clickable comes after padding, so only the card area inside that gap reacts to taps.
    SolidCard(modifier = Modifier
        .padding(end = bottomPadding, bottom = bottomPadding)
        .fillMaxWidth()
        .wrapContentHeight()
        .clickable { navigateToDetails() }) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // An empty Spacer padded by half the vertical padding on every side ends up one full
            // vertical padding wide (8 dp padding gives 8 dp). That is twice the width of the
            // later width-based spacers.
            Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding / 2))
            // The weights split the width left after the spacers: 60% goes to the logo and text,
            // and 40% goes to the icon Box.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.6f)
                    .padding(top = windowDimensions.verticalPadding, bottom = windowDimensions.verticalPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo is a circle one sixth of the screen width across, so a 360 dp screen
                // gives 60 dp. A null tempLogo or URL passes an empty string, with place_holder
                // supplied as the placeholder.
                GenericImage(
                    modifier = Modifier
                        .size(windowInfo.screenWidth / 6)
                        .clip(CircleShape),
                    model = item.tempLogo?.resized_300Url.orEmpty(),
                    contentScale = ContentScale.Crop,
                    placeholder = com.garnolio.marsaBaghush.R.drawable.place_holder
                )
                Spacer(modifier = Modifier.width(windowDimensions.verticalPadding / 2))
                Column {
                    // The title is bold, the category below it is normal weight in the smaller
                    // body style, and both are capped at two lines.
                    item.title?.let {
                        Body2Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = it,
                            maxLines = 2,
                            color = listTextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                    }
                    item.category?.let {
                        Body3Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = it,
                            maxLines = 2,
                            color = listTextColor,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(windowDimensions.verticalPadding / 2))
            Box(
                modifier = Modifier
                    .padding(start = windowDimensions.verticalPadding, end = windowDimensions.verticalPadding / 2)
                    .fillMaxWidth()
                    .weight(0.4f)
            ) {
                // Aligning the Row to CenterEnd pushes the icons against the right side of the
                // Box, in the order deal, new, featured.
                Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                    item.deal?.let {
                        // The offer icon appears only when status is exactly the string "1".
                        // Values such as "01" or " 1" show nothing, and a deal branch never adds a
                        // spacer.
                        val statusInt = it.status.equals("1", ignoreCase = false)
                        if (statusInt)
                            Image(
                                painter = painterResource(id = R.drawable.ic_discover_offer),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(30.dp)
                                    .align(Alignment.CenterVertically),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )
                    }
                    item.new_flag?.let {
                        // This spacer is added whenever new_flag is non-null, even when it is
                        // false and no icon follows. The featured branch adds its spacer only when
                        // its flag is true.
                        Spacer(modifier = Modifier.width(windowDimensions.verticalPadding / 2))
                        if (it)
                            Image(
                                painter = painterResource(id = R.drawable.ic_discover_new),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(30.dp)
                                    .align(Alignment.CenterVertically),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )
                    }
                    item.featured_flag?.let {
                        if (it) {
                            Spacer(modifier = Modifier.width(windowDimensions.verticalPadding / 2))
                            Image(
                                painter = painterResource(id = R.drawable.ic_discover_featured),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(30.dp)
                                    .align(Alignment.CenterVertically),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
            }
            // The closing half-padding gap keeps the icons off the card's right edge.
            Spacer(modifier = Modifier.width(windowDimensions.verticalPadding / 2))
        }
    }
}
