/*
 * Renders the Discover tab as a two-column lazy grid. It shows a top spacer, then an optional
 * deals-and-offers strip, then either an empty-state view or one clickable card per category.
 * Full-width rows use a span of 2 so they cover both columns, while each category card takes one
 * column. The caller owns the state holders; their values are read during composition, so Compose
 * recomposes the grid when they change. Padding and card height come from the window info, so the
 * layout scales with the screen.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garnolio.fenrilin.domain.discover.CategoryItem
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DealsAndOffers
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The caller keeps ownership of apiStatus, categoriesList and dealsList and replaces their values.
 * This composable only reads them and reports taps through the two navigation lambdas.
 */
@Composable
fun DiscoverContentView (
    apiStatus: MutableState<Status>,
    categoriesList: MutableState<ArrayList<CategoryItem>>,
    dealsList: MutableState<ArrayList<Deals>>,
    language: Language,
    navigateToZalvoTec: (categoryItem: CategoryItem) -> Unit,
    navigateToBusinessDealsAndOffersListing: (dealsList: ArrayList<Deals>) -> Unit,
){
    // windowDimensions.verticalPadding is used throughout, both as the horizontal grid inset and
    // as the inner spacing. windowInfo.screenHeight sets the height of each category card.
    val windowInfo = rememberWindowInfo()
    val windowDimensions =  windowInfo.windowDimensions
    // Remembering the grid state keeps the scroll position across recompositions caused by state
    // changes.
    val scrollState = rememberLazyGridState()

    // The fixed count of 2 is why every full-width row below declares GridItemSpan(2). Without
    // that span, a row would share the line with the next item.
    LazyVerticalGrid(columns = GridCells.Fixed(2),//Columns
        modifier = Modifier.fillMaxSize().padding(start = windowDimensions.verticalPadding, end = windowDimensions.verticalPadding),
        state = scrollState,) {
        // This leading spacer offsets the first row from the top by the same amount used for the
        // side insets.
        item(span = {GridItemSpan(2)}) {
            Spacer(modifier = Modifier.height(windowDimensions.verticalPadding))
        }
        // The deals strip and its spacer are added only when there is at least one deal. The
        // spacer is a quarter of verticalPadding, so a 16.dp padding gives a 4.dp gap.
        if (dealsList.value.isNotEmpty()) {
            item(span = {GridItemSpan(2)}) {
                // The whole deals list and the listing callback are handed over. Navigation to the
                // full deals listing is decided inside DealsAndOffers.
                DealsAndOffers(language, dealsList.value, navigateToBusinessDealsAndOffersListing)
            }
            item(span = {GridItemSpan(2)}) {
                Spacer(modifier = Modifier.height(windowDimensions.verticalPadding/4f))
            }
        }
        // Empty state only once loading has finished without any categories
        if (apiStatus.value != Status.LOADING && categoriesList.value.isEmpty()) {
            item(span = {GridItemSpan(2)}) {
                // The empty view spans both columns so it is not squeezed into one cell.
                DiscoverEmptyView()
            }
        }
        else {
            val categoriesItems = categoriesList.value
            // The index is ignored. Each category becomes one single-column card, so categories
            // fill the grid two per row.
            itemsIndexed(categoriesItems) { _, categoryItem ->
                SolidCard(modifier = Modifier
                    .padding(windowDimensions.verticalPadding)
                    .fillMaxWidth()
                    .height(windowInfo.screenHeight / 5f)
                    .clickable(onClick = {
                        navigateToZalvoTec(categoryItem)
                    })) {
                    // The Column is padded on start, end and bottom but not the top, so the badge
                    // row sits against the card's upper edge. The card itself is sized to a fifth
                    // of the screen height, so 800.dp gives 160.dp.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = windowDimensions.verticalPadding / 2,
                                end = windowDimensions.verticalPadding / 2,
                                bottom = windowDimensions.verticalPadding / 2,
                            )
                            .fillMaxWidth(),
                    ) {
                        // wrapContentSize plus CenterHorizontally keeps whichever badges are
                        // present centred as a group. With no flags set, the row is empty.
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.CenterHorizontally),
                        ) {
                            // A null flag counts as false, so a badge appears only for an explicit
                            // true. The badges are drawn in a fixed order: offer, new, featured.
                            val isDeals = categoryItem.dealFlag ?: false
                            val isNew = categoryItem.newFlag ?: false
                            val isFeatured = categoryItem.featuredFlag ?: false
                            if (isDeals)
                                Image(
                                    painter = painterResource(id = R.drawable.ic_discover_offer),
                                    contentDescription = null,
                                    modifier = Modifier.size(30.dp).align(Alignment.CenterVertically),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit,
                                )
                            if (isNew)
                                Image(
                                    painter = painterResource(id = R.drawable.ic_discover_new),
                                    contentDescription = null,
                                    modifier = Modifier.size(30.dp).align(Alignment.CenterVertically),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit,
                                )
                            if (isFeatured)
                                Image(
                                    painter = painterResource(id = R.drawable.ic_discover_featured),
                                    contentDescription = null,
                                    modifier = Modifier.size(30.dp).align(Alignment.CenterVertically),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit,
                                )
                        }
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(windowDimensions.verticalPadding / 2f),
                        ) {
                            // These two references tie the image and the title together vertically
                            // inside the card.
                            val (image, title) = createRefs()

                            val categoryImage = categoryItem.images
                            // The image spans from the parent top to the title's top with
                            // fillToConstraints. It therefore takes whatever height remains after
                            // the title and its margins, and ContentScale.Fit keeps the picture's
                            // proportions inside that box.
                            GenericImage(
                                modifier = Modifier
                                    .padding(
                                        start = windowDimensions.verticalPadding / 2,
                                        end = windowDimensions.verticalPadding / 2,
                                    )
                                    .constrainAs(image) {
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        top.linkTo(parent.top)
                                        bottom.linkTo(title.top)
                                        width = Dimension.fillToConstraints
                                        height = Dimension.fillToConstraints
                                    },
                                model = categoryImage?.resized_300Url.orEmpty(),
                                contentScale = ContentScale.Fit,
                            )
                            // The title is composed only when category is non-null. It is centred
                            // and capped at three lines so long names do not push the image out.
                            categoryItem.category?.let {
                                Body3Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = windowDimensions.verticalPadding / 2,
                                            end = windowDimensions.verticalPadding / 2,
                                        )
                                        .constrainAs(title) {
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            // The margin of a full verticalPadding above the
                                            // title, and half that below it, fix the gap between
                                            // the text and the image and between the text and the
                                            // card bottom.
                                            top.linkTo(image.bottom, margin = windowDimensions.verticalPadding)
                                            bottom.linkTo(parent.bottom, margin = windowDimensions.verticalPadding / 2)
                                        },
                                    text = it,
                                    textAlign = TextAlign.Center,
                                    color = PermitStatusColors.cardText,
                                    fontWeight = FontWeight.Normal,
                                    maxLines = 3,
                                )
                            }
                        }
                        // This bottom spacer adds a full verticalPadding below the image-and-title
                        // block, inside the card's padded column.
                        Spacer(modifier = Modifier.height(windowDimensions.verticalPadding))
                    }
                }

            }
        }
    }
}
