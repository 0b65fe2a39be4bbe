/*
 * Renders a scrolling list of deals, with a fixed header text followed by one full-width image
 * card per deal. Tapping a card passes that deal to navigateToDetails. All spacing comes from the
 * window dimensions returned by rememberWindowInfo, and each card is one sixth of the screen
 * height.
 */
package com.garnolio.fenrilin.presentation.ui.discover.deals

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.marsaBaghush.R

import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * When deals is null, only the header is shown, and an empty list looks the same.
 */
@SuppressLint("NotConstructor")
@Composable
fun ZalvoTecDealsViewCompose(
    deals: ArrayList<Deals>?,
    navigateToDetails: (deal: Deals) -> Unit
) {
    // The whole window info is kept because both windowDimensions and screenHeight are read from
    // it further down.
    val windowInfo = rememberWindowInfo()
    val dimensions = windowInfo.windowDimensions
    // The list state is remembered so the scroll position survives recomposition.
    val lazyList = rememberLazyListState()
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
        // The horizontal inset on each side is twice the vertical padding unit, so an 8dp unit
        // gives 16dp.
        LazyColumn(
            modifier = Modifier
                .padding(
                    start = dimensions.verticalPadding * 2,
                    end = dimensions.verticalPadding * 2
                ),
            state = lazyList,
        ){
            // The header is an ordinary list item, so it scrolls away with the cards instead of
            // staying pinned.
            item {
                Body1Text(text = stringResource(R.string.discover_offers_deals) ,
                    color = PermitStatusColors.sectionHeader,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding,
                            bottom = dimensions.verticalPadding
                        )
                        .align(Alignment.CenterHorizontally)
                )
            }
            if (deals != null) {
                // Keys must be non-null and unique: a deal without an id throws at item.id!!, and
                // Compose rejects repeated keys. A missing image URL is passed to the image as an
                // empty string, not null.
                itemsIndexed(
                    items = deals,
                    key = { _, item -> item.id!! },
                )
                { _, business ->
                    SolidCard(
                        modifier = Modifier.padding(dimensions.verticalPadding / 2)
                            .fillMaxWidth()
                            .height(windowInfo.screenHeight / 6)
                            .clickable(
                                onClick = {
                                    navigateToDetails(business)
                                }
                            ),
                        content = {

                            GenericImage(
                                modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp).fillMaxSize(),
                                model = business.deal?.frontImageView?.resized_300Url.orEmpty(),
                                contentScale = ContentScale.Crop)
                        }
                    )
                    // This spacer adds a full padding unit below each card, on top of the
                    // half-unit padding around the card itself.
                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
                }
            }
        }
    }
}
