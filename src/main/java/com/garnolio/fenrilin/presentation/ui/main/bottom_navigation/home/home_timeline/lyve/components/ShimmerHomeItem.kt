/*
 * Draws a placeholder card for a home timeline item while it loads. Every block is painted with
 * one diagonal linear gradient whose end points come from the caller's width, height and
 * gradientWidth, so changing those values between recompositions moves the highlight. Inside the
 * card, a ConstraintLayout places a text-like column above a fixed-size image block pinned to the
 * bottom. The function emits three siblings into the caller's layout: a spacer, the card and a
 * second spacer.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ui.theme.PermitStatusColors

@Composable
fun ShimmerHomeItem(
    colors: List<Color>,
    width: Float,
    height: Float,
    gradientWidth: Float
) {

    // The gradient runs along a 45° diagonal ending at (width, height). For example, width = 300,
    // height = 200 and gradientWidth = 100 give a start of (200, 100) and an end of (300, 200).
    // The colors are spread along that segment. Each background(brush) uses the offsets in the
    // coordinates of its own block, so the band sits at the same local position in every
    // placeholder.
    val brush = Brush.linearGradient(
        colors,
        start = Offset(width - gradientWidth, height - gradientWidth),
        end = Offset(width, height)
    )

    // Adds 4dp of padding as a gap before the card, in whatever parent layout the caller uses.
    Spacer(modifier = Modifier.padding(4.dp))

    val itemColor = PermitStatusColors.cardBackground


    // The card takes the full width minus 12dp on each side, has 26dp rounded corners and wraps
    // its height to the placeholders. The click handler is empty.
    Card(
        modifier = Modifier
            .padding(
                start = 12.dp,
                end = 12.dp,
                top = 0.dp,
                bottom = 0.dp
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {},
        shape = RoundedCornerShape(26.dp),
        backgroundColor = itemColor,
        elevation = 1.dp
    )
    {

        ConstraintLayout(
            modifier = Modifier
                .padding(0.dp)

        ) {

            // The references let the content column be constrained against the image block below
            // it.
            val (contentRef, imageRef, spareRef) = createRefs()

            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .constrainAs(contentRef) {
                        // The column's bottom is tied to the image block's top and both dimensions
                        // use fillToConstraints. The column therefore spans the card's width and
                        // the space from the card top down to the image.
                        bottom.linkTo(imageRef.top)
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        // "this" is needed: the function parameters shadow the scope's width/height
                        this.width = Dimension.fillToConstraints
                        this.height = Dimension.fillToConstraints
                    }
            ) {

                // The header row holds an avatar-sized circle next to two short bars, like a name
                // line and a subtitle line.
                Row(
                    modifier = Modifier
                        .padding(
                            start = 4.dp,
                            top = 4.dp,
                            end = 4.dp
                        )
                        .fillMaxWidth()
                ) {

                    //circular placeholder
                    Surface(shape = MaterialTheme.shapes.small) {
                        // clip comes before background so the gradient is painted only inside the
                        // 44dp circle. In the other order, the full square would be filled.
                        Spacer(
                            modifier = Modifier
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(brush)
                        )
                    }

                    // This column has no weight, so it gets the row width left after the circle,
                    // and its bars fill that space.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                top = 4.dp,
                                bottom = 4.dp
                            )
                    ) {

                        Surface(
                            modifier = Modifier.padding(8.dp),
                            shape = MaterialTheme.shapes.small
                        ) {
                            // The first header bar spans the column's full available width at 4dp
                            // tall.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(4.dp)
                                    .background(brush)
                            )
                        }

                        Surface(
                            modifier = Modifier.padding(8.dp),
                            shape = MaterialTheme.shapes.small
                        ) {
                            // The second bar takes half of the same available width, so it reads
                            // as a shorter second line.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .height(4.dp)
                                    .background(brush)
                            )
                        }
                    }
                }

                // The body block imitates a paragraph with thin 2dp lines, each separated by the
                // 8dp padding of its Surface.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            start = 4.dp,
                            top = 4.dp,
                            end = 4.dp
                        )
                ) {

                    // The first four lines fill the full width; only the last is shortened.
                    Surface(
                        modifier = Modifier.padding(8.dp),
                        shape = MaterialTheme.shapes.small
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(brush)
                        )
                    }

                    Surface(
                        modifier = Modifier.padding(8.dp),
                        shape = MaterialTheme.shapes.small
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(brush)
                        )
                    }

                    Surface(
                        modifier = Modifier.padding(8.dp),
                        shape = MaterialTheme.shapes.small
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(brush)
                        )
                    }

                    Surface(
                        modifier = Modifier.padding(8.dp),
                        shape = MaterialTheme.shapes.small
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(brush)
                        )
                    }

                    Surface(
                        modifier = Modifier.padding(8.dp),
                        shape = MaterialTheme.shapes.small
                    ) {
                        // The final line is half width, like the end of a paragraph.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .height(2.dp)
                                .background(brush)
                        )
                    }
                }
            }

            //bottom placeholder
            Surface(
                modifier = Modifier
                    .padding(0.dp)
                    .height(150.dp)
                    .width(140.dp)
                    .constrainAs(imageRef) {
                        // The image block is 140 by 150dp, centered horizontally and pinned to the
                        // card's bottom. It has no top constraint, so its position depends on the
                        // bottom link and on the content column linking to it.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                shape = MaterialTheme.shapes.small
            ) {
                // Paints the image-sized block with the same gradient as the text placeholders.
                Spacer(
                    modifier = Modifier
                        .fillMaxSize(5f)
                        .height(2.dp)
                        .background(brush)
                )
            }
        }

    }

    // Adds a matching 4dp gap after the card, so stacked items are spaced evenly.
    Spacer(modifier = Modifier.padding(4.dp))
}
