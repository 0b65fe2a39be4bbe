/*
 * Renders a discover-screen section with a header row, a horizontally scrolling strip of deal
 * image cards and a category heading underneath, all placed in one ConstraintLayout. A guideline
 * at a quarter of the layout height splits the header from the card strip. Spacing and card sizes
 * come from the window info, so they scale with the screen.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout

import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R

import ui.theme.PermitStatusColors.CardBackgroundColor
import ui.theme.PermitStatusColors.LabelColor

import windowsize.rememberWindowInfo

/**
 * The language only decides the arrow icon, and the deal list both feeds the cards and is handed
 * unchanged to the navigation callback.
 */
@Composable
fun DealsAndOffers(
    language: Language,
    deal: ArrayList<Deals>,
    navigateToBusinessDealsAndOffersListing: (ArrayList<Deals>) -> Unit
) {
    // Each size derives from this: outer padding is twice verticalSpacing, strip height is an
    // eighth of screenHeight, and card width is three quarters of screenWidth.
    val windowInfo = rememberWindowInfo()
    ConstraintLayout(
        Modifier.fillMaxWidth().padding(windowInfo.windowDimensions.verticalSpacing * 2),
    ) {
        val (
            titleId, actionId, imagesId, categoryId
        ) = createRefs()
        // The guideline sits at 25% of the layout height, so the title and action are centred
        // between the parent top and that line, and the card strip spans from it to the parent
        // bottom.
        val guideline = createGuidelineFromTop(0.25f)

        Body1Text(
            modifier = Modifier
                .constrainAs(titleId) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(guideline)
                },
            text = stringResource(id = R.string.discover_offers_deals),
            color = LabelColor,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        // A tap anywhere in this row passes the whole deal list to the callback, not a single
        // deal. The arrow points right only for language code "en", and left for any other code.
        Row(
            modifier = Modifier.constrainAs(actionId) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(guideline)
            }.clickable {
                navigateToBusinessDealsAndOffersListing.invoke(deal)
            },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Body1Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = stringResource(id = R.string.home_view_all),
                color = LabelColor,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            // The arrow direction follows the selected language
            Icon(
                imageVector = if (language.code == "en")
                    Icons.AutoMirrored.Filled.KeyboardArrowRight else Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = LabelColor
            )
        }
        // The strip height is a fixed fraction of the screen, for example 800 / 8 = 100. An empty
        // list draws no cards, but the row keeps this height.
        LazyRow(
            Modifier
                .fillMaxWidth()
                .height(windowInfo.screenHeight / 8)
                .constrainAs(imagesId) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(guideline)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The index is unused. Half of verticalSpacing on each side of every card gives one
            // full verticalSpacing between neighbours. At a width of 400, each card is 300 wide,
            // so the next card shows at the edge.
            itemsIndexed(deal) { _, item ->
                SolidCard(
                    modifier = Modifier
                        .padding(
                            start = windowInfo.windowDimensions.verticalSpacing / 2,
                            end = windowInfo.windowDimensions.verticalSpacing / 2
                        )
                        .width(windowInfo.screenWidth * 0.75f)
                        .fillMaxHeight(),
                    containerColor = CardBackgroundColor,
                ) {
                    // If the deal, its front image or its resized URL is null, the chain yields an
                    // empty string instead of null.
                    GenericImage(
                        modifier = Modifier.fillMaxSize(),
                        model = item.deal?.frontImageView?.resized_300Url.orEmpty(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        Body1Text(
            modifier = Modifier
                .constrainAs(categoryId) {
                    start.linkTo(parent.start)
                    // The heading is tied to the bottom of the card strip with a margin of twice
                    // verticalSpacing, not to the guideline.
                    top.linkTo(imagesId.bottom, margin = windowInfo.windowDimensions.verticalSpacing * 2)
                },
            text = stringResource(id = R.string.discover_category),
            color = LabelColor,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
    }
}
