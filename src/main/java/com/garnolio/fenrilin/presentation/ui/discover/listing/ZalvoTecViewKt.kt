/*
 * Renders a vertical, scrollable list of cards from a list held in a MutableState, with an
 * optional category heading as the first row. Each card shows up to three small badges, a round
 * logo loaded through Coil, a title and description, and a column of call and favorite actions.
 * Clicks are not handled here: tapping a card, the call button or the favorite button passes that
 * card's item to the matching callback from the caller, which decides what to do. Whether the
 * favorite action is drawn at all depends only on the shouldReachedEnd flag, which is the same for
 * every card.
 */
package com.garnolio.fenrilin.presentation.ui.discover.listing

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import ui.theme.PermitStatusColors.Outline
import ui.theme.PermitStatusColors.TextPrimary
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.domain.discover.CategoryItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.Footnotes
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo as rememberDimensions

/**
 * Draws the whole list for one category. The caller owns the list state and all click handling,
 * and this function only reads zalvoTec.value, so the list is rebuilt when a new list is assigned
 * to the state. Changing the same ArrayList in place writes nothing to the state and is not
 * observed. Passing true for shouldReachedEnd hides the favorite button and label on every card.
 */
@SuppressLint("NotConstructor")
@Composable
fun ZalvoTecView(
    shouldReachedEnd: Boolean,
    category: CategoryItem?,
    zalvoTec: MutableState<ArrayList<ZalvoTecData>>,
    navigateToDetails: (ZalvoTecData?) -> Unit,
    onCallClick: (ZalvoTecData) -> Unit,
    onFavoriteClick: (ZalvoTecData) -> Unit
) {
    // Every spacing and size below is derived from these window dimensions. The code uses
    // spacing.small, fractions and multiples of it, and screenWidth.
    val dimensions = rememberDimensions()
    // The scroll position lives in a remembered state, so it survives recomposition when the list
    // changes but starts again at the top if this composable leaves composition.
    val listState =
        rememberLazyListState()
    Column(modifier = Modifier.fillMaxSize()) {
        // Adds a small gap above the list. Padding on an empty Spacer gives it a size of twice
        // that value, because both sides are padded.
        Spacer(modifier = Modifier.padding(dimensions.spacing.small))
        // Only horizontal padding is applied here, so the cards reach the top and bottom edges of
        // the scroll area.
        LazyColumn(
            modifier = Modifier.padding(
                start = dimensions.spacing.small,
                end = dimensions.spacing.small
            ),
            state = listState,
        ) {
            // The heading is a separate first item, so it scrolls away with the cards instead of
            // staying pinned.
            item {
                // If either the category or its name is null, this item exists but draws nothing,
                // and the cards start right below the top spacer.
                category?.category?.let {
                    Body1Text(
                        modifier = Modifier.padding(
                            start = dimensions.spacing.small,
                            end = dimensions.spacing.small,
                            bottom = dimensions.spacing.small
                        ).align(Alignment.CenterHorizontally),
                        color = TextPrimary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start,
                        text = it
                    )
                }
            }
            // Each card is keyed by item.id, which must be non-null and unique within the list.
            // The key lets Compose keep a card's state and position when items are inserted,
            // removed or reordered.
            itemsIndexed(
                items = zalvoTec.value,
                key = { _, item: ZalvoTecData ->
                    item.id!!
                }) { _, item: ZalvoTecData ->
                SolidCard(
                    modifier = Modifier.padding(dimensions.spacing.small / 2)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable { navigateToDetails(item) }
                ) {
                    // For example, with spacing.small at 8.dp, the card content is inset by 4.dp
                    // on the left, right and bottom. The top is not inset, so the badge row sits
                    // close to the card edge.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = dimensions.spacing.small / 2,
                                end = dimensions.spacing.small / 2,
                                bottom = dimensions.spacing.small / 2
                            )
                            .fillMaxWidth()
                    ) {
                        // The badge row is indented by four times spacing.small, for example 32.dp
                        // when spacing.small is 8.dp. The badges are placed left to right in this
                        // order: deal, new, featured.
                        Row(
                            modifier = Modifier
                                .padding(start = dimensions.spacing.small * 4)
                                .fillMaxWidth()
                        ) {
                            // The deal badge appears only when a deal object exists and its status
                            // equals the string "1". Any other status, or a null deal, leaves no
                            // gap in the row.
                            item.deal?.let { deal ->
                                if (deal.status.equals("1")) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_discover_offer),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(30.dp)
                                            .align(Alignment.CenterVertically)
                                            .padding()
                                            .clickable { },
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Fit
                                    )
                                }
                            }
                            // The spacer is added whenever new_flag is non-null, even when it is
                            // false. So a false flag still shifts the featured badge to the right,
                            // while a null flag adds nothing.
                            item.new_flag?.let { newFlag ->
                                Spacer(modifier = Modifier.padding(dimensions.spacing.small / 2))
                                if (newFlag) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_discover_new),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(30.dp)
                                            .align(Alignment.CenterVertically)
                                            .padding()
                                            .clickable { },
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Fit
                                    )
                                }
                            }

                            // Unlike the new badge, the spacer here sits inside the true branch,
                            // so a false or null flag takes up no space.
                            item.featured_flag?.let { featuredFlag ->
                                // Show the badge only if featured.
                                if (featuredFlag) {
                                    Spacer(modifier = Modifier.padding(dimensions.spacing.small / 2))
                                    Image(
                                        painter = painterResource(R.drawable.ic_discover_featured),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(30.dp)
                                            .align(Alignment.CenterVertically)
                                            .padding()
                                            .clickable { },
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Fit
                                    )
                                }
                            }
                        }
                        // This vertical gap separates the badge row from the main row with the
                        // logo, texts and actions.
                        Spacer(modifier = Modifier.padding(dimensions.spacing.small / 2))
                        Row(modifier = Modifier.fillMaxWidth().padding()) {
                            Spacer(modifier = Modifier.padding(dimensions.spacing.small / 2))
                            // The resized logo URL is used both as the data and as the disk and
                            // memory cache key, so entries are found by URL. The same placeholder
                            // drawable is shown while loading and on error. If tempLogo or its URL
                            // is null, the request has no data to load.
                            val imageRequest = ImageRequest.Builder(LocalContext.current)
                                .data(item.tempLogo?.resized_300Url)
                                .crossfade(true)
                                .placeholder(R.drawable.place_holder)
                                .error(R.drawable.place_holder)
                                .diskCacheKey(item.tempLogo?.resized_300Url)
                                .memoryCacheKey(item.tempLogo?.resized_300Url)
                                .diskCachePolicy(CachePolicy.ENABLED)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .build()
                            // The logo is a square one sixth of the screen width, for example
                            // 60.dp on a 360.dp screen. It is cropped to fill the square, clipped
                            // to a circle and ringed with a 1.dp outline. It does not take part in
                            // the weighted split that follows.
                            AsyncImage(
                                model = imageRequest,
                                contentDescription = stringResource(id = R.string.content_description),
                                modifier = Modifier
                                    .size(dimensions.screenWidth / 6)
                                    .align(Alignment.CenterVertically)
                                    .padding()
                                    .clip(CircleShape)
                                    .border(1.dp, Outline, CircleShape),
                                placeholder = painterResource(R.drawable.place_holder),
                                contentScale = ContentScale.Crop
                            )
                            // The text column and the action column share the width left over
                            // after the spacer and logo, in a 0.4 to 0.2 ratio, which is 2:1. For
                            // example, if 180.dp is left, the texts get 120.dp and the actions get
                            // 60.dp.
                            Column(
                                modifier = Modifier
                                    .weight(0.4f, fill = true)
                                    .align(Alignment.CenterVertically)
                                    .padding(
                                        start = dimensions.spacing.small / 2,
                                        end = dimensions.spacing.small / 2
                                    )
                            ) {
                                // The title and description are each capped at two lines. A null
                                // title or description is skipped, so the other text moves up into
                                // its place.
                                item.title?.let {
                                    Body2Text(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                start = dimensions.spacing.small / 2,
                                                end = dimensions.spacing.small / 2
                                            ),
                                        color = TextPrimary,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start,
                                        maxLines = 2,
                                        text = it
                                    )
                                }
                                item.description?.let {
                                    Body3Text(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                start = dimensions.spacing.small / 2,
                                                end = dimensions.spacing.small / 2
                                            ),
                                        color = TextPrimary,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start,
                                        maxLines = 2,
                                        text = it
                                    )
                                }
                            }
                            // The actions are stacked with a ConstraintLayout. Each element is
                            // centered horizontally on the parent and placed below the one before
                            // it.
                            ConstraintLayout(
                                modifier = Modifier
                                    .weight(0.2f, fill = true)
                                    .align(Alignment.CenterVertically)
                                    .padding(
                                        start = dimensions.spacing.small / 2,
                                        top = dimensions.spacing.small / 2,
                                        end = dimensions.spacing.small / 4
                                    )
                            ) {
                                // Four references are created every time. favoriteButton and
                                // favoriteText are only attached when the favorite block is
                                // composed, and unattached references do not affect the layout.
                                val (callButton, callText, favoriteButton, favoriteText) = createRefs()
                                // The call button is enabled only when contact_number is neither
                                // null nor empty. When it is disabled, taps do not reach
                                // onCallClick.
                                IconButton(
                                    onClick = {
                                        onCallClick(item)
                                    },
                                    modifier = Modifier
                                        .size(30.dp)
                                        .constrainAs(callButton) {
                                            top.linkTo(parent.top)
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                        }
                                        .border(0.dp, Color.Black, CircleShape),
                                    enabled = !item.contact_number.isNullOrEmpty()
                                ) {
                                    // The disabled phone icon is chosen when contact_number is
                                    // null, empty or contains only whitespace. Otherwise the
                                    // normal phone icon is drawn.
                                    Image(
                                        painter = painterResource(
                                            if (item.contact_number.isNullOrBlank()) R.drawable.ic_discover_phone_disabled
                                            else R.drawable.ic_discover_phone
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier.padding(),
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Fit
                                    )
                                }
                                // This label sits half of spacing.small below the call button. Its
                                // own bottom padding adds room before the favorite button when
                                // that button is shown.
                                Footnotes(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = dimensions.spacing.small / 2,
                                            end = dimensions.spacing.small / 2,
                                            bottom = dimensions.spacing.small / 2
                                        )
                                        .constrainAs(callText) {
                                            top.linkTo(callButton.bottom, dimensions.spacing.small / 2)
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                        },
                                    text = stringResource(id = R.string.discover_call),
                                    color = TextPrimary,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                                // When this block is skipped, no element is linked to the parent's
                                // bottom. The action column is then only as tall as the call
                                // button and its label.
                                if (!shouldReachedEnd) {
                                    // The favorite button is always enabled. onFavoriteClick gets
                                    // the item as it is now, and the new icon appears only after
                                    // the caller changes the list state so this card recomposes
                                    // with the updated favorite value.
                                    IconButton(
                                        onClick = {
                                            onFavoriteClick(item)
                                        },
                                        modifier = Modifier
                                            .size(30.dp)
                                            .border(0.dp, Color.Black, CircleShape)
                                            .constrainAs(favoriteButton) {
                                                // The favorite button is placed a full spacing.small
                                                // below the call label, which is twice the gap used
                                                // between each button and its label.
                                                top.linkTo(callText.bottom, dimensions.spacing.small)
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                            },
                                        enabled = true
                                    ) {
                                        // The icon follows item.favorite: the added icon is shown
                                        // when it is true, and the plain icon when it is false.
                                        val favoriteIcon =
                                            if (item.favorite) R.drawable.ic_discover_favorite_added else R.drawable.ic_discover_favorite
                                        Image(
                                            painter = painterResource(favoriteIcon),
                                            contentDescription = null,
                                            modifier = Modifier.padding(),
                                            alignment = Alignment.Center,
                                            contentScale = ContentScale.Fit
                                        )
                                    }
                                    // The label text also follows item.favorite, showing the
                                    // remove string when the item is a favorite and the favorite
                                    // string when it is not, so it always matches the icon above
                                    // it.
                                    Footnotes(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                start = dimensions.spacing.small / 2,
                                                end = dimensions.spacing.small / 2
                                            )
                                            .constrainAs(favoriteText) {
                                                top.linkTo(favoriteButton.bottom, dimensions.spacing.small / 2)
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                                // Linking the label to the parent's bottom closes
                                                // the vertical chain, so the ConstraintLayout grows
                                                // tall enough to hold both action groups.
                                                bottom.linkTo(parent.bottom)
                                            },
                                        text = stringResource(
                                            id = if (item.favorite) R.string.discover_remove else R.string.discover_favorite
                                        ),
                                        color = TextPrimary,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                        // This gap at the bottom of the card content mirrors the one between the
                        // badge row and the main row.
                        Spacer(modifier = Modifier.padding(dimensions.spacing.small / 2))
                    }
                }
            }
        }
    }
}
