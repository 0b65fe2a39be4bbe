/*
 * Lays out the brokerage plan-choice screen as a vertical stack: a scrollable area with a centered
 * prompt and a large board image, followed by a fixed section with the start-listing button. Every
 * gap and horizontal inset comes from the single verticalPadding value of the remembered window
 * info. The composable holds no state of its own. Its only output is onStartListingClick, which
 * the button forwards unchanged when tapped.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.plan_types

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.SecondaryColor
import windowsize.rememberWindowInfo

/**
 * The caller decides what a tap on the start-listing button does; nothing else is reported back.
 */
@Composable
fun PlanTypesView(
    onStartListingClick: () -> Unit
) {

    // screenWidth and windowDimensions from this value set every size below, so a change in window
    // size recomposes the screen with new values.
    val windowInfo = rememberWindowInfo()


    // The outer inset is verticalPadding on the start and end only. The nested column and the
    // prompt text each add the same inset again, so the prompt ends up three insets from each
    // screen edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // weight(1f) gives the list the height left over after the button column below is
        // measured. The prompt and image scroll when that height is too small for them.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // A single item holds all the scrolling content, so the list serves for scrolling
            // rather than for recycling rows.
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The top gap is twice verticalPadding, for example 32 units when
                    // verticalPadding is 16.
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2))

                    Body2Text(
                        modifier = Modifier
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            )
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.brokerage_choose_the_plan),
                        color = SecondaryColor,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Normal,
                    )

                    // Padding on an empty Spacer adds the value on every side, so this gap is 2 ×
                    // verticalPadding tall, the same as the top gap.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // A null contentDescription makes accessibility services skip the image as
                    // decorative. requiredWidth and requiredHeight ignore the parent's constraints
                    // and force a square of screenWidth by screenWidth, which is wider than the
                    // padded column. Centering lets it spill equally past both insets.
                    // ContentScale.Inside shrinks the drawable to fit that square but never
                    // enlarges it.
                    Image(
                        painter = painterResource(id = R.drawable.brokerage_types_board_ic),
                        contentDescription = null,
                        modifier = Modifier
                            .requiredWidth(windowInfo.screenWidth * 1f)
                            .requiredHeight(windowInfo.screenWidth)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Inside
                    )

                    // A single-inset gap separates the image from the end of the scrolling
                    // content.
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))


                }
            }
        }

        // The button sits outside the list, so it stays in place however far the content above is
        // scrolled.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

            // The click lambda only calls onStartListingClick, with no arguments and no extra
            // work.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.brokerage_start_listing),
                onClick = {
                    onStartListingClick()
                }
            )

            // The bottom gap matches the gap above the button.
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
