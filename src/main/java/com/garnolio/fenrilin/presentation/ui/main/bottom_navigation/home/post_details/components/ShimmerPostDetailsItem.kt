/*
 * Draws a loading placeholder for a post-details screen: grey shapes in the layout of a post,
 * filled with one shared gradient brush. One composable builds the brush from its four parameters
 * and then emits a sequence of sibling nodes with no wrapping container. In order, these are a
 * spacer, a large card, a spacer, two smaller cards each followed by a spacer, and a final
 * elevated card. The caller's layout decides how they are arranged; inside a Column they stack in
 * the order written.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors

/**
 * Builds one gradient brush and reuses it for every placeholder shape, then emits all blocks at
 * the caller's level, so the caller must supply the stacking layout. The colors list goes straight
 * to Brush.linearGradient without checks. width, height and radius are pixel positions for the
 * gradient. They are not the placeholder's size, which comes from the fixed dp values below.
 */
@Composable
fun ShimmerPostDetailsItem(
    colors: List<Color>,
    width: Float,
    height: Float,
    radius: Float
) {

    // Gradient ending at (width, height), spanning `radius` along both axes
    val brush = Brush.linearGradient(
        colors,
        start = Offset(width - radius, height - radius),
        end = Offset(width, height)
    )

    // An empty Box has no content, so its measured size is just its padding: 4.dp on every side
    // gives an 8.dp by 8.dp gap before the first card when stacked.
    Box(
        modifier = Modifier
            .padding(4.dp)
    )
    // The first and largest card holds an author header, text lines, a 150.dp media block and a
    // row of two small circles. The 12.dp side padding insets it from the screen edges, and its
    // height comes only from its contents.
    Card(
        modifier = Modifier
            .padding(
                start = 12.dp,
                top = 0.dp,
                end = 12.dp,
                bottom = 0.dp
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { },
        shape = RoundedCornerShape(26.dp),
        backgroundColor = PermitStatusColors.cardColor,
        elevation = 0.dp,
    ) {

        // Places the header row above the body column, both aligned to the top-start corner of the
        // card.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The header row puts the avatar circle first and the title bars after it. Its 4.dp
            // start, top and end padding leaves the card's 26.dp rounded corners clear.
            Row(
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                        end = 4.dp,
                        bottom = 0.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The avatar placeholder is a 44.dp square clipped to a circle and painted with
                // the brush. The Surface wraps it and clips to the theme's small shape as well.
                Surface(
                    shape = MaterialTheme.shapes.small,
                    content = {
                        Box(
                            modifier = Modifier
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(brush)
                        )
                    })

                // This column has no width modifier, so the Row measures it with whatever width is
                // left after the avatar. Example: with a 360.dp card, the row's padding leaves
                // 352.dp, and the avatar leaves 308.dp for this column.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            start = 0.dp,
                            top = 4.dp,
                            end = 0.dp,
                            bottom = 4.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Each Surface adds 8.dp padding on all sides, so the bar inside gets the
                    // column width minus 16.dp. With 308.dp available, fillMaxWidth(0.6f) gives
                    // 0.6 × 292 = 175.2.dp for this 4.dp-high bar.
                    Surface(
                        modifier = Modifier
                            .padding(8.dp),
                        shape = MaterialTheme.shapes.small,
                        content = {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.6f)
                                    .height(4.dp)
                                    .background(brush)
                            )
                        })

                    // This is the shorter second header bar at 30% of the same available width, so
                    // the two bars show different lengths.
                    Surface(
                        modifier = Modifier
                            .padding(8.dp),
                        shape = MaterialTheme.shapes.small,
                        content = {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.3f)
                                    .height(4.dp)
                                    .background(brush)
                            )
                        })
                }
            }

            // The body column sits below the header and has 4.dp padding at the start, top and
            // end. Its full-width children stretch to the card width minus that padding and each
            // Surface's own 16.dp.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                        end = 4.dp,
                        bottom = 0.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The first of three full-width 2.dp lines stands in for body text. Each line's
                // height comes from its 2.dp bar plus 16.dp of Surface padding, so each takes
                // 18.dp vertically.
                Surface(
                    modifier = Modifier
                        .padding(8.dp),
                    shape = MaterialTheme.shapes.small,
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(brush)
                        )
                    })

                // This is the second full-width text line, identical to the one above.
                Surface(
                    modifier = Modifier
                        .padding(8.dp),
                    shape = MaterialTheme.shapes.small,
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(brush)
                        )
                    })

                // This is the third full-width text line, identical to the two above.
                Surface(
                    modifier = Modifier
                        .padding(8.dp),
                    shape = MaterialTheme.shapes.small,
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(brush)
                        )
                    })

                // The last text line is cut to 80% width, so the block ends with a short final
                // line.
                Surface(
                    modifier = Modifier
                        .padding(8.dp),
                    shape = MaterialTheme.shapes.small,
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .height(2.dp)
                                .background(brush)
                        )
                    })

                // A 150.dp-high block fills the full body width and stands in for an image or
                // other media in the post.
                Surface(
                    modifier = Modifier
                        .padding(8.dp),
                    shape = MaterialTheme.shapes.small,
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .height(150.dp)
                                .background(brush)
                        )
                    })

                // This row of two 24.dp circles sits below the media block. It has 4.dp padding
                // above and below, and nothing at the sides, because each circle brings its own
                // 8.dp start and end padding.
                Row(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 4.dp,
                        end = 0.dp,
                        bottom = 4.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Each circle takes 24.dp plus 8.dp on both sides, so two of them take 80.dp
                    // of row width. They use the theme's medium shape for the Surface, but the
                    // inner CircleShape clip decides the visible outline.
                    Surface(
                        modifier = Modifier.padding(
                            start = 8.dp,
                            top = 0.dp,
                            end = 8.dp,
                            bottom = 0.dp
                        ),
                        shape = MaterialTheme.shapes.medium,
                        content = {
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape)
                                    .background(brush)
                            )
                        })

                    // The second circle is identical to the first and sits directly after it in
                    // the row.
                    Surface(
                        modifier = Modifier.padding(
                            start = 8.dp,
                            top = 0.dp,
                            end = 8.dp,
                            bottom = 0.dp
                        ),
                        shape = MaterialTheme.shapes.medium,
                        content = {
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape)
                                    .background(brush)
                            )
                        })
                }
            }
        }
    }

    // This empty Box has 8.dp padding on each side, so it measures 16.dp in each direction. That
    // makes the gap after the large card twice the 8.dp gap at the top.
    Box(
        modifier = Modifier
            .padding(8.dp)
    )
    // Emits two identical smaller cards in sequence, each followed by its own 8.dp spacer.
    // Changing the count changes how many of these cards appear, and each added card adds height
    // at the caller's level.
    repeat(2) {
        // This card has the same shape, colour and side padding as the first card. It keeps the
        // header and text lines but has no media block and no circle row, so it is shorter.
        Card(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 0.dp,
                    end = 12.dp,
                    bottom = 0.dp
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { },
            shape = RoundedCornerShape(26.dp),
            backgroundColor = PermitStatusColors.cardColor,
            elevation = 0.dp,
        ) {

            // Stacks the header row above the text column inside each repeated card, with both
            // aligned to the top-start corner.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // This header row matches the first card's header, with the avatar first and the
                // title bars taking the width that remains.
                Row(
                    modifier = Modifier
                        .padding(
                            start = 4.dp,
                            top = 4.dp,
                            end = 4.dp,
                            bottom = 0.dp
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // This 44.dp circular avatar is the same as in the first card, so the repeated
                    // cards line up with it.
                    Surface(
                        shape = MaterialTheme.shapes.small,
                        content = {
                            Box(
                                modifier = Modifier
                                    .size(44.dp)
                                    .clip(CircleShape)
                                    .background(brush)
                            )
                        })

                    // As in the first card, this column gets only the width left after the avatar,
                    // because it carries no weight or fill modifier.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                start = 0.dp,
                                top = 4.dp,
                                end = 0.dp,
                                bottom = 4.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        // This bar is 60% of the column width left after the Surface's 16.dp
                        // padding, and 4.dp high.
                        Surface(
                            modifier = Modifier
                                .padding(8.dp),
                            shape = MaterialTheme.shapes.small,
                            content = {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(0.6f)
                                        .height(4.dp)
                                        .background(brush)
                                )
                            })

                        // This bar is 30% of the same width, giving the shorter second header
                        // line.
                        Surface(
                            modifier = Modifier
                                .padding(8.dp),
                            shape = MaterialTheme.shapes.small,
                            content = {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(0.3f)
                                        .height(4.dp)
                                        .background(brush)
                                )
                            })
                    }
                }

                // The text column has three lines here instead of four. The last of them is
                // shortened.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            start = 4.dp,
                            top = 4.dp,
                            end = 4.dp,
                            bottom = 0.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // This is the first full-width 2.dp text line, inset by 8.dp on every side.
                    Surface(
                        modifier = Modifier
                            .padding(8.dp),
                        shape = MaterialTheme.shapes.small,
                        content = {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(2.dp)
                                    .background(brush)
                            )
                        })

                    // This is the second full-width text line, identical to the one above.
                    Surface(
                        modifier = Modifier
                            .padding(8.dp),
                        shape = MaterialTheme.shapes.small,
                        content = {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(2.dp)
                                    .background(brush)
                            )
                        })

                    // The final line is 80% of the width, so the block ends on a short line.
                    Surface(
                        modifier = Modifier
                            .padding(8.dp),
                        shape = MaterialTheme.shapes.small,
                        content = {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.8f)
                                    .height(2.dp)
                                    .background(brush)
                            )
                        })
                }
            }
        }

        // This is the 8.dp spacer inside the repeat block. It follows each repeated card,
        // including the last one before the final card.
        Box(
            modifier = Modifier
                .padding(4.dp)
        )
    }

    // The final card adds 14.dp top padding on top of the spacer before it and is the only card
    // with non-zero elevation (1.dp). It holds a text column next to a square-ish block instead of
    // an avatar header.
    Card(
        modifier = Modifier
            .padding(
                start = 12.dp,
                top = 14.dp,
                end = 12.dp,
                bottom = 0.dp
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(26.dp),
        backgroundColor = PermitStatusColors.cardColor,
        elevation = 1.dp,
    ) {

        // The Row measures the text column first and gives what is left to the block on the right.
        // The text column's widest bar therefore sets how wide the right-hand block can be.
        Row(
            modifier = Modifier
                .padding(
                    start = 4.dp,
                    top = 4.dp,
                    end = 4.dp,
                    bottom = 0.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // With no weight, this column measures its bars against the full row width. Example: a
            // 352.dp row gives the 0.8f bar 0.8 × (352 − 16) = 268.8.dp, so the column is 284.8.dp
            // wide.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = 0.dp,
                        top = 4.dp,
                        end = 0.dp,
                        bottom = 4.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // This widest bar decides the column's width, and so the space left for the
                // right-hand block. It is 3.dp high.
                Surface(
                    modifier = Modifier
                        .padding(8.dp),
                    shape = MaterialTheme.shapes.small,
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .height(3.dp)
                                .background(brush)
                        )
                    })

                // This bar is 70% of the width and 3.dp high, so it stays inside the width set by
                // the 80% bar above.
                Surface(
                    modifier = Modifier
                        .padding(8.dp),
                    shape = MaterialTheme.shapes.small,
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.7f)
                                .height(3.dp)
                                .background(brush)
                        )
                    })

                // The third bar is 60% of the width and slightly taller at 4.dp.
                Surface(
                    modifier = Modifier
                        .padding(8.dp),
                    shape = MaterialTheme.shapes.small,
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.6f)
                                .height(4.dp)
                                .background(brush)
                        )
                    })
            }

            // Following the same example, 352 − 284.8 = 67.2.dp is left for this Surface. After
            // its 12.dp end padding, the 50.dp-high block inside fills about 55.2.dp. A wider bar
            // in the column would shrink this block, and the block collapses once the column takes
            // the whole row.
            Surface(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 6.dp,
                        end = 12.dp,
                        bottom = 6.dp
                    )
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.small,
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(50.dp)
                            .background(brush)
                    )
                })
        }
    }
}
