/*
 * Builds a scrollable beach-conditions listing: one header item holding an optional banner image,
 * a title and an info glyph, followed by one row per beach. The banner URL and the beach list come
 * from the caller as Compose state objects, so a change to either recomposes the list without this
 * function keeping state of its own. Clicks go back out through the two callbacks, and spacing is
 * derived from the remembered window info.
 */
package com.garnolio.fenrilin.presentation.ui.beach_conditions.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.garnolio.fenrilin.domain.common.Beach
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.TitleTextColor
import windowsize.rememberWindowInfo

@Composable
fun LanriNorView(
    beachBanner: MutableState<String?>,
    beachesList: SnapshotStateList<Beach>,
    onInfoClick: () -> Unit,
    onItemClick: (beach: Beach) -> Unit
) {
    // Supplies both the screen height used for the banner and the dimension tokens that drive
    // every padding and spacer below.
    val windowInfo = rememberWindowInfo()

    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // The header is a single lazy item, so it scrolls away with the beaches instead of staying
        // pinned above them.
        item {
            val dimens = windowInfo.windowDimensions
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.padding(dimens.verticalPadding))
                val image = beachBanner.value
                // With no banner URL the card is skipped entirely and the two spacers end up
                // adjacent, giving a double gap before the title.
                if (image != null) {
                    // Height is a third of the screen, e.g. 900 dp gives a 300 dp banner; the side
                    // insets reuse twice the vertical padding, the same as the title row below.
                    SolidCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(windowInfo.screenHeight / 3)
                            .padding(
                                start = dimens.verticalPadding * 2,
                                end = dimens.verticalPadding * 2
                            )
                    ) {
                        // The URL serves as the request data and as both the memory and disk cache
                        // keys, so the same banner string maps to the same cached image; the
                        // placeholder is shown while loading and also on failure.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(image)
                                .crossfade(true)
                                .placeholder(R.drawable.place_holder)
                                .error(R.drawable.place_holder)
                                .memoryCacheKey(image)
                                .diskCacheKey(image)
                                .diskCachePolicy(CachePolicy.ENABLED)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .build(),
                            contentDescription = stringResource(R.string.content_description),
                            modifier = Modifier.fillMaxSize(),
                            placeholder = painterResource(R.drawable.place_holder),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                Spacer(Modifier.padding(dimens.verticalPadding))
                // Stacking both texts in one Box and aligning them CenterStart and CenterEnd puts
                // the title and the info glyph at opposite ends of the same row.
                Box(
                    Modifier
                        .padding(
                            start = dimens.verticalPadding * 2,
                            end = dimens.verticalPadding * 2
                        )
                ) {
                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterStart),
                        text = stringResource(R.string.beach_conditions_marrasi),
                        color = TitleTextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    // Only this glyph reacts to taps; the title beside it does not.
                    Body1Text(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable {
                                onInfoClick()
                            },
                        text = "ⓘ",
                        color = TitleTextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(Modifier.padding(dimens.verticalPadding * 2))
            }
        }
        // The index is ignored; each beach becomes a BeachItemView whose click hands that beach to
        // onItemClick.
        itemsIndexed(beachesList) { _, beach ->
            if (beach != null) {
                BeachItemView(beach) { onItemClick(it) }
            }
        }
    }
}
