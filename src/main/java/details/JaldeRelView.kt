/*
 * Builds a scrolling detail screen for one Beach. It shows an optional image carousel with page
 * dots, the title with a tappable info symbol, a time row, two rows of labelled condition icons,
 * and a headed description. Everything sits in one LazyColumn item, so the screen scrolls as a
 * single block and nothing is composed lazily per section. All gaps, side insets and corner radii
 * come from the window's verticalPadding, and the carousel height is a quarter of the screen
 * height. A null beach or null fields hide the images, title and description, while the info
 * symbol, labels and divider always render.
 */
package details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.common.Beach
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.item.TextIconItem
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.IndicatorInactiveColor
import ui.theme.PermitStatusColors.TextColor
import windowsize.rememberWindowInfo

/**
 * The opt-in is required because the accompanist pager, pager state and indicator APIs used below
 * are marked experimental.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun JaldeRelView(beach: Beach?, onInfoClick: () -> Unit) {
    val windowInfo = rememberWindowInfo()
    // The pager state is created at the top level, even when there are no images, and it is shared
    // by the pager and the indicator so the dots follow the visible page.
    val pagerState = rememberPagerState()
    LazyColumn(
        Modifier.fillMaxSize()
    ) {
        // The whole layout is one lazy item, so the LazyColumn only supplies scrolling.
        item {
            // verticalPadding serves both as the vertical gap and, doubled, as the side inset and
            // corner radius; for example, 8.dp gives 16.dp insets and 16.dp corners.
            val dimens = windowInfo.windowDimensions
            Column(Modifier.fillMaxWidth()) {
                // A Spacer with no size but padding p on every side takes 2p of height, so 8.dp of
                // padding yields a 16.dp gap.
                Spacer(Modifier.padding(dimens.verticalPadding))
                val images = beach?.images
                // Only null skips the carousel; a non-null empty list still draws the clipped box
                // with a zero-page pager.
                if (images != null) {
                    // With exactly one image the dots stay hidden, and they appear only from two
                    // images upward.
                    val showIndicator = images.size > 1
                    // Padding comes before clip, so the rounded corners apply to the inset area
                    // rather than the full width.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(windowInfo.screenHeight / 4)
                            .padding(
                                start = dimens.verticalPadding * 2,
                                end = dimens.verticalPadding * 2
                            )
                            .clip(RoundedCornerShape(dimens.verticalPadding * 2))
                    ) {

                        // The page index stays within 0 until images.size. A missing resized URL
                        // is passed to GenericImage as an empty string.
                        HorizontalPager(
                            state = pagerState,
                            count = images.size,
                            modifier = Modifier.fillMaxWidth()
                        ) { page ->
                            GenericImage(
                                Modifier
                                    .fillMaxWidth()
                                    .height(windowInfo.screenHeight / 4)
                                    .clip(RoundedCornerShape(dimens.verticalPadding * 2)),
                                model = images[page].resized_300Url ?: "",
                                contentScale = ContentScale.Crop
                            )
                        }
                        // Qualified so the unscoped overload is used inside the nested Box
                        androidx.compose.animation.AnimatedVisibility(
                            visible = showIndicator,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(dimens.verticalPadding * 2)
                        ) {
                            // The indicator reads the same pagerState as the pager, so swiping
                            // updates the active dot.
                            HorizontalPagerIndicator(
                                pagerState = pagerState,
                                modifier = Modifier,
                                activeColor = MaterialTheme.colors.primary,
                                inactiveColor = IndicatorInactiveColor
                            )
                        }
                    }
                }
                Spacer(Modifier.padding(dimens.verticalPadding))
                Box(
                    Modifier
                        .padding(
                            start = dimens.verticalPadding * 2,
                            end = dimens.verticalPadding * 2
                        )
                ) {
                    // The title renders only when the beach and its title are non-null. The info
                    // symbol below is drawn either way.
                    beach?.title?.let {
                        Body1Text(
                            text = it,
                            color = TextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.align(Alignment.CenterStart)
                        )
                    }
                    // The symbol is aligned to the Box's end and made clickable on its own, so
                    // only this glyph triggers onInfoClick.
                    Body1Text(
                        text = "\u24d8",
                        color = TextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable { onInfoClick() }
                    )
                }
                Spacer(Modifier.padding(dimens.verticalPadding))
                Row(
                    modifier = Modifier.padding(
                        start = dimens.verticalPadding * 2,
                        end = dimens.verticalPadding * 2
                    )
                ) {
                    // The time is passed through as is, so a null beach or a null time reaches
                    // TextIconItem as null.
                    TextIconItem(
                        iconRes = R.drawable.ic_conditions_time,
                        text = beach?.time
                    )
                }
                // The gap before the condition rows is doubled; with 8.dp this is 32.dp, against
                // 16.dp elsewhere.
                Spacer(Modifier.padding(dimens.verticalPadding * 2))
                Row(
                    modifier = Modifier.padding(
                        start = dimens.verticalPadding * 2,
                        end = dimens.verticalPadding * 2
                    )
                ) {
                    // Each item in a row gets weight 1f, so the two share the row's width equally.
                    // The icon may be null, but the label is always a string resource.
                    TextIconItem(
                        modifier = Modifier.weight(1f),
                        iconRes = beach?.conditionIcon,
                        text = stringResource(R.string.beach_conditions_conditions)
                    )
                    TextIconItem(
                        modifier = Modifier.weight(1f),
                        iconRes = beach?.trafficIcon,
                        text = stringResource(R.string.beach_conditions_traffic)
                    )
                }
                Spacer(Modifier.padding(dimens.verticalPadding * 2))
                Row(
                    modifier = Modifier.padding(
                        start = dimens.verticalPadding * 2,
                        end = dimens.verticalPadding * 2
                    )
                ) {
                    // This row uses the same equal-weight split as the one above, so both columns
                    // line up vertically.
                    TextIconItem(
                        modifier = Modifier.weight(1f),
                        iconRes = beach?.visitorsIcon,
                        text = stringResource(R.string.beach_conditions_visitors)
                    )
                    TextIconItem(
                        modifier = Modifier.weight(1f),
                        iconRes = beach?.petsIcon,
                        text = stringResource(R.string.beach_conditions_pets)
                    )
                }
                Spacer(Modifier.padding(dimens.verticalPadding))
                // The divider uses the same side inset as the text, so it does not span the full
                // width.
                Divider(
                    modifier = Modifier.padding(
                        start = dimens.verticalPadding * 2,
                        end = dimens.verticalPadding * 2
                    )
                )
                Spacer(Modifier.padding(dimens.verticalPadding))
                // The description heading is always shown, even when there is no description text
                // under it.
                Body1Text(
                    text = stringResource(R.string.beach_conditions_description),
                    color = TextColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(
                        start = dimens.verticalPadding * 2,
                        end = dimens.verticalPadding * 2
                    )
                )
                Spacer(Modifier.padding(dimens.verticalPadding * 2))
                // The description body appears only when the beach and its description are
                // non-null.
                beach?.description?.let {
                    Body2Text(
                        text = it,
                        color = TextColor,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(
                            start = dimens.verticalPadding * 2,
                            end = dimens.verticalPadding * 2
                        )
                    )
                }
                // A trailing gap keeps the last text off the bottom edge of the scroll area.
                Spacer(Modifier.padding(dimens.verticalPadding))
            }
        }
    }
}
