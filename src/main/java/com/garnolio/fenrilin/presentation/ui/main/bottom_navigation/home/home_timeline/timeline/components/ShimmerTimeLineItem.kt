/*
 * Draws a loading placeholder of two stacked skeleton cards that stand in for timeline posts. The
 * caller passes the gradient colors and coordinates, and one linear gradient brush is built from
 * them and painted on every placeholder block. Any movement of the shimmer must come from the
 * caller recomposing with new offsets, because nothing here holds state or runs an animation. Both
 * cards share a header of an avatar circle and two title bars, a body of text lines, and a row of
 * two small circles. The second card also has a 150dp tall image block.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors.CardBackground

/**
 * The composable emits its spacers and cards straight into the caller's layout with no wrapping
 * container, so their stacking depends on that layout, which is typically a Column or a lazy list
 * item. The offsets and shift are in pixels.
 */
@Composable
fun ShimmerTimelineItem(
    colors :List<Color>,
    offsetX : Float,
    offsetY : Float,
    shift  : Float
) {
    // The gradient runs diagonally from (offsetX - shift, offsetY - shift) to (offsetX, offsetY).
    // For example, offsetX = 300, offsetY = 300 and shift = 100 give a band from (200,200) to
    // (300,300). The same brush instance is reused for every block, and each block draws it in its
    // own local coordinates, so each block starts the band at its own top-left corner.
    val  brush : Brush=
        Brush.linearGradient(
            colors= colors,
            start = Offset(offsetX - shift, offsetY - shift),
            end= Offset(offsetX,offsetY)
            )



    // A Spacer with no size of its own becomes only as large as its padding. Here 4.dp on each
    // side gives an 8dp gap before the first card.
    Spacer(modifier = Modifier.padding(4.dp))
    // The first card mimics a text-only post. The click handler is empty, so a tap shows only the
    // click indication and triggers no action.
    Card(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                onClick = {

                }
            ),
        shape = RoundedCornerShape(26.dp),
        backgroundColor = CardBackground,
        elevation = 1.dp
    ) {
        Column(
        )
        {
            // The header row places the avatar on the left and the two title bars to its right.
            Row(modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp).fillMaxWidth()
            ) {
                // The clip must come before the background so the gradient is painted only inside
                // the 44dp circle. In the reverse order the full square would be filled.
                Surface(
                    shape = MaterialTheme.shapes.small
                ) {
                    Spacer(
                        modifier = Modifier
                            .size(44.dp)
                            .clip(CircleShape)
                            .background(brush)
                    )
                }
                // Each bar's Surface has 8.dp padding, so the 0.6 and 0.3 width fractions apply to
                // the width left after the avatar and 16dp of padding. The result is a long title
                // bar over a shorter subtitle bar.
                Column(
                    modifier = Modifier.wrapContentHeight().padding(top = 4.dp, bottom = 4.dp),
                ){
                    Surface(
                        modifier = Modifier.padding(8.dp),
                        shape = MaterialTheme.shapes.small
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth(.6f)
                                .height(4.dp)
                                .background(brush)
                        )
                    }
                    Surface(
                        modifier = Modifier.padding(8.dp),
                        shape = MaterialTheme.shapes.small
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth(.3f)
                                .height(4.dp)
                                .background(brush)
                        )
                    }
                }
            }
            // The body has three full-width 2dp lines followed by one at 80% width, which imitates
            // a paragraph whose last line ends early.
            Column(modifier = Modifier.wrapContentHeight().padding(start = 4.dp, top = 4.dp, end = 4.dp)
            ) {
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
                            .fillMaxWidth(.8f)
                            .height(2.dp)
                            .background(brush)
                    )
                }
                // These are two 24dp circles standing in for action icons. Each has 8dp start and
                // end padding, so they sit 16dp apart.
                Row(modifier = Modifier.padding(top = 4.dp, bottom = 4.dp)
                ) {
                    Surface(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        shape = MaterialTheme.shapes.medium
                    ) {
                        // The clip is applied before the background here too, so only the round
                        // area shows the gradient.
                        Spacer(
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(brush)
                        )
                    }
                    Surface(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        shape = MaterialTheme.shapes.medium
                    ) {
                        Spacer(
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(brush)
                        )
                    }
                }
            }
        }
    }
    // This spacer has padding(8.dp) and no size, which separates the two cards by a 16dp gap.
    Spacer(modifier = Modifier.padding(8.dp))
    // The second card copies the first card's header and text lines, then adds a large image
    // placeholder before the action row. Its click handler is also empty.
    Card(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                onClick = {

                }
            ),
        shape = RoundedCornerShape(26.dp),
        backgroundColor = CardBackground,
        elevation = 1.dp
    ) {
        Column(
        )
        {
            // The header row here matches the first card's: a 44dp avatar with a 60% and a 30%
            // title bar.
            Row(modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp).fillMaxWidth()
            ) {
                Surface(
                    shape = MaterialTheme.shapes.small
                ) {
                    Spacer(
                        modifier = Modifier
                            .size(44.dp)
                            .clip(CircleShape)
                            .background(brush)
                    )
                }
                Column(
                    modifier = Modifier.wrapContentHeight().padding(top = 4.dp, bottom = 4.dp),
                ){
                    Surface(
                        modifier = Modifier.padding(8.dp),
                        shape = MaterialTheme.shapes.small
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth(.6f)
                                .height(4.dp)
                                .background(brush)
                        )
                    }
                    Surface(
                        modifier = Modifier.padding(8.dp),
                        shape = MaterialTheme.shapes.small
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth(.3f)
                                .height(4.dp)
                                .background(brush)
                        )
                    }
                }
            }
            // The body starts with the same four lines as the first card, three at full width and
            // one at 80%.
            Column(modifier = Modifier.wrapContentHeight().padding(start = 4.dp, top = 4.dp, end = 4.dp)
            ) {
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
                            .fillMaxWidth(.8f)
                            .height(2.dp)
                            .background(brush)
                    )
                }
                // Unlike the thin bars, this block uses the same brush over a 150dp height. With a
                // small shift, most of the block therefore takes the clamped end colors of the
                // gradient.
                Surface(
                    modifier = Modifier.padding(8.dp),
                    shape = MaterialTheme.shapes.small
                ) {
                    // fillMaxWidth(1f) matches plain fillMaxWidth(), so the block spans the full
                    // width inside the Surface's 8dp padding.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(150.dp)
                            .background(brush)
                    )
                }
                // The action row repeats the first card's two 24dp circles with the same 16dp
                // spacing.
                Row(modifier = Modifier.padding(top = 4.dp, bottom = 4.dp)
                ) {
                    Surface(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        shape = MaterialTheme.shapes.medium
                    ) {
                        Spacer(
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(brush)
                        )
                    }
                    Surface(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        shape = MaterialTheme.shapes.medium
                    ) {
                        Spacer(
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(brush)
                        )
                    }
                }
            }
        }
    }
    // The trailing 8dp gap gives the last card the same 4dp-per-side spacing below it that the
    // first card has above it.
    Spacer(modifier = Modifier.padding(4.dp))



}
