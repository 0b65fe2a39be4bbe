/*
 * Renders the favourites tab of the discover screen as a scrollable list of cards, one per
 * ZalvoTecData item. ZalvoTecView reads two states owned by the caller. apiStatus decides whether
 * anything beyond the top spacer is drawn, and zalvoTecFavourite supplies the rows. The caller
 * changes what is shown by assigning new values to those states. Each card shows badges, a logo, a
 * title and description, and a column with call and favourite buttons. Taps are not acted on here;
 * they go back through the three callbacks, each with the tapped item.
 */
package com.garnolio.fenrilin.presentation.ui.discover.favourite

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.CardBackgroundColor
import ui.theme.PermitStatusColors.CardBorderColor
import windowsize.rememberWindowInfo

/**
 * Reading apiStatus.value and zalvoTecFavourite.value during composition subscribes this function
 * to both states, so assigning a new value recomposes the screen. In-place changes to the
 * ArrayList are not observed by the state itself. The callbacks receive the item of the card that
 * was tapped and are not invoked anywhere else.
 */
@Composable
fun ZalvoTecView(
    apiStatus: MutableState<Status>,
    zalvoTecFavourite: MutableState<ArrayList<ZalvoTecData>>,
    onCallImageClick: (ZalvoTecData) -> Unit,
    onFavoriteImageClick: (ZalvoTecData) -> Unit,
    navigateToDetails: (ZalvoTecData) -> Unit
) {
    // Window dimensions come from the current window size, so the spacer and list padding below
    // scale with screen size rather than using fixed dp.
    val dimensions = rememberWindowInfo().windowDimensions
    // Remembered across recompositions, so the scroll position survives list updates as long as
    // this composable stays in composition.
    val scrollState = rememberLazyListState()

    Column(modifier = Modifier.fillMaxSize()) {
        // Padding applied on all four sides of an empty Spacer makes its height twice
        // horizontalSpacing; for example, 8dp spacing gives a 16dp gap above the content.
        Spacer(modifier = Modifier.padding(dimensions.horizontalSpacing))
        // Any status other than SUCCESS draws nothing below the spacer, so loading and error
        // states show an empty area here.
        if (apiStatus.value == Status.SUCCESS) {
            // This text shows only when the list is empty, and the header inside the list shows
            // only when it is not. Both read the same state, so once their animations finish
            // exactly one of the two texts is visible. When hidden, AnimatedVisibility takes no
            // space after its exit animation, so the fillMaxSize here does not push the list down.
            AnimatedVisibility(
                visible = zalvoTecFavourite.value.isEmpty(),
                modifier = Modifier.fillMaxSize()
            ) {
                Text(
                    text = stringResource(id = R.string.discover_favorite),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                )
            }
            // The horizontal padding is doubled on each side, so 8dp spacing leaves 16dp on the
            // left and 16dp on the right of every card.
            LazyColumn(
                modifier = Modifier.padding(
                    start = dimensions.horizontalSpacing * 2,
                    end = dimensions.horizontalSpacing * 2
                ),
                state = scrollState
            ) {
                // The header is the first lazy item, so it scrolls away with the cards instead of
                // staying pinned above them.
                item {
                    AnimatedVisibility(
                        visible = zalvoTecFavourite.value.isNotEmpty(),
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Text(
                            text = stringResource(id = R.string.discover_favorite),
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                                .align(Alignment.CenterHorizontally),
                            color = MaterialTheme.colors.primary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.h4
                        )
                    }
                }
                // Lazy list keys must be unique within the list. Each key combines the item's
                // postRandomID with its position, and the !! throws if any item has a null
                // postRandomID. Because the index is part of the key, removing an item changes the
                // keys of every item after it.
                itemsIndexed(items = zalvoTecFavourite.value,
                    key = { index, item ->
                        item.postRandomID!! + index
                    }) { _, favouriteItem ->
                    Card(
                        modifier = Modifier
                            .padding(4.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clickable {
                                // Taps on the child buttons and badges are consumed by their own
                                // clickable handlers, so only taps on the rest of the card reach
                                // this callback.
                                navigateToDetails(favouriteItem)
                            },
                        shape = RoundedCornerShape(24),
                        backgroundColor = CardBackgroundColor,
                        border = BorderStroke(0.5.dp, CardBorderColor),
                        elevation = 0.dp
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(4.dp, 0.dp, 4.dp, 4.dp)
                                .fillMaxWidth()
                        ) {
                            // Badges shown for active deals, new and featured listings
                            Row(
                                modifier = Modifier
                                    .padding(30.dp, 0.dp, 0.dp, 0.dp)
                                    .fillMaxWidth()
                            ) {
                                // The offer badge appears only when a deal exists and its status
                                // is exactly the string "1". The comparison is case-sensitive, and
                                // a null deal shows nothing.
                                favouriteItem.deal?.let { deal ->
                                    if (deal.status.equals("1", false)) {
                                        // The empty clickable handler consumes taps on the badge,
                                        // so tapping a badge does not open the details screen.
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_discover_offer),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(30.dp)
                                                .align(Alignment.CenterVertically)
                                                .padding(0.dp, 0.dp, 0.dp, 0.dp)
                                                .clickable { },
                                            alignment = Alignment.Center,
                                            contentScale = ContentScale.Fit
                                        )
                                    }
                                }
                                // A null new_flag is treated the same as false, so no badge is
                                // drawn.
                                favouriteItem.new_flag?.let { newFlag ->
                                    if (newFlag) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_discover_new),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(30.dp)
                                                .align(Alignment.CenterVertically)
                                                .padding(0.dp, 0.dp, 0.dp, 0.dp)
                                                .clickable { },
                                            alignment = Alignment.Center,
                                            contentScale = ContentScale.Fit
                                        )
                                    }
                                }
                                // The badges are laid out left to right in a fixed order: offer,
                                // new, then featured. They start after a 30dp left inset, and each
                                // missing badge simply leaves no gap.
                                favouriteItem.featured_flag?.let { featuredFlag ->
                                    if (featuredFlag) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_discover_featured),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(30.dp)
                                                .align(Alignment.CenterVertically)
                                                .padding(0.dp, 0.dp, 0.dp, 0.dp)
                                                .clickable { },
                                            alignment = Alignment.Center,
                                            contentScale = ContentScale.Fit
                                        )
                                    }
                                }
                            }
                            // This row splits its width between the logo, the text column and the
                            // button column using weights 0.4, 0.4 and 0.3. Their total is 1.1, so
                            // the logo and the text each get about 36 percent of the width and the
                            // buttons about 27 percent.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(0.dp, 0.dp, 0.dp, 0.dp)
                            ) {
                                // The choice depends only on whether tempLogo is null. When it is
                                // non-null, the painter loads resized_300Url asynchronously;
                                // otherwise the bundled placeholder drawable is shown at once.
                                val painter: Painter = if (favouriteItem.tempLogo != null) {
                                    rememberAsyncImagePainter(model = favouriteItem.tempLogo?.resized_300Url)
                                } else {
                                    painterResource(id = R.drawable.place_holder)
                                }
                                // The weight fixes this image's width, and the 100dp size is then
                                // requested within that width. With ContentScale.Fit, the logo
                                // keeps its aspect ratio inside the resulting box.
                                Image(
                                    painter = painter,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .weight(0.4f, true)
                                        .size(100.dp)
                                        .align(Alignment.CenterVertically)
                                        .padding(start = 0.dp, end = 0.dp),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit
                                )
                                Column(
                                    modifier = Modifier
                                        .weight(0.4f, true)
                                        .align(Alignment.CenterVertically)
                                        .padding(start = 2.dp, end = 2.dp)
                                ) {
                                    // Null title or description are skipped entirely rather than
                                    // shown as empty text. Each field is cut to two lines so that
                                    // card heights stay bounded.
                                    favouriteItem.title?.let { title ->
                                        Text(
                                            text = title,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 4.dp, end = 4.dp),
                                            color = MaterialTheme.colors.onSurface,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Start,
                                            maxLines = 2,
                                            style = MaterialTheme.typography.h4
                                        )
                                    }
                                    favouriteItem.description?.let { description ->
                                        Text(
                                            text = description,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 4.dp, end = 4.dp),
                                            color = MaterialTheme.colors.onSurface,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Start,
                                            maxLines = 2,
                                            style = MaterialTheme.typography.h6
                                        )
                                    }
                                }
                                // The ConstraintLayout stacks four elements top to bottom: call
                                // icon, call label, favourite icon and favourite label. Each
                                // element links its start and end to the parent, so every element
                                // is centered horizontally in the column.
                                ConstraintLayout(
                                    modifier = Modifier
                                        .weight(0.3f, true)
                                        .align(Alignment.CenterVertically)
                                        .padding(4.dp, 4.dp, 2.dp, 0.dp)
                                ) {
                                    // Each reference is attached to exactly one child through
                                    // constrainAs; a reference that is created but left unused
                                    // would leave its constraints unresolved.
                                    val (callImage, callText, favoriteImage, favoriteText) = createRefs()
                                    // The button is disabled when contact_number is null or empty,
                                    // so onCallImageClick only runs for items that have some
                                    // number text.
                                    IconButton(
                                        onClick = {
                                            onCallImageClick(favouriteItem)
                                        },
                                        modifier = Modifier
                                            .size(40.dp)
                                            .border(0.dp, Color.Transparent, CircleShape)
                                            .constrainAs(callImage) {
                                                top.linkTo(parent.top)
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                            },
                                        enabled = !favouriteItem.contact_number.isNullOrEmpty()
                                    ) {
                                        // The icon choice treats a number that is only whitespace
                                        // as missing, in addition to null and empty.
                                        Image(
                                            painter = painterResource(
                                                id = if (favouriteItem.contact_number.isNullOrBlank()) {
                                                    R.drawable.ic_discover_phone_disabled
                                                } else {
                                                    R.drawable.ic_discover_phone
                                                }
                                            ),
                                            contentDescription = null,
                                            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp),
                                            alignment = Alignment.Center,
                                            contentScale = ContentScale.Fit
                                        )
                                    }
                                    // The call label is linked to the bottom of the call icon, so
                                    // it follows the icon's 40dp height.
                                    Text(
                                        text = stringResource(id = R.string.discover_call),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(4.dp, 0.dp, 4.dp, 4.dp)
                                            .constrainAs(callText) {
                                                top.linkTo(callImage.bottom)
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                            },
                                        color = MaterialTheme.colors.onSurface,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.overline
                                    )
                                    // The button is always enabled, but the callback runs only
                                    // when the item is already marked favourite. Tapping a
                                    // non-favourite item's button does nothing here and does not
                                    // fall through to the card's navigation.
                                    IconButton(
                                        onClick = {
                                            if (favouriteItem.favorite) {
                                                onFavoriteImageClick(favouriteItem)
                                            }
                                        },
                                        modifier = Modifier
                                            .size(40.dp)
                                            .border(0.dp, Color.Transparent, CircleShape)
                                            .constrainAs(favoriteImage) {
                                                // The favourite icon is chained below the call label
                                                // rather than the call icon, which keeps the label
                                                // between the two buttons.
                                                top.linkTo(callText.bottom)
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                            },
                                        enabled = true
                                    ) {
                                        // The filled icon and the remove label both follow
                                        // item.favorite. The button's look changes only after the
                                        // caller supplies an updated item; this view never flips
                                        // the flag itself.
                                        Image(
                                            painter = painterResource(
                                                id = if (favouriteItem.favorite) {
                                                    R.drawable.ic_discover_favorite_added
                                                } else {
                                                    R.drawable.ic_discover_favorite
                                                }
                                            ),
                                            contentDescription = null,
                                            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp),
                                            alignment = Alignment.Center,
                                            contentScale = ContentScale.Fit
                                        )
                                    }
                                    // The label is limited to one line so that the remove and
                                    // favourite strings take the same height in the narrow button
                                    // column.
                                    Text(
                                        text = if (favouriteItem.favorite) stringResource(id = R.string.discover_remove) else stringResource(
                                            id = R.string.discover_favorite
                                        ),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(4.dp, 0.dp, 4.dp, 0.dp)
                                            .constrainAs(favoriteText) {
                                                top.linkTo(favoriteImage.bottom)
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                                // Only the last element is also linked to the
                                                // parent's bottom, which closes the vertical chain
                                                // so the stack sizes the ConstraintLayout's height.
                                                bottom.linkTo(parent.bottom)
                                            },
                                        color = MaterialTheme.colors.onSurface,
                                        textAlign = TextAlign.Center,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.overline
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
